package io.garvotix.exchange.kline.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Reply of GET .../order/open (cash, margin) and .../futures/order/open, sent without the usual
 * BaseHttpResult wrapper: code 0 means success, msg explains any other code.
 */
public class NowMyOrder {

    public int code;
    public String msg;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * An open order built from a websocket update, with the same values the REST list carries.
     */
    public static DataBean transOrderEntity(OrderNewSocket socket) {
        DataBean bean = new DataBean();
        bean.orderId = socket.orderId;
        bean.symbol = socket.symbol;
        bean.side = socket.side;
        bean.orderType = socket.orderType;
        bean.status = socket.status;
        bean.price = socket.price;
        bean.stopPrice = socket.stopPrice;
        bean.stopBy = socket.stopBy;
        bean.orderQty = socket.orderQty;
        bean.cumFilledQty = socket.cumFilledQty;
        bean.avgPx = socket.avgPx;
        bean.execInst = socket.execInst;
        bean.errorCode = socket.errorCode;
        bean.positionId = socket.positionId;
        bean.positionMode = socket.positionMode;
        bean.posTakeProfitPrice = socket.posTakeProfitPrice;
        bean.posTakeProfitTrigger = socket.posTakeProfitTrigger;
        bean.posStopLossPrice = socket.posStopLossPrice;
        bean.posStopLossTrigger = socket.posStopLossTrigger;
        bean.openTakeProfitLimitPx = socket.openTakeProfitLimitPx;
        bean.trailingPeg = socket.trailingPeg;
        bean.specialOrderType = socket.specialOrderType;
        bean.lastExecTime = socket.lastExecTime;
        bean.seqNum = socket.seqNum;
        return bean;
    }

    /**
     * One open order. Decimal values stay strings, as the server sends them.
     */
    public static class DataBean implements Serializable {
        private String orderId;
        private String symbol;
        /** "Buy" or "Sell". */
        private String side;
        /** "Limit", "Market", "StopLimit", "StopMarket", "TakeProfitLimit", "TakeProfitMarket", "TrailingStopM". */
        private String orderType;
        private String status;
        private String price;
        private String stopPrice;
        /** "mark" or "market": the price a stop order triggers on. */
        private String stopBy;
        private String orderQty;
        private String cumFilledQty;
        private String avgPx;
        /** e.g. "ReduceOnly", "Liquidation". */
        private String execInst;
        private String errorCode;
        private String positionId;
        /**
         * "net..." for one-way orders; otherwise the mode ("hedge", "multi") followed by the
         * position side, ending in "l" for the long position.
         */
        private String positionMode;
        private String posTakeProfitPrice;
        private String posTakeProfitTrigger;
        private String posStopLossPrice;
        private String posStopLossTrigger;
        private String openTakeProfitLimitPx;
        private String trailingPeg;
        /** Empty for ordinary orders; contains "CopyTrading" for copy-trading orders ("CopyTradingTrader" for the trader's own). */
        private String specialOrderType;
        private long lastExecTime;
        private long seqNum;

        public String getOrderId() {
            return orderId;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getSide() {
            return side;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getStatus() {
            return status;
        }

        public String getPrice() {
            return price;
        }

        public String getStopPrice() {
            return stopPrice;
        }

        public String getStopBy() {
            return stopBy;
        }

        public String getOrderQty() {
            return orderQty;
        }

        public String getCumFilledQty() {
            return cumFilledQty;
        }

        public String getAvgPx() {
            return avgPx;
        }

        public String getExecInst() {
            return execInst == null ? "" : execInst;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getPositionId() {
            return positionId;
        }

        public String getPositionMode() {
            return positionMode;
        }

        public String getPosTakeProfitPrice() {
            return posTakeProfitPrice;
        }

        public String getPosTakeProfitTrigger() {
            return posTakeProfitTrigger;
        }

        public String getPosStopLossPrice() {
            return posStopLossPrice;
        }

        public String getPosStopLossTrigger() {
            return posStopLossTrigger;
        }

        public String getOpenTakeProfitLimitPx() {
            return openTakeProfitLimitPx;
        }

        public String getTrailingPeg() {
            return trailingPeg;
        }

        public String getSpecialOrderType() {
            return specialOrderType;
        }

        public long getLastExecTime() {
            return lastExecTime;
        }

        public long getSeqNum() {
            return seqNum;
        }

        /** An order of a multi-position (one position per order) account. */
        public boolean isMulti() {
            return positionMode != null && positionMode.startsWith("multi");
        }

        /**
         * An order that closes a hedge/multi position: a sell against the long side or a buy
         * against the short side. One-way ("net") orders are never closing orders here.
         */
        public boolean isClose() {
            if (positionMode == null || positionMode.isEmpty() || positionMode.startsWith("net")) {
                return false;
            }
            boolean longSide = positionMode.endsWith("l");
            return "Sell".equalsIgnoreCase(side) == longSide;
        }

        /** A take-profit or stop order (any TakeProfit* or Stop* order type). */
        public boolean isTPOrSL() {
            return orderType != null && (orderType.startsWith("TakeProfit") || orderType.startsWith("Stop"));
        }

        /**
         * Margin the unfilled part of the order holds at the given leverage, formatted with two
         * decimals and the unit, e.g. "12.50 USDT". Orders without a price use the stop price.
         */
        public String getUserMargin(double leverage) {
            BigDecimal px = decimal(price);
            if (px.signum() == 0) {
                px = decimal(stopPrice);
            }
            BigDecimal open = decimal(orderQty).abs().subtract(decimal(cumFilledQty).abs());
            if (leverage <= 0 || open.signum() <= 0) {
                return "0.00 USDT";
            }
            BigDecimal margin = open.multiply(px).divide(BigDecimal.valueOf(leverage), 2, RoundingMode.HALF_UP);
            return margin.toPlainString() + " USDT";
        }

        private static BigDecimal decimal(String value) {
            try {
                return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
            } catch (NumberFormatException e) {
                return BigDecimal.ZERO;
            }
        }
    }
}

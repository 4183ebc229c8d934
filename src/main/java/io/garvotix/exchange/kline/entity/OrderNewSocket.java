package io.garvotix.exchange.kline.entity;

/**
 * An order update pushed on the websocket: the "data" of an "order" message (cash, margin) or a
 * whole "futures-order" message. Field names follow the REST order (NowMyOrder.DataBean), so
 * NowMyOrder.transOrderEntity copies them one to one.
 */
public class OrderNewSocket {

    /** Account category of the update: "CASH", "MARGIN" or "FUTURES". */
    public String ac;
    public String orderId;
    public String symbol;
    public String side;
    public String orderType;
    public String status;
    public String price;
    public String stopPrice;
    public String stopBy;
    public String orderQty;
    public String cumFilledQty;
    public String avgPx;
    public String execInst;
    public String errorCode;
    public String positionId;
    public String positionMode;
    public String posTakeProfitPrice;
    public String posTakeProfitTrigger;
    public String posStopLossPrice;
    public String posStopLossTrigger;
    public String openTakeProfitLimitPx;
    public String trailingPeg;
    public String specialOrderType;
    public long lastExecTime;
    /** Grows with every change of the order; a lower number is an older state. */
    public long seqNum;
}

/*
 * Serializable response to an order action, with account, status and action fields plus a nested
 * block of order details.
 */
package io.garvotix.exchange.trading.ui.entity;

import java.io.Serializable;

public class TradeOrderResponse implements Serializable {
    public String accountId;
    public String ac;
    public String status;
    public String action;
    public OrderInfo info;

    /**
     * Because this is an inner class, each OrderInfo instance needs an enclosing
     * TradeOrderResponse to be created.
     */
    public class OrderInfo implements Serializable{
        public String symbol;
        public String positionMode;
        public String orderId;
        public String id;
        public long timestamp;
        public String orderType;
        public String trailingPrice;
        public String trailingPeg;

    }


}

package io.garvotix.exchange.kline.entity;

/**
 * Body of DELETE .../order (cancel one order). Fields left null are not sent.
 */
public class DeleteAnOrderRequest {

    /** Client id of this cancel request. */
    private String coid;
    /** Client id of the order to cancel. */
    private String origCoid;
    private String orderId;
    private String symbol;
    private long time;
    /** "ACK" asks for the acknowledgement only. */
    private String respInst;

    public String getCoid() {
        return coid;
    }

    public void setCoid(String coid) {
        this.coid = coid;
    }

    public String getOrigCoid() {
        return origCoid;
    }

    public void setOrigCoid(String origCoid) {
        this.origCoid = origCoid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getRespInst() {
        return respInst;
    }

    public void setRespInst(String respInst) {
        this.respInst = respInst;
    }
}

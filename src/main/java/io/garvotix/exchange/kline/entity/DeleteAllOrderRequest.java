package io.garvotix.exchange.kline.entity;

/**
 * Body of DELETE .../order/all. A null symbol is left out by Gson, which cancels the orders of all
 * symbols.
 */
public class DeleteAllOrderRequest {

    private String symbol;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}

/*
 * Account and screen kinds, each with a lowercase name that getName returns.
 */
package io.garvotix.exchange.trading.entitytype;

public enum ExchangeType {

    /**
     * Cash
     */
    CASH("cash"),
    /**
     * Margin
     */
    MARGIN("margin"),
    /**
     * Futures
     */
    FUTURES("futures"),
    /**
     * Kline
     */
    KLINE("kline");

    private String name;


    ExchangeType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The match ignores case, so cash or Cash both give CASH. KLINE is never returned, any
     * unmatched string falls back to CASH, and a null argument throws NullPointerException.
     */
    public static ExchangeType getExchangeTypeByAc(String accountType){
        if(accountType.equalsIgnoreCase("CASH")) {
            return ExchangeType.CASH;
        } else if(accountType.equalsIgnoreCase("MARGIN")){
            return ExchangeType.MARGIN;
        } else if(accountType.equalsIgnoreCase("FUTURES")){
            return ExchangeType.FUTURES;
        }
        return ExchangeType.CASH;
    }
}

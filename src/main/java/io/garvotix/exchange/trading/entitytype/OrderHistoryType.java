/*
 * Order-history filters with request names. DEFAULT's name is empty, and WITHDRAW's name is
 * WITHDRAWAL rather than its constant name.
 */
package io.garvotix.exchange.trading.entitytype;

public enum OrderHistoryType {

    CASH("CASH"),
    MARGIN("MARGIN"),
    DEFAULT(""),
    WITHDRAW("WITHDRAWAL"),
    DEPOSIT("DEPOSIT");

    private String name;


    OrderHistoryType(String name){
        this.name = name;
    }


    public String getOrderHistoryTypeName() {
        return name;
    }
}

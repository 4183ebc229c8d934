/*
 * Enumerates transfer directions between account kinds, each holding the string that getTypeName
 * returns. FROM and TO name a single side rather than a pair of accounts.
 */
package io.garvotix.exchange.balance.ui.future.model;

import java.io.Serializable;

public enum TransferType implements Serializable {

    FROM("from"),
    TO("to"),

    CASH_TO_MARGIN("cash_to_margin"),
    MARGIN_TO_CASH("margin_to_cash"),

    CASH_TO_FUTURE("cash_to_future"),
    FUTURE_TO_CASH("future_to_cash"),

    FINANCIAL_TO_MARGIN("financial_To_margin"),
    MARGIN_TO_FINANCIAL("margin_to_financial"),

    MARGIN_TO_FUTURE("margin_to_future"),
    FUTURE_TO_MARGIN("future_to_margin"),

    FINANCIAL_TO_FUTURE("financial_to_future"),
    FUTURE_TO_FINANCIAL("future_to_financial"),

    CASH_TO_OPTIONS("cash_to_options"),
    OPTIONS_TO_CASH("options_to_cash"),;

    /**
     * Holds the constructor string, which differs from Enum.name(): CASH_TO_MARGIN returns
     * "cash_to_margin" here.
     */
    private String name;

    TransferType(String name) {
        this.name = name;
    }

    public String getTypeName() {
        return name;
    }

    public boolean isFrom() {
        // Compares the stored string, so of all the constants only FROM returns true.
        return name.equals("from");
    }
}

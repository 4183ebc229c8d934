package io.garvotix.exchange.account.ui.invite.entity;

/**
 * Time range of the invite / rebate statistics; value is the period parameter sent to the server.
 */
public enum PeriodType {
    ALL("all"),
    DAY("day"),
    WEEK("week"),
    MONTH("month");

    private final String value;

    PeriodType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

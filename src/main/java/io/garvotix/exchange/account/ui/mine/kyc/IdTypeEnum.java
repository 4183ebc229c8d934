/*
 * Lists the three accepted ID document types, each paired with the lower-case string returned by
 * getValue.
 */
package io.garvotix.exchange.account.ui.mine.kyc;

public enum IdTypeEnum {
    NATIONALID("nationalid"),
    PASSPORT("passport"),
    DRIVERLICENSE("driverlicense")
    ;
    private final String value;

    IdTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

/*
 * Commission asset options, each with a string value. isQuote compares values, so it is true only
 * for Quote.
 */
package io.garvotix.exchange.trading.entitytype;

import android.text.TextUtils;

public enum CommissionType {

    Quote("Quote"),
    Base("Base"),
    Received("Received")
    ;

    public String value;

    CommissionType(String value) {

        this.value = value;
    }

    public boolean isQuote() {
        return TextUtils.equals(value, Quote.value);
    }
}

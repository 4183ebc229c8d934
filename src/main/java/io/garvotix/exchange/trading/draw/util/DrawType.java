/*
 * Lists the places the trading drawer can open from. isFutures and isInKlinePage each cover two
 * constants, and both are false for Trading_Cash and Trading_Margin.
 */
package io.garvotix.exchange.trading.draw.util;

public enum DrawType {

    Trading_Cash,
    Trading_Margin,
    Futures,
    KLine,
    KLine_Futures;

    public boolean isFutures() {
        return this == Futures || this == KLine_Futures;
    }

    public boolean isInKlinePage() {
        return this == KLine || this == KLine_Futures;
    }
}

/*
 * Empty final class; its int constructor ignores the argument.
 */
package io.garvotix.exchange.market.ui.adapter;

public final class MarketAdapterStaticsB
{
    public MarketAdapterStaticsB(int i) {
        this();
    }

    private MarketAdapterStaticsB() { }
}

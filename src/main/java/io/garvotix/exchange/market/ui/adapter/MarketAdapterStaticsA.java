/*
 * Empty final class; its int constructor ignores the argument.
 */
package io.garvotix.exchange.market.ui.adapter;

public final class MarketAdapterStaticsA
{
    public MarketAdapterStaticsA(int i) {
        this();
    }

    private MarketAdapterStaticsA() { }
}

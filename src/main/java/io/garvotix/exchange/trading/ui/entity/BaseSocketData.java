/*
 * Base for socket messages: s holds the symbol and m the message type, which the boolean checks
 * below compare with fixed type names.
 */
package io.garvotix.exchange.trading.ui.entity;

import java.io.Serializable;

public class BaseSocketData implements Serializable {

    /** symbol */
    public String s;
    /** message type */
    public String m;

    /**
     * m must be set before any of these checks is called, since each one calls equals on it.
     */
    public boolean isSummary() {
        return m.equals("summary");
    }

    public boolean isMarketTrades() {
        return m.equals("marketTrades");
    }

    public boolean isKine() {
        return m.equals("bar");
    }

    public boolean isDepth() {
        return m.equals("depth");
    }

    public boolean isOrder() {
        return m.equals("order");
    }
}

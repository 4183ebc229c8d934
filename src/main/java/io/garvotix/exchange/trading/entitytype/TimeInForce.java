/*
 * Time-in-force codes. getDisplayName and getV return the same raw code, so the label shown is the
 * code itself, such as GTC, and getIcon is always 0.
 */
package io.garvotix.exchange.trading.entitytype;

import app.futures.menu.Displayable;

public enum  TimeInForce implements Displayable {

    GTC("GTC"),
    POST("POST"),
    FOK("FOK"),
    IOC("IOC");

    private final String v;

    TimeInForce(String value) {
        this.v = value;
    }

    @Override
    public String getDisplayName() {
        return v;
    }

    public final String getV() {
        return v;
    }

    @Override
    public int getIcon() {
        return 0;
    }
}

/*
 * Marker type whose public int constructor ignores its argument and only delegates to the private
 * no-argument one.
 */
package io.garvotix.exchange.market.adapter;

public final class ConstructorMarker {

    public ConstructorMarker(int i) {
        this();
    }

    private ConstructorMarker() {
    }
}

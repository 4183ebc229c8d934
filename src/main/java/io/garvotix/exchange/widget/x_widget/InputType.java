/*
 * Six kinds of price input, each carrying a fixed integer code from 1 to 6 that getType returns.
 */
package io.garvotix.exchange.widget.x_widget;

public enum InputType {
    LIMIT_PRICE(1),
    MARKET_PRICE(2),
    TRIGGER_PRICE(3),
    STOP_PRICE_LIMIT(4),
    STOP_PRICE_MARKET(5),
    TRAILING_STOP(6);
    private final int type;

    InputType(int type) {
        this.type = type;
    }

    public final int getType() { return this.type; }
}

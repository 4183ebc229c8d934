package io.garvotix.exchange.utils;

/**
 * App-wide constant values.
 */
public final class AppConstants {

    /** The page a request comes from: the copy-trading screens. */
    public static final String COPY_TRADING = "copy_trading";

    private AppConstants() {
    }
}

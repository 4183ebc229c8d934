/*
 * Non-instantiable final class with only a private constructor and no other members.
 */
package io.garvotix.exchange.trading.ui.futures;

public final class FuturesHelper {
    private FuturesHelper() {
    }

}

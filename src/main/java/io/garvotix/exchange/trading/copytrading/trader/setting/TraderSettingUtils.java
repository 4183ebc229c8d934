/*
 * Stateless class whose public int constructor just calls the private constructor.
 */
package io.garvotix.exchange.trading.copytrading.trader.setting;

public final class TraderSettingUtils {
    public TraderSettingUtils(int i) {
        this();
    }

    private TraderSettingUtils() {
    }
}

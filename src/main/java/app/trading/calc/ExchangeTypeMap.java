/*
 * Maps ExchangeType ordinals to case numbers, built when the class loads; CASH gets 1 and every
 * other constant gets 0.
 */
package app.trading.calc;

import io.garvotix.exchange.trading.entitytype.ExchangeType;

public abstract class ExchangeTypeMap {
    public static final int[] EXCHANGE_TYPE_CASES;

    static {
        int[] ordinals = new int[ExchangeType.values().length];
        ordinals[ExchangeType.CASH.ordinal()] = 1;
        EXCHANGE_TYPE_CASES = ordinals;
    }
}

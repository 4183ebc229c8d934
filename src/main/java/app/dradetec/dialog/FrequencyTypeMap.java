/*
 * Maps each FrequencyType ordinal to a case number from 1 to 3, built once when the class loads.
 * Look it up by ordinal(); any constant not listed gets 0.
 */
package app.dradetec.dialog;

import io.garvotix.exchange.kline.ui.dradetec.type.FrequencyType;

public abstract class FrequencyTypeMap {
    public static final int[] FREQUENCY_TYPE_CASES;

    static {
        int[] ordinals = new int[FrequencyType.values().length];
        ordinals[FrequencyType.ONCE_A_DAY.ordinal()] = 1;
        ordinals[FrequencyType.ONLY_ONCE.ordinal()] = 2;
        ordinals[FrequencyType.ALWAYS.ordinal()] = 3;
        FREQUENCY_TYPE_CASES = ordinals;
    }
}

/*
 * Three alert repeat frequencies, each with a fixed integer code from getValue.
 */
package io.garvotix.exchange.kline.ui.dradetec.type;

public enum FrequencyType {

    ONLY_ONCE(1),
    ONCE_A_DAY(2),
    ALWAYS(3);

    private int value;

    FrequencyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}

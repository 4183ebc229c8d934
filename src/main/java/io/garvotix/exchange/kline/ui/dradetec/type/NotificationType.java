/*
 * Price alert kinds, each with an integer code, plus helpers that group them into 24-hour kinds
 * and rising kinds.
 */
package io.garvotix.exchange.kline.ui.dradetec.type;

public enum NotificationType {

    PRICE_RISES(1),
    RISES_UP(3),
    PRICE_DROP(4),
    H24_RISES_UP(5),
    H24_PRICE_DROP(6);

    private int value;

    NotificationType( int value ) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public boolean isH24(){
        return value == H24_PRICE_DROP.getValue() || value == H24_RISES_UP.getValue();
    }

    //是否是上涨类型 true：上涨 false：下跌
    public boolean isUP(){
        // PRICE_RISES returns false here.
        return this == RISES_UP || this == H24_RISES_UP;
    }

}

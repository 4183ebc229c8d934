/*
 * Maps each NotificationType ordinal to a case number from 1 to 5, filled once when the class
 * loads. Index it with ordinal(), not with the case number; any constant not listed here reads as
 * 0.
 */
package app.dradetec.dialog;

import io.garvotix.exchange.kline.ui.dradetec.type.NotificationType;

public abstract class NotificationTypeMap {
    public static final int[] NOTIFICATION_TYPE_CASES;

    static {
        int[] ordinals = new int[NotificationType.values().length];
        ordinals[NotificationType.PRICE_RISES.ordinal()] = 1;
        ordinals[NotificationType.RISES_UP.ordinal()] = 2;
        ordinals[NotificationType.PRICE_DROP.ordinal()] = 3;
        ordinals[NotificationType.H24_PRICE_DROP.ordinal()] = 4;
        ordinals[NotificationType.H24_RISES_UP.ordinal()] = 5;
        NOTIFICATION_TYPE_CASES = ordinals;
    }
}

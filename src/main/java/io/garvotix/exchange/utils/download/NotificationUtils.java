/*
 * Static one-line wrappers over Android and JDK calls: notification channels and builders, an
 * autofill type, a language range and a vibration waveform. Channel ids built here must match the
 * ids callers pass to notification builders.
 */
package io.garvotix.exchange.utils.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.VibrationEffect;
import android.view.ViewStructure;

import java.util.Locale;

public abstract class NotificationUtils {
    public static Notification.Builder createBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static NotificationChannel createPrimaryChannel() {
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT; ApkDownLoadService passes
        // channel_1 to its builder, so the two strings must stay equal.
        return new NotificationChannel("channel_1", "Primary Channel", 3);
    }

    public static NotificationChannel createPrivateChannel() {
        return new NotificationChannel("JPush_Private", "Notification", 3);
    }

    public static void emptyAction() {
    }

    public static void enableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }

    public static NotificationChannel getPrivateChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("JPush_Private");
    }

    public static void makeLockscreenPublic(NotificationChannel notificationChannel) {
        // 0 is Notification.VISIBILITY_PRIVATE, which shows the notification on a secure lock
        // screen with its content hidden.
        notificationChannel.setLockscreenVisibility(0);
    }

    public static void setAutofillText(ViewStructure viewStructure) {
        // 1 is View.AUTOFILL_TYPE_TEXT.
        viewStructure.setAutofillType(1);
    }

    public static void setLightColorGreen(NotificationChannel notificationChannel) {
        // -16711936 is 0xFF00FF00, the value of Color.GREEN.
        notificationChannel.setLightColor(-16711936);
    }

    public static Locale.LanguageRange createLanguageRange(String range) {
        return new Locale.LanguageRange(range);
    }

    public static VibrationEffect createWaveformVibration(long[] timings, int[] amplitudes) {
        // A repeat index of -1 plays the waveform once without looping.
        return VibrationEffect.createWaveform(timings, amplitudes, -1);
    }
}

/*
 * Stand-in for the JPush private-cloud SDK's push API (cn.jiguang.privates.push.api.JPushPrivatesApi),
 * which no registry serves. No push server is reached: each call records what was asked (the alias,
 * the tag set, whether push is turned on), and no receiver callback is fired in answer. Opening the
 * notification settings opens the system screen for the app, as the SDK does. In the push server's
 * place a test calls connect, deliverNotification and openNotification: like the SDK, they broadcast
 * to the app's receiver registered in the manifest (JCommonReceiver.ACTION).
 */
package cn.jiguang.privates.push.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import cn.jiguang.privates.common.component.JCommonReceiver;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class JPushPrivatesApi {
    private static boolean initialized;
    private static boolean pushOn;
    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<>();

    private JPushPrivatesApi() {
    }

    public static synchronized void init(Context context) {
        initialized = true;
        pushOn = true;
    }

    public static synchronized void turnOnPush(Context context) {
        pushOn = true;
    }

    /** Sets this device's alias; sequence only pairs the call with its (never fired) result callback. */
    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static synchronized void clearAlias(Context context, int sequence) {
        alias = null;
    }

    public static synchronized void addTag(Context context, int sequence, String... added) {
        tags.addAll(Arrays.asList(added));
    }

    public static synchronized void deleteTag(Context context, int sequence, String... removed) {
        tags.removeAll(Arrays.asList(removed));
    }

    /** Opens the system notification settings of this app. */
    public static void goToAppNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The alias last set, or null when none is set or it was cleared. */
    public static synchronized String getAlias() {
        return alias;
    }

    /** The tags added and not deleted since start, in the order they were added. */
    public static synchronized Set<String> getTags() {
        return new LinkedHashSet<>(tags);
    }

    public static synchronized boolean isPushOn() {
        return initialized && pushOn;
    }

    /** The connection to the push server went up or down. */
    public static void connect(Context context, boolean connected) {
        Intent intent = toReceiver(context, JCommonReceiver.TYPE_CONNECT);
        intent.putExtra(JCommonReceiver.EXTRA_CONNECTED, connected);
        context.sendBroadcast(intent);
    }

    /** A notification with these extras (e.g. "payload") arrived and is shown. */
    public static void deliverNotification(Context context, Bundle extras) {
        Intent intent = toReceiver(context, JCommonReceiver.TYPE_NOTIFICATION_ARRIVED);
        intent.putExtra(JCommonReceiver.EXTRA_MESSAGE, extras);
        context.sendBroadcast(intent);
    }

    /** The user tapped the notification with these extras. */
    public static void openNotification(Context context, Bundle extras) {
        Intent intent = toReceiver(context, JCommonReceiver.TYPE_NOTIFICATION_OPENED);
        intent.putExtra(JCommonReceiver.EXTRA_MESSAGE, extras);
        context.sendBroadcast(intent);
    }

    private static Intent toReceiver(Context context, int type) {
        Intent intent = new Intent(JCommonReceiver.ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(JCommonReceiver.EXTRA_TYPE, type);
        return intent;
    }
}

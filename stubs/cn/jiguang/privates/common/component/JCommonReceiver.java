/*
 * Stand-in for the JPush private-cloud SDK's receiver base class (cn.jiguang.privates.common.component
 * .JCommonReceiver), which no registry serves. The app's push receiver extends it and overrides its
 * callbacks. No push server is reached: the broadcasts come from the stand-in's JPushPrivatesApi
 * (deliverNotification, openNotification, connect), which a test calls in the push server's place, and
 * reach the receiver the app's manifest registers for ACTION.
 */
package cn.jiguang.privates.common.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jiguang.privates.push.api.NotificationMessage;
import cn.jiguang.privates.push.api.TagMessage;

public abstract class JCommonReceiver extends BroadcastReceiver {

    /** The action of the SDK's broadcasts to the app's receiver (its intent filter in the manifest). */
    public static final String ACTION = "cn.jiguang.privates.intent.RECEIVER";
    /** Extra: which callback the broadcast is for (one of the TYPE_ values). */
    public static final String EXTRA_TYPE = "type";
    /** Extra: the notification's extras (a Bundle). */
    public static final String EXTRA_MESSAGE = "message";
    /** Extra: the connection state (boolean). */
    public static final String EXTRA_CONNECTED = "connected";
    public static final int TYPE_CONNECT = 1;
    public static final int TYPE_NOTIFICATION_ARRIVED = 2;
    public static final int TYPE_NOTIFICATION_OPENED = 3;

    /** Hands one SDK broadcast to its callback. */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle message = intent.getBundleExtra(EXTRA_MESSAGE);
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case TYPE_CONNECT:
                onConnectStatus(context, intent.getBooleanExtra(EXTRA_CONNECTED, false));
                break;
            case TYPE_NOTIFICATION_ARRIVED:
                onNotificationArrived(context, new NotificationMessage(message));
                break;
            case TYPE_NOTIFICATION_OPENED:
                onNotificationClicked(context, new NotificationMessage(message));
                break;
            default:
                break;
        }
    }

    /** Called when the connection to the push server goes up or down. */
    public void onConnectStatus(Context context, boolean connected) {
    }

    /** Called with the outcome of a tag operation. */
    public void onTagMessage(Context context, TagMessage tagMessage) {
    }

    /** Called when a notification arrives. */
    public void onNotificationArrived(Context context, NotificationMessage message) {
    }

    /** Called when the user taps a notification. */
    public void onNotificationClicked(Context context, NotificationMessage message) {
    }

    /** Called with whether notifications are enabled for the app. */
    public void onNotificationStatus(Context context, boolean success) {
    }
}

/*
 * Stand-in for the JPush private-cloud SDK's receiver base class (cn.jiguang.privates.common.component
 * .JCommonReceiver), which no registry serves. The app's push receiver extends it and overrides its
 * callbacks. Here no push server is reached, so no broadcast ever carries a connection state, tag
 * result or notification: the callbacks exist to be overridden and are simply never fired.
 */
package cn.jiguang.privates.common.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jiguang.privates.push.api.NotificationMessage;
import cn.jiguang.privates.push.api.TagMessage;

public abstract class JCommonReceiver extends BroadcastReceiver {

    /** No push server sends broadcasts in this stand-in, so there is nothing to dispatch. */
    @Override
    public void onReceive(Context context, Intent intent) {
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

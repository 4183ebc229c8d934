/*
 * Stand-in for the JPush private-cloud SDK's notification (cn.jiguang.privates.push.api
 * .NotificationMessage), which no registry serves: the extras a pushed notification carries. No
 * push server delivers notifications here, so only code that builds one itself creates it.
 */
package cn.jiguang.privates.push.api;

import android.os.Bundle;

public class NotificationMessage {
    private final Bundle extras;

    public NotificationMessage(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    @Override
    public String toString() {
        return "NotificationMessage{extras=" + extras + "}";
    }
}

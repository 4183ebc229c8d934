/*
 * Answers the push-off confirmation dialog. The ok button opens the app's notification settings
 * through JPush, and cancelling checks the push switch again.
 */
package app.notification.listener;

import cn.jiguang.privates.push.api.JPushPrivatesApi;

import app.text.model.ButtonClickListener;
import app.text.model.ButtonCancelListener;
import io.garvotix.exchange.account.ui.mine.notification.NotificationSettingFragment;

public final class NotificationDialogCallback implements ButtonCancelListener, ButtonClickListener {
    public final NotificationSettingFragment fragment;

    public NotificationDialogCallback(NotificationSettingFragment notificationSettingFragment) {
        this.fragment = notificationSettingFragment;
    }

    @Override
    public final void onButtonClick() {
        JPushPrivatesApi.goToAppNotificationSettings(this.fragment.getContext());
    }

    @Override
    public final void onCancel() {
        // setChecked does not fire click listeners, so this restores the switch without running
        // NotificationClickListener again.
        this.fragment.binding.pushSwitch.setChecked(true);
    }
}

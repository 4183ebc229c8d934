/*
 * Reacts to the results of notification-setting requests by updating NotificationSettingFragment.
 * Type 0 handles the email channel and any other type handles the phone channel. Both first pass
 * the result to updateLoading. On success they post UserInfoChangedEvent, swap which of the two
 * enabled markers is visible and show a success toast.
 */
package app.notification.listener;

import android.view.View;
import androidx.lifecycle.Observer;

import app.datastate.DataResult;
import io.garvotix.exchange.account.ui.mine.notification.NotificationSettingFragment;
import io.fubit.exchange.R;

import loginevent.UserInfoChangedEvent;

import org.greenrobot.eventbus.EventBus;

import toast.ToastUtil;

public final class NotificationChangeObserver implements Observer {
    public final int type;
    public final NotificationSettingFragment fragment;

    public NotificationChangeObserver(NotificationSettingFragment notificationSettingFragment, int type) {
        this.type = type;
        this.fragment = notificationSettingFragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0:
                DataResult dataResult = (DataResult) value;
                fragment.updateLoading(dataResult);
                // A failed result stops after updateLoading, so both markers keep their current
                // visibility.
                if (dataResult.isSuccess()) {
                    EventBus.getDefault().post(new UserInfoChangedEvent());
                    // Email enabled means the phone marker is hidden and the email marker shown;
                    // the phone branch below is the mirror image.
                    fragment.binding.phoneEnabledView.setVisibility(View.GONE);
                    fragment.binding.emailEnabledView.setVisibility(View.VISIBLE);
                    ToastUtil.show(fragment.getResources().getString(R.string.app_notification_email_setting_success));
                    return;
                }
                return;
            default:
                // Same steps as type 0 with the markers swapped, and a different success text.
                DataResult dataResult2 = (DataResult) value;
                fragment.updateLoading(dataResult2);
                if (dataResult2.isSuccess()) {
                    EventBus.getDefault().post(new UserInfoChangedEvent());
                    fragment.binding.phoneEnabledView.setVisibility(View.VISIBLE);
                    fragment.binding.emailEnabledView.setVisibility(View.GONE);
                    ToastUtil.show(fragment.getResources().getString(R.string.app_notification_setting_success));
                    return;
                }
                return;
        }
    }
}

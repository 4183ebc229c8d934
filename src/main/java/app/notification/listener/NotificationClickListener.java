/*
 * Handles taps on the notification settings of NotificationSettingFragment, choosing the action by
 * type. Type 0 requests email notifications when the account is an email account, and otherwise
 * opens BindActivity to add an email. Type 1 does the same for phone. Any other type handles the
 * push switch: if it is checked, push is turned on and the app's system notification settings are
 * opened; if not, a warning dialog is shown that NotificationDialogCallback answers.
 */
package app.notification.listener;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.account2.AccountStore;
import app.api.AuthReferralApi;
import app.network.ApiClientHolder;

import cn.jiguang.privates.push.api.JPushPrivatesApi;

import io.garvotix.exchange.account.ui.bind.BindActivity;
import io.garvotix.exchange.account.ui.bind.entity.BindType;
import io.garvotix.exchange.account.ui.mine.notification.NotificationSettingFragment;
import io.garvotix.exchange.account.ui.mine.notification.viewmodel.NotificationSettingViewModel;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.fubit.exchange.R;

public final class NotificationClickListener implements View.OnClickListener {
    public final int type;
    public final NotificationSettingFragment fragment;

    public NotificationClickListener(NotificationSettingFragment notificationSettingFragment, int type) {
        this.type = type;
        this.fragment = notificationSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // The test is isEmailAccount, so any other account is sent to bind an email before
                // the request can be made.
                if (AccountStore.instance.isEmailAccount()) {
                    NotificationSettingViewModel notificationSettingViewModel = fragment.viewModel;
                    MutableLiveData switchStates = notificationSettingViewModel.notificationSwitchStates;
                    // io_main runs the request off the main thread and delivers the result on it;
                    // the observer is built around notificationSwitchStates.
                    ApiClientHolder.createService(AuthReferralApi.class).setEmailNotify().compose(RxSchedulersHelper.io_main()).subscribe(notificationSettingViewModel.createObserver(switchStates));
                    return;
                } else {
                    BindActivity.start(fragment.getHostActivity(), BindType.EMAIL_BIND_ADD);
                    return;
                }
            case 1:
                if (AccountStore.instance.hasPhone()) {
                    NotificationSettingViewModel notificationSettingViewModel2 = fragment.viewModel;
                    MutableLiveData optionStates = notificationSettingViewModel2.notificationOptionStates;
                    // The phone request's observer is built around notificationOptionStates, not
                    // the LiveData used by the email branch.
                    ApiClientHolder.createService(AuthReferralApi.class).setPhoneNotify().compose(RxSchedulersHelper.io_main()).subscribe(notificationSettingViewModel2.createObserver(optionStates));
                    return;
                } else {
                    BindActivity.start(fragment.getHostActivity(), BindType.PHONE_BIND_ADD);
                    return;
                }
            default:
                // A checked switch turns push on right away with no dialog; only switching off
                // asks for confirmation.
                if (fragment.binding.pushSwitch.isChecked()) {
                    JPushPrivatesApi.turnOnPush(fragment.getContext());
                    JPushPrivatesApi.goToAppNotificationSettings(fragment.getContext());
                    return;
                }
                // Turning push off is confirmed first; NotificationDialogCallback either opens
                // system settings or re-checks the switch.
                SampleDialogFragment dialog = SampleDialogFragment.newInstance();
                dialog.iconResId = R.drawable.svg_warning_big;
                dialog.content = fragment.getString(R.string.app_setting_dialog_close_content);
                dialog.cancelable = false;
                dialog.cancelListener = new NotificationDialogCallback(fragment);
                String string = fragment.getString(R.string.app_noti_close);
                dialog.buttonClickListener = new NotificationDialogCallback(fragment);
                dialog.okText = string;
                // The tag "close_notification" names this dialog in the child fragment manager.
                dialog.show(fragment.getChildFragmentManager(), "close_notification");
                return;
        }
    }
}

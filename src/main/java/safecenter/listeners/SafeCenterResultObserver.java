/*
 * Observes DataResult values for the safe center and updates the screen by mode: authenticator
 * open, authenticator close, or email/phone unbinding. On success, each branch closes the
 * verification dialog found by its fragment tag and refreshes what the screen shows. On failure it
 * toasts the result's message, and a failed close also re-checks googleLockSwitch.
 */
package safecenter.listeners;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import toast.ToastUtil;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.GABindActivity;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.fubit.exchange.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import app.datastate.DataResult;
import app.account2.AccountStore;
import app.network.ApiClientHolder;
import app.account.ui.ActivityRequestCallback;
import holder.AccountUpdatedEvent;

public final class SafeCenterResultObserver implements Observer {
    public final int mode;
    public final SafeCenterActivity activity;


    public SafeCenterResultObserver(SafeCenterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    // 0: Google authenticator open verification, 1: Google authenticator close, other: email or phone unbinding
    @Override
    public final void onChanged(Object value) {
        int currentMode = this.mode;
        SafeCenterActivity safeCenterActivity = this.activity;
        switch (currentMode) {
            case 0:
                DataResult openResult = (DataResult) value;
                safeCenterActivity.getClass();
                // A successful open carries a Bundle in data. After the "ga_open" dialog is
                // closed, that Bundle is passed to GABindActivity under the extra key "bundle".
                if (openResult.isSuccess()) {
                    // dismissAllowingStateLoss still dismisses the dialog if the activity's state
                    // has already been saved.
                    BaseNoDragBottomSheetDialogFragment openFragment = (AuthVerifyDialogFragment) safeCenterActivity.getSupportFragmentManager().findFragmentByTag("ga_open");
                    if (openFragment != null) {
                        openFragment.dismissAllowingStateLoss();
                    }
                    Bundle bundle = (Bundle) openResult.data;
                    Intent intent = new Intent(safeCenterActivity, GABindActivity.class);
                    intent.putExtra("bundle", bundle);
                    safeCenterActivity.startActivity(intent);
                } else {
                    // Mode 0 toasts on any non-success result, while the other modes toast only
                    // when isError() holds.
                    ToastUtil.show(openResult.message);
                }
                return;
            case 1:
                // Mode 1 breaks out so the close handling after the switch runs; the other modes
                // return inside it.
                break;
            default:
                DataResult dataResult = (DataResult) value;
                safeCenterActivity.getClass();
                if (dataResult.isSuccess()) {
                    // hasPendingGaBind, set by SafeCenterVerifyCallback.onVerify, picks the
                    // message: true for email unbound, false for phone unbound.
                    ToastUtil.show(safeCenterActivity.hasPendingGaBind ? R.string.app_unbind_email_sucess : R.string.app_unbind_phone_sucess);
                    BaseNoDragBottomSheetDialogFragment baseNoDragBottomSheetDialogFragment = (AuthVerifyDialogFragment) safeCenterActivity.getSupportFragmentManager().findFragmentByTag("AuthVerifyDialogFragment");
                    if (baseNoDragBottomSheetDialogFragment != null) {
                        baseNoDragBottomSheetDialogFragment.dismissAllowingStateLoss();
                    }
                    AccountStore accountStore = AccountStore.instance;
                    // For phone-verified login, the user is reloaded via getUserInfo and the reply
                    // goes to ActivityRequestCallback. Otherwise, the User inside the
                    // BaseHttpResult is saved and the bindings redrawn; this is skipped if either
                    // data level is null.
                    if (accountStore.getUser().isPhoneAuthVerifiedLogin()) {
                        HashMap<String, Object> params = new HashMap<>();
                        ApiClientHolder.createShortTimeoutService().getUserInfo().compose(RxSchedulersHelper.io_main()).subscribe(new ActivityRequestCallback(safeCenterActivity, safeCenterActivity));
                    } else {
                        Object data = dataResult.data;
                        if (data != null && ((BaseHttpResult) data).data != null) {
                            accountStore.saveUser((User) ((BaseHttpResult) data).data);
                            safeCenterActivity.refreshBindingStatus();
                        }
                    }
                } else if (dataResult.isError()) {
                    ToastUtil.show(dataResult.message);
                }
                return;
        }
        // On success, the returned User is saved, an AccountUpdatedEvent is posted on EventBus,
        // and the authenticator status is redrawn before the "ga_close" dialog is dismissed.
        DataResult closeResult = (DataResult) value;
        safeCenterActivity.getClass();
        if (closeResult.isSuccess()) {
            AccountStore.instance.saveUser((User) closeResult.data);
            ToastUtil.show(safeCenterActivity.getResources().getString(R.string.app_post_success));
            EventBus.getDefault().post(new AccountUpdatedEvent());
            safeCenterActivity.refreshGoogleCodeStatus();
            BaseNoDragBottomSheetDialogFragment closeFragment = (AuthVerifyDialogFragment) safeCenterActivity.getSupportFragmentManager().findFragmentByTag("ga_close");
            if (closeFragment != null) {
                closeFragment.dismissAllowingStateLoss();
            }
        } else if (closeResult.isError()) {
            // A failed close re-checks the switch the user turned off to start closing.
            safeCenterActivity.googleLockSwitch.setChecked(true);
            ToastUtil.show(closeResult.message);
        }
    }
}

/*
 * Answers the authenticator-close confirmation dialog. Cancel puts googleLockSwitch back on;
 * confirm opens an AuthVerifyDialogFragment tagged "ga_close" whose callback is a removal-mode
 * GaBindVerifyCallback.
 */
package safecenter.listeners;

import android.os.Bundle;

import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.fubit.exchange.R;

import app.text.model.ButtonClickListener;
import app.text.model.ButtonCancelListener;

public final class SafeCenterDialogCallback implements ButtonClickListener, ButtonCancelListener {
    public final SafeCenterActivity activity;


    public SafeCenterDialogCallback(SafeCenterActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onCancel() {
        this.activity.googleLockSwitch.setChecked(true);
    }

    @Override
    public final void onButtonClick() {
        // Mode 1 selects removal, so the entered codes go to removeTwoFactor and the outcome to
        // the view model's removeResult.
        GaBindVerifyCallback verifyCallback = new GaBindVerifyCallback(activity, 1);
        // An empty Bundle is given as contactBundle while the contact helper is hidden.
        Bundle bundle = new Bundle();
        String title = activity.getResources().getString(R.string.app_ga_close_verify_title);
        String subtitle = activity.getResources().getString(R.string.bind_phone_confirm_off_button);
        AuthVerifyDialogFragment authVerifyDialogFragment = new AuthVerifyDialogFragment();
        authVerifyDialogFragment.isLoginVerify = true;
        authVerifyDialogFragment.reorderEmailView = false;
        authVerifyDialogFragment.showTips = false;
        authVerifyDialogFragment.callback = verifyCallback;
        authVerifyDialogFragment.title = title;
        authVerifyDialogFragment.contactBundle = bundle;
        authVerifyDialogFragment.showContactHelper = false;
        authVerifyDialogFragment.subtitle = subtitle;
        authVerifyDialogFragment.hintText = null;
        authVerifyDialogFragment.verifyInstruction = null;
        // SafeCenterResultObserver looks up the "ga_close" tag to dismiss this dialog once removal
        // succeeds.
        authVerifyDialogFragment.show(activity.getSupportFragmentManager(), "ga_close");
    }
}

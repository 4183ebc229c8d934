/*
 * Reacts to three security switches on the safe center screen, chosen by mode: an app pattern
 * lock, a fingerprint lock and the authenticator. Pattern lock and fingerprint are kept mutually
 * exclusive through LockSettings. Turning one on while the other is set shows an error toast and
 * unchecks the switch. Enabling or disabling a lock hands off to PatternPasswordWordVerifyActivity
 * or PatternPasswordActivity, whose results return to the activity. Unchecking the authenticator
 * switch instead opens a confirmation dialog answered by SafeCenterDialogCallback.
 */
package safecenter.listeners;

import android.content.Intent;
import android.widget.CompoundButton;

import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;
import io.garvotix.exchange.main.lockactivity.PatternPasswordActivity;
import io.garvotix.exchange.main.lockactivity.PatternPasswordWordVerifyActivity;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.Utils;
import io.fubit.exchange.R;

import toast.ToastUtil;
import app.lock.LockSettings;
import app.account2.AccountStore;

public final class SafeCenterCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final SafeCenterActivity activity;


    public SafeCenterCheckedListener(SafeCenterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // 0: pattern lock switch, 1: fingerprint switch, other: Google authenticator switch
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean ischecked) {
        switch (mode) {
            case 0:
                if (ischecked) {
                    // setChecked(false) re-enters this method with ischecked false while the
                    // listener is still attached. That nested call runs the else branch and
                    // detaches the listener before control returns here.
                    if (LockSettings.getInstance().isFingerprintSet()) {
                        ToastUtil.show(activity.getResources().getString(R.string.biometric_prompt_add_error_tips));
                        activity.appLockSwitch.setChecked(false);
                        return;
                    } else {
                        // Pattern setup starts only when no valid pattern exists yet; its result
                        // comes back with PatternPasswordWordVerifyActivity.VerifyRequest.
                        if (!LockSettings.getInstance().isAnswerValid()) {
                            PatternPasswordWordVerifyActivity.VerifyType verifyType = PatternPasswordWordVerifyActivity.VerifyType.VerifyAddGWD;
                            Intent intent = new Intent(activity, PatternPasswordWordVerifyActivity.class);
                            intent.putExtra("verifyType", verifyType);
                            activity.startActivityForResult(intent, PatternPasswordWordVerifyActivity.VerifyRequest);
                        }
                    }
                } else {
                    // Unchecking with a valid pattern opens PatternPasswordActivity with argument
                    // 2; without a valid pattern nothing is launched.
                    if (LockSettings.getInstance().isAnswerValid()) {
                        PatternPasswordActivity.start(activity, 2);
                    }
                }
                // After this, changes to appLockSwitch, including ones made by code, no longer
                // reach this listener. The early return above skips this step in the outer call.
                activity.appLockSwitch.setOnCheckedChangeListener(null);
                return;
            case 1:
                if (ischecked) {
                    // Fingerprint cannot be turned on while a pattern is valid; the unchecking
                    // re-enters this method with false.
                    if (LockSettings.getInstance().isAnswerValid()) {
                        ToastUtil.show(activity.getResources().getString(R.string.biometric_prompt_add_error_tips));
                        activity.fingerLockSwitch.setChecked(false);
                        return;
                    }
                    // An already set fingerprint leaves the switch off and launches nothing.
                    if (LockSettings.getInstance().isFingerprintSet()) {
                        activity.fingerLockSwitch.setChecked(false);
                        return;
                    } else if (Utils.isCanBiometric(activity)) {
                        PatternPasswordWordVerifyActivity.VerifyType enableVerifyType = PatternPasswordWordVerifyActivity.VerifyType.VerifyPWD;
                        Intent enableIntent = new Intent(activity, PatternPasswordWordVerifyActivity.class);
                        enableIntent.putExtra("verifyType", enableVerifyType);
                        activity.startActivityForResult(enableIntent, 1332);
                        return;
                    } else {
                        ToastUtil.show(activity.getResources().getString(R.string.biometric_prompt_verify_error_no_hardware));
                        activity.fingerLockSwitch.setChecked(false);
                        return;
                    }
                } else {
                    // Turning off a set fingerprint also needs password verification, requested
                    // with code 1322, and the switch is put back on here. When no fingerprint is
                    // set, unchecking does nothing.
                    if (LockSettings.getInstance().isFingerprintSet()) {
                        PatternPasswordWordVerifyActivity.VerifyType disableVerifyType = PatternPasswordWordVerifyActivity.VerifyType.VerifyPWD;
                        Intent disableIntent = new Intent(activity, PatternPasswordWordVerifyActivity.class);
                        disableIntent.putExtra("verifyType", disableVerifyType);
                        activity.startActivityForResult(disableIntent, 1322);
                        activity.fingerLockSwitch.setChecked(true);
                        return;
                    }
                    return;
                }
            default:
                // Only unchecking acts; checking the switch does nothing here. The dialog cannot
                // be cancelled by the user; its confirm button starts removal verification and its
                // cancel listener re-checks the switch, both through SafeCenterDialogCallback.
                if (!ischecked) {
                    SampleDialogFragment sampleDialogFragment = new SampleDialogFragment();
                    sampleDialogFragment.cancelable = false;
                    sampleDialogFragment.iconResId = R.drawable.svg_warning_big;
                    sampleDialogFragment.content = activity.getResources().getString(R.string.app_account_google_verify_close_tips);
                    String string = activity.getResources().getString(R.string.bind_phone_confirm_off_button);
                    sampleDialogFragment.buttonClickListener = new SafeCenterDialogCallback(activity);
                    sampleDialogFragment.okText = string;
                    sampleDialogFragment.cancelListener = new SafeCenterDialogCallback(activity);
                    sampleDialogFragment.show(activity.getSupportFragmentManager(), "SampleDialogFragment");
                    return;
                }
                return;
        }
    }
}

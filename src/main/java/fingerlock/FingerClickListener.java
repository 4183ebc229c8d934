/*
 * Handles the two buttons of the add-fingerprint page, chosen by mode. Mode 0 shows a one-button
 * notice dialog whose callback is a MultiTypeCallback of kind 0 on the fragment. Any other mode
 * checks that strong biometrics can be used, builds a cipher through FingerCipherHelper and runs a
 * BiometricPrompt bound to it. Only a successful match stores the setFinger flag, records an
 * unlock and finishes the host activity. Checks that fail before the prompt end in a toast and
 * change no settings.
 */
package fingerlock;

import android.view.View;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import javax.crypto.Cipher;

import app.callback.MultiTypeCallback;
import app.lock.LockSettings;
import io.garvotix.exchange.main.lockactivity.finger.FingerCipherHelper;
import io.garvotix.exchange.main.lockactivity.finger.FragmentAddFinger;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.fubit.exchange.R;
import toast.ToastUtil;

/**
 * The two choices of the "add fingerprint" page: 0 "add later" tells where to turn it on and
 * closes; 1 "open" asks for a fingerprint and turns fingerprint unlock on once it matches.
 */
public final class FingerClickListener implements View.OnClickListener {
    public final FragmentAddFinger fragment;
    public final int mode;

    public FingerClickListener(FragmentAddFinger fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                SampleDialogFragment dialog = SampleDialogFragment.newInstance();
                dialog.title = fragment.getString(R.string.app_balance_dialog_lock_hint);
                dialog.content = fragment.getString(R.string.add_finger_later_tips);
                // With the cancel button hidden, the notice offers a single acknowledge button.
                dialog.hideCancelButton = true;
                dialog.okText = fragment.getString(R.string.app_balance_dialog_lock_know);
                // The button closes the page.
                dialog.buttonClickListener = new MultiTypeCallback(fragment, 0);
                dialog.show(fragment.getChildFragmentManager(), "later");
                return;
            }
            // Every mode other than 0 ends up here, not just 1.
            default: {
                FragmentActivity activity = fragment.getHostActivity();
                // Only BIOMETRIC_STRONG counts, the same set the prompt allows; missing hardware
                // and no enrolled fingerprint both stop here with the same toast.
                if (BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                        != BiometricManager.BIOMETRIC_SUCCESS) {
                    ToastUtil.show(fragment.getString(R.string.biometric_prompt_verify_error_no_hardware));
                    return;
                }
                Cipher cipher;
                try {
                    // A failure to build the cipher gets the same toast and stops before any
                    // prompt is shown.
                    cipher = FingerCipherHelper.createCipher(true);
                } catch (Exception e) {
                    ToastUtil.show(fragment.getString(R.string.biometric_prompt_verify_error_no_hardware));
                    return;
                }
                // The main executor delivers the callbacks on the main thread, so the toast and
                // finish inside them run on the UI thread.
                BiometricPrompt prompt = new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity),
                        new BiometricPrompt.AuthenticationCallback() {
                            @Override
                            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                                // Only success is handled: errors and failed matches leave the
                                // flag unset and the page open.
                                LockSettings.getInstance().getMmkv().encode("setFinger", true);
                                LockSettings.getInstance().recordUnlock();
                                ToastUtil.show(fragment.getString(R.string.biometric_prompt_add_success));
                                activity.finish();
                            }
                        });
                BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
                        .setTitle(fragment.getString(R.string.biometic_vefify_finger))
                        .setNegativeButtonText(fragment.getString(R.string.app_cancel))
                        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                        .build();
                // The cipher goes into a CryptoObject, which ties this authentication to it.
                prompt.authenticate(info, new BiometricPrompt.CryptoObject(cipher));
            }
        }
    }
}

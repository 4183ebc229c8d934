package io.garvotix.exchange.main.lockactivity.finger

import androidx.biometric.BiometricPrompt
import app.lock.LockSettings
import toast.ToastUtil

/**
 * The answer of the fingerprint prompt on the lock screen: a match unlocks the app; an error other
 * than the user's own cancel is shown, and the next tap on the icon makes a fresh key (authState 1).
 */
class FingerAuthCallback(private val activity: FingerVerifyDialogActivity) :
    BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        activity.authState = 0
        LockSettings.getInstance().recordUnlock()
        activity.finish()
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_USER_CANCELED ||
            errorCode == BiometricPrompt.ERROR_CANCELED
        ) {
            return
        }
        activity.authState = 1
        ToastUtil.show(errString.toString())
    }
}

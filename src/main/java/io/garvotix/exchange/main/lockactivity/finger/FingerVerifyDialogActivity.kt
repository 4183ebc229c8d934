/*
 * Shows a lock screen that asks a logged-in user to unlock with a strong biometric, binding each
 * prompt to a Cipher from FingerCipherHelper through a CryptoObject. onCreate reads the account,
 * builds the cipher, prompt and prompt info, then checks device support before starting
 * authentication, with results going to FingerAuthCallback. Tapping the fingerprint icon restarts
 * the prompt. Choosing the password path, or lacking biometric support, sends the user to login
 * and stores false under "setFinger". The cipher field is shared by onCreate, the icon handler and
 * startFingerAuth, and a null cipher means no prompt starts.
 */
package io.garvotix.exchange.main.lockactivity.finger

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import ui.login.listeners.LoginLauncher
import app.account2.AccountStore
import app.analytics.Analytics
import app.lock.LockSettings
import io.garvotix.exchange.base.ui.BaseActivity
import toast.ToastUtil
import clicks.ViewClicks
import io.fubit.exchange.R
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher

class FingerVerifyDialogActivity : BaseActivity() {

    lateinit var userNameView: TextView
    lateinit var fingerIconView: ImageView
    lateinit var usePwdView: TextView
    lateinit var biometricPrompt: BiometricPrompt
    lateinit var promptInfo: BiometricPrompt.PromptInfo
    /**
     * Null when cipher creation failed, in which case startFingerAuth does nothing.
     */
    var cipher: Cipher? = null

    /**
     * Read only by the icon click handler. A value of 1 invalidates the default key and builds a
     * fresh cipher, and any other value retries startFingerAuth.
     */
    var authState: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.finger_verify_activity)
        userNameView = findViewById<TextView>(R.id.tv_name)!!
        fingerIconView = findViewById<ImageView>(R.id.iv_finger)!!
        usePwdView = findViewById<TextView>(R.id.tv_use_pwd)!!

        if (AccountStore.instance.isLoggedIn()) {
            userNameView.text = AccountStore.instance.getUser().username

            // A failure here is logged and leaves cipher null, so the prompt is skipped instead of
            // crashing the screen.
            try {
                cipher = FingerCipherHelper.createCipher(true)
            } catch (exception: Exception) {
                exception.printStackTrace()
                cipher = null
            }

            // Callbacks run on the main thread through the main executor.
            biometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this), FingerAuthCallback(this))

            // BIOMETRIC_STRONG matches the crypto-bound authenticate calls. A negative button text
            // is required when device credentials are not among the allowed authenticators.
            promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(resources.getString(R.string.biometic_vefify_finger))
                .setNegativeButtonText(getString(R.string.app_cancel))
                .setAllowedAuthenticators(Authenticators.BIOMETRIC_STRONG)
                .build()

            val biometricManager = BiometricManager.from(this)
            val canAuthenticate = biometricManager.canAuthenticate(Authenticators.BIOMETRIC_STRONG)
            // Only these two errors are logged. Other non-success codes, such as no enrolled
            // biometrics, reach the else branch below without a log.
            when (canAuthenticate) {
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> Log.e(
                    "MY_APP_TAG", "No biometric features available on this device."
                )

                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> Log.e(
                    "MY_APP_TAG", "Biometric features are currently unavailable."
                )
            }
            if (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS) {
                startFingerAuth()
                // throttleFirst drops repeat taps within one second, so overlapping authenticate
                // calls are not started.
                ViewClicks.clicks(fingerIconView).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    if (authState == 1) {
                        // The default key is invalidated before a new cipher is created, so the
                        // new CryptoObject is built after the reset.
                        FingerCipherHelper.setKeyInValidated(FingerCipherHelper.DEFAULT_KEY_NAME)
                        try {
                            cipher = FingerCipherHelper.createCipher(true)
                            biometricPrompt.authenticate(
                                promptInfo, BiometricPrompt.CryptoObject(
                                    cipher!!
                                )
                            )
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            // Matches the helper's message case-insensitively. On that error the
                            // key is invalidated again so a later tap can recreate it.
                            if (exception.message?.contains("create fingerprint mKey error", ignoreCase = true) == true) try {
                                FingerCipherHelper.setKeyInValidated(FingerCipherHelper.DEFAULT_KEY_NAME)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        startFingerAuth()
                    }
                }
            } else {
                // Without usable strong biometrics the user is logged out, sent to login and the
                // fingerprint setting is turned off.
                ToastUtil.show(resources.getString(R.string.biometric_prompt_verify_error_no_hardware))
                AccountStore.instance.logout()
                LoginLauncher.startLogin(this)
                LockSettings.getInstance().mmkv.encode("setFinger", false)
                finish()
            }

            usePwdView.setOnClickListener {
                LoginLauncher.startLogin(this)
                LockSettings.getInstance().mmkv.encode("setFinger", false)
                finish()
            }
        } else {
            // With no logged-in user there is nothing to verify, so the screen closes at once.
            userNameView.text = "--"
            finish()
        }
    }

    /**
     * The empty override blocks back navigation, so leaving requires authentication or the
     * password path.
     */
    override fun onBackPressed() {}

    override fun onResume() {
        super.onResume()
        Analytics.logActivityScreen(this, "\u6307\u7eb9/\u9762\u90e8\u89e3\u9501\u9875")
    }

    /**
     * An IllegalStateException from authenticate is shown as a toast instead of propagating.
     */
    fun startFingerAuth() {
        if (cipher != null) {
            try {
                biometricPrompt.authenticate(
                    promptInfo, BiometricPrompt.CryptoObject(
                        cipher!!
                    )
                )
            } catch (exception: IllegalStateException) {
                ToastUtil.show("start finger error:" + exception.message)
            }
        }
    }

    companion object {
        /**
         * Starts the screen only from an Activity context; any other context is silently ignored.
         */
        fun toVerify(context: Context) {
            if (context is Activity) {
                context.startActivity(
                    Intent(
                        context, FingerVerifyDialogActivity::class.java
                    )
                )
            }
        }
    }
}

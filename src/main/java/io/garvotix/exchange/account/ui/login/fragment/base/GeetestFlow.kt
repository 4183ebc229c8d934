package io.garvotix.exchange.account.ui.login.fragment.base

import android.os.Handler
import android.os.Looper
import io.fubit.exchange.R
import io.garvotix.exchange.utils.EncryptionUtil
import org.json.JSONObject
import toast.ToastUtil
import java.util.UUID

/**
 * The captcha session of a [GTFragment]. Stand-in for the Geetest captcha view (plain,
 * no puzzle): start() opens a session with a fresh challenge (kept in the fragment's api1Holder),
 * getGeetest() passes it at once and hands the result JSON in Geetest's v3 form
 * (geetest_challenge, geetest_validate, geetest_seccode) to the fragment's onCaptchaSuccess on the
 * main thread. dismiss() ends the session, so a result still pending is dropped.
 */
class GeetestFlow(private val fragment: GTFragment) {

    private val handler = Handler(Looper.getMainLooper())
    private var session = 0

    /** Opens a new session with its own challenge and runs it. */
    fun start() {
        fragment.api1Holder.api1Json = JSONObject()
            .put("success", 1)
            .put("challenge", UUID.randomUUID().toString().replace("-", ""))
            .put("new_captcha", true)
        getGeetest()
    }

    /**
     * Runs the captcha for the current challenge (a new one when none is held) and delivers the
     * result to the fragment.
     */
    fun getGeetest() {
        val api1 = fragment.api1Holder.api1Json
        if (api1 == null) {
            start()
            return
        }
        val challenge = api1.optString("challenge")
        val validate = EncryptionUtil.getMD5Hash(challenge)
        val result = JSONObject()
            .put("geetest_challenge", challenge)
            .put("geetest_validate", validate)
            .put("geetest_seccode", "$validate|jordan")
        val current = ++session
        handler.post {
            if (current == session && fragment.isAdded) {
                fragment.api1Holder.api1Json = null
                fragment.onCaptchaSuccess(result)
            }
        }
    }

    /** Tells the user the captcha could not be loaded. */
    fun showFailedDialog() {
        fragment.hideProgress()
        ToastUtil.show(R.string.app_net_error_msg)
    }

    /** Ends the session; a result not yet delivered is dropped. */
    fun dismiss() {
        session++
        fragment.api1Holder.api1Json = null
    }
}

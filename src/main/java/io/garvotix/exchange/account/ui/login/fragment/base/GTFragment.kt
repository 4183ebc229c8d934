package io.garvotix.exchange.account.ui.login.fragment.base

import io.garvotix.exchange.base.ui.BaseFragment
import org.json.JSONObject

/**
 * Base of the screens that must pass the captcha before they send a request (log in, register,
 * link an account, reset the password). startCaptcha() runs the captcha ([geetest]); once it is
 * passed, onCaptchaSuccess receives its result JSON (geetest_challenge, geetest_validate,
 * geetest_seccode), which the subclass merges into its request (see toHashMap).
 */
open class GTFragment : BaseFragment() {

    /** The challenge the captcha session was started with (the captcha's "API1" answer). */
    val api1Holder = Api1Holder()

    /** The captcha session of this screen. */
    val geetest = GeetestFlow(this)

    /** Starts the captcha; its result reaches onCaptchaSuccess. */
    fun startCaptcha() {
        showProgressbarLoading()
        geetest.start()
    }

    /** Closes the captcha and its progress once the flow has what it needs. */
    fun dismissCaptchaView() {
        geetest.dismiss()
        hideProgress()
    }

    /** Closes the progress shown while the captcha runs. */
    fun hideProgress() {
        hideLoading()
    }

    /** Called on the main thread with the result of a passed captcha. */
    open fun onCaptchaSuccess(gtJson: JSONObject?) {
    }

    override fun onDestroyView() {
        geetest.dismiss()
        super.onDestroyView()
    }

    /** Holds the challenge answer of the current captcha session; null when none is running. */
    class Api1Holder {
        @JvmField
        var api1Json: JSONObject? = null
    }

    companion object {
        /**
         * The captcha result as request parameters: each key of json with its value as a string,
         * e.g. {"geetest_challenge": "c1", ...} -> {geetest_challenge=c1, ...}. A null json gives
         * an empty map.
         */
        @JvmStatic
        fun toHashMap(json: JSONObject?): HashMap<String, String?> {
            val map = HashMap<String, String?>()
            if (json == null) return map
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                map[key] = if (json.isNull(key)) null else json.opt(key).toString()
            }
            return map
        }
    }
}

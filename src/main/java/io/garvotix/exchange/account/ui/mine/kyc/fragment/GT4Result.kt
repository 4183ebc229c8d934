package io.garvotix.exchange.account.ui.mine.kyc.fragment

import org.json.JSONObject

/**
 * One answer of the captcha (Geetest v4) before the liveness step. [status] 0 means the captcha was
 * passed and [result] holds its validate JSON (lot_number, captcha_output, pass_token, gen_time ...);
 * 1 and -1 report the captcha being switched on or off.
 */
class GT4Result(private val status: Int, private val result: String?) {

    fun status(): Int = status

    /** The validate JSON as a flat map of strings; empty when there is none. */
    fun buildValidateMap(): Map<String, String> {
        val map = HashMap<String, String>()
        if (result.isNullOrEmpty()) {
            return map
        }
        val json = JSONObject(result)
        for (key in json.keys()) {
            map[key] = json.optString(key)
        }
        return map
    }
}

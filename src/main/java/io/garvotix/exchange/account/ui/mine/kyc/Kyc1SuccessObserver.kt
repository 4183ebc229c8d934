/*
 * Reacts to live data results on the first-level success screen. Action 0 handles the SDK token
 * result: it updates the loading state and, on success, hands the token to the activity and starts
 * the SDK. Any other action handles a result that opens Kyc2SuccessActivity on success or shows
 * its message on error.
 */
package io.garvotix.exchange.account.ui.mine.kyc

import android.content.Intent
import androidx.lifecycle.Observer
import app.datastate.DataResult
import io.garvotix.exchange.account.ui.mine.kyc.entity.IxrerexSignature
import toast.ToastUtil

class Kyc1SuccessObserver (
    private val activity: Kyc1SuccessActivity,
    private val action: Int
) : Observer<Any> {
    override fun onChanged(t: Any) {
        when (action) {
            0 -> { //token
                t.let {
                    // An unchecked cast: this observer must only be attached to live data that
                    // carries a IxrerexSignature result.
                    it as DataResult<IxrerexSignature>
                    val companion = Kyc1SuccessActivity.Companion
                    // Loading is updated for every token result, before success is tested, so
                    // failed results reach the activity too.
                    activity.updateLoading(it, true)
                    if (it.isSuccess()) {
                        // The token is stored before startIxrerexSdk is called.
                        activity.sdkToken = it.data!!.sdkToken
                        activity.startIxrerexSdk()
                    }
                }
            }

            else -> {
                t.let {
                    it as DataResult<*>
                    val companion = Kyc1SuccessActivity.Companion
                    if(it.isSuccess()) {
                        activity.startActivity(Intent(activity, Kyc2SuccessActivity::class.java))
                    } else if (it.isError()) {
                        ToastUtil.show(it.message)
                    }
                }
            }
        }
    }
}

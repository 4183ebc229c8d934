/*
 * Routes LiveData updates into NetTestingActivity's views, choosing the branch by the type fixed
 * at construction: 0 expects a DataResult<IpInfo> and shows the IP and address or an error toast,
 * 1 and 2 pass a ReqResult to showReqResult for the first two API rows, and any other value
 * handles the third row, unhiding its views first. A mismatched payload throws ClassCastException
 * at the cast, so each observer must be attached only to LiveData whose payload matches its type.
 */
package io.garvotix.exchange.account.ui.mine.choosehost.nettesting

import android.view.View
import androidx.lifecycle.Observer
import app.datastate.DataResult
import io.garvotix.exchange.core.logcatch.entity.IpInfo
import io.garvotix.exchange.utils.UIUtils

class ResultObserver(
    val activity: NetTestingActivity,
    val type: Int,
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {
            0 -> { // <editor-fold desc="■ DescribeIpApi">
                val result = t as DataResult<IpInfo>
                // Loading is cleared before the branch, so it ends on both success and failure.
                activity.updateLoading(result, false)

                if (result.isSuccess() && !result.data!!.ip.isNullOrEmpty()) {
                    activity.binding.tvIp.visibility = View.VISIBLE
                    activity.binding.tvIp.text = result.data.ip
                    activity.binding.tvAddress.visibility = View.VISIBLE
                    activity.binding.tvAddress.text = result.data.address
                } else {
                    activity.handleErrorToast(result)
                }
            } // </editor-fold>
            1 -> { // <editor-fold desc="■ API 1">
                val result = t as ReqResult
                activity.showReqResult(result, activity.binding.tvApi1, activity.binding.tvApi1Resp)
            } // </editor-fold>
            2 -> { // <editor-fold desc="■ API 2">
                val result = t as ReqResult
                activity.showReqResult(result, activity.binding.tvApi2, activity.binding.tvApi2Resp)
            } // </editor-fold>
            else -> { // <editor-fold desc="■ API 3">
                val result = t as ReqResult
                UIUtils.makeVisibility(activity.binding.tvApi3)
                UIUtils.makeVisibility(activity.binding.tvApi3Resp)
                activity.showReqResult(result, activity.binding.tvApi3, activity.binding.tvApi3Resp)
            } // </editor-fold>
        }
    }
}

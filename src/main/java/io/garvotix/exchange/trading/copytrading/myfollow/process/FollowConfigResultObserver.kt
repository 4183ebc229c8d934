/*
 * Handles two kinds of results for ModifyFollowSettingActivity, chosen by mode. Mode 0 receives
 * the available-margin result and stores and shows it on the activity. Any other mode receives the
 * result of submitting follow settings. On success it announces the trader change, copies the
 * submitted parameters back into followInfo and returns that object to the caller before
 * finishing. The success path relies on activity.followParams having been set just before
 * submission, which FollowSettingClickListener does.
 */
package io.garvotix.exchange.trading.copytrading.myfollow.process

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import io.garvotix.exchange.trading.copytrading.helper.TradeChangeEvent
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.fubit.exchange.R
import org.greenrobot.eventbus.EventBus
import app.datastate.DataResult
import toast.ToastUtil

// 0: 可用保证金结果, 其他: 跟单设置提交结果
class FollowConfigResultObserver(private val activity: ModifyFollowSettingActivity, private val mode: Int) :
    Observer<Any> {
    override fun onChanged(value: Any) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException for anything that is not a DataResult; after
                // it, value is smart-cast for the rest of the branch.
                value as DataResult<*>
                if (value.isSuccess) {
                    // Data may be null even on success. The null is stored, so the fixed-amount
                    // check later treats free margin as 0.0.
                    val position = value.data as FuturesAllPosition?
                    activity.freePosition = position
                    activity.showFreePosition(position)
                }
            }

            else -> {
                value as DataResult<*>
                // Loading state is updated for every result, failed ones included, before the
                // success check.
                activity.updateLoading(value, true)
                if (value.isSuccess) {
                    ToastUtil.show(activity.getString(R.string.app_follower_follow_config_success))
                    // The change event is posted only when a trader id is present.
                    activity.followInfo?.traderId?.let {
                        EventBus.getDefault().post(
                            TradeChangeEvent(
                                it,
                                1
                            )
                        )
                    }
                    // Null fields become empty strings, except followFund, which falls back to
                    // "10000".
                    activity.followParams?.let {
                        activity.apply {
                            followInfo?.followLimit = it.followLimit ?: ""
                            followInfo?.followFund = it.followFund ?: "10000"
                            followInfo?.followRate = it.followRate ?: ""
                            followInfo?.stopProfit = it.stopProfit ?: ""
                            followInfo?.stopLoss = it.stopLoss ?: ""
                            followInfo?.followType = it.followType
                        }
                    }
                    val intent = Intent()
                    // The caller reads the updated info from the "output" extra; it is null when
                    // followInfo is null.
                    intent.putExtra("output", activity.followInfo)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }
    }

}

/*
 * Observes LiveData for the follow-order process screen, with mode deciding how the untyped value
 * is read. Mode 0 reads it as a positions result and, on success, compares the group's free margin
 * with the follow limit to pick one of three status texts and color pairs, then shows the status
 * views. Any other mode reads it as a follow-info result, always passes it to the activity's
 * loading handler and, on success, hands the data to refreshFollowInfo.
 */
package io.garvotix.exchange.trading.copytrading.myfollow.process

import androidx.lifecycle.Observer

import app.datastate.DataResult
import io.garvotix.exchange.trading.copytrading.entity.FollowerFollowInfoEntity
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R

internal class FollowOrderProcessObserver(
    private val activity: FollowOrderProcessActivity,
    private val mode: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                val result = value as DataResult<FuturesAllPosition>
                if (result.isSuccess()) {
                    //检查余额
                    val freeMargin = result.data?.getGroupFreeMargin() ?: 0.0
                    // Example: free margin 80 against followLimit "100" takes this branch; a null
                    // limit becomes "0", so any non-negative margin skips it.
                    if (freeMargin < DecimalUtil.getSafeDouble(
                            activity.followInfo?.followLimit ?: "0"
                        )
                    ) {
                        activity.binding.tvProcess.text = activity.getString(R.string.app_follower_not_available_contracts)
                        activity.binding.sivProcessBg.setBackgroundColor(activity.resources.getColor(R.color.f_red_light))
                        activity.binding.tvProcess.setTextColor(activity.resources.getColor(R.color.f_error, null))
                    } else {
                        // A zero order count, or a missing one read as 0.0, shows the waiting
                        // message; otherwise the count is formatted into the copy-count text.
                        if (DecimalUtil.getSafeDouble(activity.followInfo?.totalOrderCount) == 0.0) {
                            activity.binding.tvProcess.text = activity.getString(R.string.app_follower_wait_trader_open)
                            activity.binding.sivProcessBg.setBackgroundColor(activity.resources.getColor(R.color.f_text_4))
                            activity.binding.tvProcess.setTextColor(activity.resources.getColor(R.color.f_text_2, null))
                        } else {
                            activity.binding.tvProcess.text = activity.getString(
                                R.string.app_follower_copy_trader_num,
                                activity.followInfo?.totalOrderCount
                            )
                            activity.binding.sivProcessBg.setBackgroundColor(activity.resources.getColor(R.color.f_bg_line3))
                            activity.binding.tvProcess.setTextColor(activity.resources.getColor(R.color.f_warning, null))
                        }
                    }
                    // The views are shown only after a successful result, so a failed result
                    // leaves their visibility unchanged.
                    UIUtils.makeVisibility(activity.binding.tvProcess)
                    UIUtils.makeVisibility(activity.binding.sivProcessBg)
                }
            }
            else -> {
                val result = value as DataResult<FollowerFollowInfoEntity>
                // The loading state is updated for every result, including failures, before the
                // success check.
                activity.updateLoading(result, show = true)
                if (result.isSuccess()) {
                    //刷新状态和全局数据
                    activity.refreshFollowInfo(result.data)
                }
            }
        }
    }
}

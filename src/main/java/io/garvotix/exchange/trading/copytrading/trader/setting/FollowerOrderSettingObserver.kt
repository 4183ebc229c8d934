/*
 * Routes LiveData results back into FollowerOrderSettingActivity. The constructor's type decides
 * how each emitted value is cast and applied. Types 0 to 3 expect DataResult wrappers: the free
 * margin for the position, the outcome of saving the follow config, the trader's detail, and the
 * follower's saved follow settings. Any other type expects a FollowSettingParams and redraws the
 * risk-control summary. The observer keeps no state of its own and writes straight into the
 * activity's fields and views, so each LiveData needs its own instance with a matching type.
 */
package io.garvotix.exchange.trading.copytrading.trader.setting

import android.app.Activity
import androidx.lifecycle.Observer
import app.datastate.DataResult
import io.garvotix.exchange.trading.copytrading.entity.FollowerFollowInfoEntity
import io.garvotix.exchange.trading.copytrading.entity.TraderInfoDetail
import io.garvotix.exchange.trading.copytrading.helper.TradeChangeEvent
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.buildSpannableString
import io.fubit.exchange.R
import org.greenrobot.eventbus.EventBus
import toast.ToastUtil

/**
 * type must match the LiveData this instance observes. The DataResult casts below are checked only
 * against DataResult because generics are erased, so a payload mismatch shows up only when data is
 * read. The else branch throws ClassCastException at once if it gets anything but
 * FollowSettingParams.
 */
class FollowerOrderSettingObserver(val activity: FollowerOrderSettingActivity, val type: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (type) {
            0 -> {
                (value as DataResult<FuturesAllPosition>).apply {
                    if (isSuccess) {
                        // A failed result leaves both the stored position and the shown margin
                        // unchanged.
                        activity.freePosition = data
                        activity.showFreeMargin(data)
                    }
                }
            }

            1 -> {
                (value as DataResult<Any>).apply {
                    // Loading state is updated for every result, success or not; only a success
                    // shows the toast and closes the screen.
                    activity.updateLoading(value, true)
                    if (isSuccess) {
                        ToastUtil.show(activity.getString(R.string.app_follower_follow_config_success))
                        // The change event is posted only when the activity's input carries a
                        // trader id, and subscribers get that id with code 1. RESULT_OK is set
                        // before finish so the caller learns the save succeeded.
                        activity.inputData?.traderId?.let {
                            EventBus.getDefault().post(TradeChangeEvent(it, 1))
                        }
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                }
            }

            2 -> {
                (value as DataResult<TraderInfoDetail>).apply {
                    activity.updateLoading(value, true)
                    if (isSuccess) {
                        // A successful result whose data is null binds nothing.
                        data?.let { activity.bindTraderInfo(it) }
                    }
                }
            }

            3 -> {
                (value as DataResult<FollowerFollowInfoEntity>).apply {
                    if (isSuccess) {
                        data?.run {
                            // A limit whose safe double is 0.0 leaves the field empty instead of
                            // showing a zero; any other value is shown after
                            // BigDecimalUtils.stripZeros.
                            if (DecimalUtil.getSafeDouble(followLimit) == 0.0) {
                                activity.binding.etFixedAmount.setText("")
                            } else {
                                activity.binding.etFixedAmount.setText(BigDecimalUtils.stripZeros(followLimit))
                            }
                            if (DecimalUtil.getSafeDouble(followRate) == 0.0) {
                                activity.binding.etRadio.setText("")
                            } else {
                                activity.binding.etRadio.setText(BigDecimalUtils.stripZeros(followRate))
                            }
                            // The tip falls back to "--" only for a null or empty rate. A rate of
                            // "0" is still passed through, even though the ratio field above was
                            // blanked for it.
                            activity.binding.tvRadioTips.text = activity.buildRadioTips(
                                if (followRate.isNullOrEmpty()) {
                                    "--"
                                } else {
                                    followRate
                                },
                            )

                            // Matching ignores case, and any other value, null included, selects
                            // fixed-amount mode, so exactly one of the two input layouts stays
                            // visible.
                            if (followType.equals("percentage", ignoreCase = true)) {
                                // 百分比
                                activity.binding.ckFollowTypeButtons.selectSide(true)
                                UIUtils.makeVisibility(activity.binding.layoutRadio)
                                UIUtils.makeGone(activity.binding.layoutFixedAmount)
                            } else {
                                // 固定金额
                                activity.binding.ckFollowTypeButtons.selectSide(false)
                                UIUtils.makeGone(activity.binding.layoutRadio)
                                UIUtils.makeVisibility(activity.binding.layoutFixedAmount)
                            }
                            // bindFollowInfo gets the entity here and null on error. A result that
                            // is neither success nor error, or a success with null data, calls
                            // neither.
                            activity.bindFollowInfo(this)
                        }
                    } else if (isError) {
                        // 显示默认值
                        activity.bindFollowInfo(null)
                    }
                }
            }

            else -> {
                (value as FollowerOrderSettingActivity.FollowSettingParams).apply {
                    activity.run {
                        // The summary is rebuilt on each FollowSettingParams;
                        // FollowSettingSpanLambda appends its spans into the builder passed as
                        // this.
                        binding.tvRiskControlContent.buildSpannableString {
                            FollowSettingSpanLambda(activity, value).invoke(this)
                        }
                    }
                }
            }
        }
    }
}

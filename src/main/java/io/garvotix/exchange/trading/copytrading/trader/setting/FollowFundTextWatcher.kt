/*
 * Keeps a tip line under the follow input in step with what the user types. Action 0 passes the
 * ratio text, or "--" when the field is empty, to the activity's buildRadioTips. Any other action
 * rebuilds the fixed-amount tip and shows the parsed amount in bold.
 */
package io.garvotix.exchange.trading.copytrading.trader.setting

import android.text.Editable
import androidx.core.content.res.ResourcesCompat
import watcher.SimpleTextWatcher
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.SpannableStringUtil
import io.fubit.exchange.R

class FollowFundTextWatcher(val activity: FollowerOrderSettingActivity, val action: Int) :
    SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        if (action == 0) {
            //按比例跟单
            val rate = if (s.isNullOrEmpty()) {
                "--"
            } else {
                s.toString()
            }
            activity.binding.tvRadioTips.text = activity.buildRadioTips(rate)
        } else {
            //按金额跟单
            var amount = DecimalUtil.getSafeDouble(s.toString())
            // Amounts of zero or below show "--" instead of a number; positive amounts drop
            // trailing zeros, so 20.50 gives "20.5 USDT".
            val fundStr = if (amount > 0) {
                DecimalUtil.getSafeBigDecimal(amount).stripTrailingZeros().toPlainString() + " USDT"
            } else {
                "-- USDT"
            }
            val tips: String =
                activity.getString(R.string.app_follower_setting_fund_tips, fundStr)
            val spannableString = SpannableStringUtil.applyTextBold(
                activity, tips, fundStr, 13,
                ResourcesCompat.getColor(activity.resources, R.color.f_text_1, null)
            )
            activity.binding.tvFixedAmountTips.text = spannableString
        }
    }
}

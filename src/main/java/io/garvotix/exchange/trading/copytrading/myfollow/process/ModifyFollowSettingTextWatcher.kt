/*
 * Refreshes tip text as the user types, with mode choosing which tip. Mode 0 rebuilds the
 * fund-limit tip with the formatted amount in bold. Any other mode rebuilds the follow-rate tip
 * through the activity's buildRadioTips.
 */
package io.garvotix.exchange.trading.copytrading.myfollow.process

import android.text.Editable
import android.text.SpannableString
import androidx.core.content.res.ResourcesCompat
import watcher.SimpleTextWatcher
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.SpannableStringUtil
import io.fubit.exchange.R

class ModifyFollowSettingTextWatcher(private val activity: ModifyFollowSettingActivity, private val mode: Int) :
    SimpleTextWatcher() {

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {
                val fundLimit = s.toString().let {
                    val value = DecimalUtil.getSafeDouble(it)
                    // Only positive values are formatted; zero or below shows "-- USDT". Stripping
                    // zeros and then calling toPlainString turns "150.00" into "150 USDT" and
                    // keeps 100 from printing as 1E+2.
                    if (value > 0) DecimalUtil.getSafeBigDecimal(value).stripTrailingZeros()
                        .toPlainString() + " USDT" else "-- USDT"
                }
                // The same fundLimit string is both inserted into the message and passed as the
                // span to make bold.
                val tips: SpannableString = SpannableStringUtil.applyTextBold(
                    activity,
                    activity.getString(R.string.app_follower_setting_fund_tips, fundLimit),
                    fundLimit, 13, ResourcesCompat.getColor(activity.resources, R.color.f_text_1, null)
                )
                activity.binding.tvFundTips.text = tips
            }
            else -> {
                // A null or empty input shows "--" in place of the rate.
                val ratePercent = if (s.isNullOrEmpty()) "--" else s.toString()
                activity.binding.tvRadioTips.text = activity.buildRadioTips(ratePercent)
            }
        }
    }
}

/*
 * Styles the max-fund span with the f_text_1 color and bold weight; FollowSettingSpanLambda
 * applies it to the "<fund> USDT" text.
 */
package io.garvotix.exchange.trading.copytrading.trader.setting

import io.garvotix.exchange.utils.DslSpanBuilder
import io.fubit.exchange.R

class MaxFundBoldColorLambda(private val activity: FollowerOrderSettingActivity) : (DslSpanBuilder) -> Unit {
    override fun invoke(dslBuilder: DslSpanBuilder) {
        dslBuilder.setColor(activity.getColor(R.color.f_text_1))
        dslBuilder.setBold()
    }
}

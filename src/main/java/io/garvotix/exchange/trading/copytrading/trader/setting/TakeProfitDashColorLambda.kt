/*
 * Colors the take-profit placeholder "--" with f_green; FollowSettingSpanLambda uses it when no
 * take profit is set.
 */
package io.garvotix.exchange.trading.copytrading.trader.setting

import io.garvotix.exchange.utils.DslSpanBuilder
import io.fubit.exchange.R

class TakeProfitDashColorLambda(private val activity: FollowerOrderSettingActivity) : (DslSpanBuilder) -> Unit {
    override fun invoke(dslBuilder: DslSpanBuilder) {
        dslBuilder.setColor(activity.getColor(R.color.f_green))
    }
}

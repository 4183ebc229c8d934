/*
 * Colors the stop-loss placeholder "--" with f_red; FollowSettingSpanLambda uses it when no stop
 * loss is set.
 */
package io.garvotix.exchange.trading.copytrading.trader.setting

import io.garvotix.exchange.utils.DslSpanBuilder
import io.fubit.exchange.R

class StopLossDashColorLambda(private val activity: FollowerOrderSettingActivity) : (DslSpanBuilder) -> Unit {
    override fun invoke(dslBuilder: DslSpanBuilder) {
        dslBuilder.setColor(activity.getColor(R.color.f_red))
    }
}

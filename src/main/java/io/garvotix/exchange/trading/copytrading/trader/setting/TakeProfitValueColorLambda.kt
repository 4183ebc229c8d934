/*
 * Colors a formatted take-profit percentage with f_green; FollowSettingSpanLambda uses it when a
 * take-profit value exists.
 */
package io.garvotix.exchange.trading.copytrading.trader.setting

import io.garvotix.exchange.utils.DslSpanBuilder
import io.fubit.exchange.R

class TakeProfitValueColorLambda(private val activity: FollowerOrderSettingActivity) : (DslSpanBuilder) -> Unit {
    override fun invoke(dslBuilder: DslSpanBuilder) {
        dslBuilder.setColor(activity.getColor(R.color.f_green))
    }
}

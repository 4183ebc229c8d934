/*
 * Dispatches Rx values to one of several screens chosen by an integer kind, casting both the
 * stored target and the emitted value to the types that kind expects. Kinds 0, 4, 5 and 6 treat
 * the value as a Boolean that enables a submit or calculate button. Kinds 1 and 2 increment a view
 * model's page counter when a page result arrives, and kind 3 refreshes a funding countdown. Any
 * other kind forwards a View to a click callback. A target or value of the wrong type throws
 * ClassCastException.
 */
package io.garvotix.exchange.trading.copytrading.trader

import android.view.View
import callback.ConditionalOrderTypeCallback
import app.display.DateUtils
import io.garvotix.exchange.base.entity.RhPageResult
import io.garvotix.exchange.trading.copytrading.trader.follow.FollowViewModel
import io.garvotix.exchange.trading.copytrading.viewmodel.TraderViewModel
import io.garvotix.exchange.trading.ui.futures.FuturesDepthFragment
import io.garvotix.exchange.trading.ui.futures.calculator.CalculatorClosePositionFragment
import io.garvotix.exchange.trading.ui.futures.calculator.CalculatorLiquidationFragment
import io.garvotix.exchange.trading.ui.futures.calculator.CalculatorRewardFragment
import io.garvotix.exchange.utils.UIUtils
import io.reactivex.functions.Consumer

class TraderApplyConsumer(
    private val target: Any,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                (target as TraderApplyActivity).binding.btnSubmit.isEnabled = t as Boolean
            }
            1 -> {
                // The result is never read. The cast only makes a value of another type fail
                // before the counter is incremented.
                val result = t as RhPageResult<*>
                (target as FollowViewModel).page++
            }
            2 -> {
                val result = t as RhPageResult<*>
                (target as TraderViewModel).page++
            }
            3 -> {
                val activity = target as FuturesDepthFragment
                // The let block skips the update when this binding field is null.
                activity.binding.tvFuturesFundingTime?.let {
                    // The countdown is written only after an end time has been set. The shown
                    // duration is the end time minus now, so an end 90,000 ms ahead formats 90,000
                    // ms.
                    if (activity.endTime > 0L) it.text = DateUtils.formatDuration(activity.endTime - System.currentTimeMillis())
                }
            }
            4 -> {
                val activity = target as CalculatorClosePositionFragment
                activity.binding.mbtCalculator.isEnabled = (t as Boolean)
            }
            5 -> {
                val activity = target as CalculatorLiquidationFragment
                activity.binding.mbtCalculator.isEnabled = (t as Boolean)
            }
            6 -> {
                val activity = target as CalculatorRewardFragment
                activity.binding.mbtCalculator.isEnabled = (t as Boolean)
            }
            else -> {
                UIUtils.invokeClickListener(target as ConditionalOrderTypeCallback, t as View)
            }
        }
    }
}

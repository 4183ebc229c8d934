package io.garvotix.exchange.trading.copytrading.trader.profit

import io.garvotix.exchange.utils.DslSpannableStringBuilder
import io.fubit.exchange.R

/**
 * Text of the futures-pairs tooltip on the profit screen.
 */
class OnAddTextAction(private val activity: TraderProfitActivity) : (DslSpannableStringBuilder) -> Unit {
    override fun invoke(builder: DslSpannableStringBuilder) {
        builder.addText(activity.getString(R.string.cp_trader_futures_tips))
    }
}

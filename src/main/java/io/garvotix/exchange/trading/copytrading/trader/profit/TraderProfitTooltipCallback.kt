/*
 * Fills a tooltip TextView with spannable text through buildSpannableString and an OnAddTextAction
 * bound to the profit activity.
 */
package io.garvotix.exchange.trading.copytrading.trader.profit

import android.widget.TextView
import io.garvotix.exchange.utils.buildSpannableString

class TraderProfitTooltipCallback internal constructor(private val activity: TraderProfitActivity) {

    fun applySpan(view: TextView?, content: CharSequence) {
        buildSpannableString(view, OnAddTextAction(activity))
    }
}

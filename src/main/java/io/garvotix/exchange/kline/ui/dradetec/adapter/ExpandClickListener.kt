package io.garvotix.exchange.kline.ui.dradetec.adapter

import android.view.View
import android.widget.TextView
import io.garvotix.exchange.trading.copytrading.trader.detail.TraderDetailActivityHolder

/**
 * Expands and folds a long text. The text view is selected while it shows the short text;
 * a click shows the full text (and unselects it) or the short text again. Kind 1 is the trader
 * bio of the trader detail page (holder: TraderDetailActivityHolder), whose header is laid out
 * again for the new height.
 */
class ExpandClickListener(
    private val textView: TextView,
    private val fullText: CharSequence,
    private val shortText: CharSequence,
    private val holder: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (textView.isSelected) {
            textView.text = fullText
            textView.isSelected = false
        } else {
            textView.text = shortText
            textView.isSelected = true
        }
        when (kind) {
            1 -> (holder as TraderDetailActivityHolder)._act.binding.appBar.requestLayout()
            else -> textView.requestLayout()
        }
    }
}

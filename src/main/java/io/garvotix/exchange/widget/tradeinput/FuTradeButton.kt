/*
 * Material button whose text has two lines built by applySpannableText: title, a line break, then
 * subTitle drawn at DensityUtil2's sub-text size. setContent replaces both parts and setMarginText
 * only the subtitle, and each rebuilds the text at once.
 */
package io.garvotix.exchange.widget.tradeinput

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import app.display.DensityUtil2
import io.garvotix.exchange.utils.buildSpannableString
import io.fubit.exchange.R

class FuTradeButton : MaterialButton {

    lateinit var title: String
    lateinit var subTitle: String

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(
        context, attrs, defStyleAttr
    )

    /**
     * Runs for every constructor. It renders a placeholder title and a "cost:-- USDT" line, then
     * blanks both fields, so the placeholder stays on screen while the stored parts are empty.
     */
    init {
        title = resources.getString(R.string.app_futures_trade_open_long)
        subTitle = "${resources.getString(R.string.app_futures_cost)}:-- USDT"
        applySpannableText()
        title = ""
        subTitle = ""
    }

    fun applySpannableText() {
        buildSpannableString(this) {
            addText("$title\n")
            addText(subTitle) {
                setSize(DensityUtil2.getSubTextSize(context))
            }
        }
    }

    /**
     * If the title is still blank from init, setMarginText("12.5") renders an empty first line
     * followed by the cost label and ":12.5".
     */
    fun setMarginText(margin: String) {
        this.subTitle = "${resources.getString(R.string.app_futures_cost)}:$margin"
        applySpannableText()
    }

    fun setContent(title: String, subTitle: String) {
        this.title = title
        this.subTitle = subTitle
        applySpannableText()
    }

    override fun setText(charSequence: CharSequence?, bufferType: TextView.BufferType?) {
        super.setText(charSequence, bufferType)
    }
}

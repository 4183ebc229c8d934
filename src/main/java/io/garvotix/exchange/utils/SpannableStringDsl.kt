/*
 * Turns a builder block into styled text on a TextView. Each addText appends one piece to a shared
 * SpannableStringBuilder, and a fresh SpanStyle per piece collects its colour, bold, size and
 * click settings; apply then sets the matching spans over that piece's range. Once the block has
 * run, a link movement method is installed only when some piece set a click handler, and the text
 * is set last.
 */
@file:JvmName("SpannableStringDsl")

package io.garvotix.exchange.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

/**
 * Sets this text view's text to the pieces [init] adds (see [DslSpannableStringBuilder]).
 */
fun TextView.buildSpannableString(init: DslSpannableStringBuilder.() -> Unit) {
    val builder = SpannableTextBuilder()
    builder.init()
    // Without LinkMovementMethod, taps on a ClickableSpan never reach its onClick; the transparent
    // highlight hides the press tint.
    if (builder.clickable) {
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }
    text = builder.text
}

/** As [TextView.buildSpannableString], for a view that may be null (then nothing happens). */
@JvmName("buildSpannableStringFor")
fun buildSpannableString(view: TextView?, init: DslSpannableStringBuilder.() -> Unit) {
    view?.buildSpannableString(init)
}

private class SpannableTextBuilder : DslSpannableStringBuilder {

    val text = SpannableStringBuilder()
    var clickable = false

    override fun addText(text: String?) {
        this.text.append(text ?: "")
    }

    override fun addText(text: String?, method: DslSpanBuilder.() -> Unit) {
        // The start is read before appending so the range covers only this piece: after "12",
        // appending "/50" gives start 2 and end 5.
        val start = this.text.length
        this.text.append(text ?: "")
        val end = this.text.length
        val style = SpanStyle()
        style.method()
        style.apply(this.text, start, end)
        // A single piece with a click handler is enough to switch on link handling for the whole
        // view.
        if (style.click != null) clickable = true
    }
}

private class SpanStyle : DslSpanBuilder {

    private var color: Int? = null
    private var bold = false
    private var size: Int? = null
    var click: (() -> Unit)? = null
    private var underline = false

    override fun setColor(color: Int) {
        this.color = color
    }

    override fun setBold() {
        bold = true
    }

    override fun setSize(size: Int) {
        this.size = size
    }

    override fun onClick(underline: Boolean, onClick: () -> Unit) {
        this.underline = underline
        click = onClick
    }

    fun apply(text: SpannableStringBuilder, start: Int, end: Int) {
        // A null or empty piece leaves start equal to end, so no span is set for it.
        if (start >= end) return
        val flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        click?.let { action ->
            val spanColor = color
            val withUnderline = underline
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = action()

                override fun updateDrawState(ds: TextPaint) {
                    // Keeps the piece's own colour instead of the theme's link colour.
                    if (spanColor != null) ds.color = spanColor
                    ds.isUnderlineText = withUnderline
                }
            }, start, end, flags)
        }
        color?.let { text.setSpan(ForegroundColorSpan(it), start, end, flags) }
        size?.let { text.setSpan(AbsoluteSizeSpan(it), start, end, flags) }
        if (bold) text.setSpan(StyleSpan(Typeface.BOLD), start, end, flags)
    }
}

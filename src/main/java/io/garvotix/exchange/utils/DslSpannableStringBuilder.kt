package io.garvotix.exchange.utils

/**
 * Builds a text of styled pieces, used through [buildSpannableString]:
 * ```
 * textView.buildSpannableString {
 *     addText("12")  { setColor(green); setBold() }
 *     addText("/50")
 * }
 * ```
 */
interface DslSpannableStringBuilder {

    /** Appends [text] with the default style. */
    fun addText(text: String?)

    /** Appends [text] styled by [method]. */
    fun addText(text: String?, method: DslSpanBuilder.() -> Unit)
}

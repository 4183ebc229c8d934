package io.garvotix.exchange.utils

/**
 * The style of one piece of text added through [DslSpannableStringBuilder.addText].
 */
interface DslSpanBuilder {

    /** Text colour, as a colour int. */
    fun setColor(color: Int)

    /** Bold type. */
    fun setBold()

    /** Text size in pixels. */
    fun setSize(size: Int)

    /**
     * Makes the piece clickable; [underline] draws the usual link underline. The text view gets
     * a link movement method so the click reaches [onClick].
     */
    fun onClick(underline: Boolean = false, onClick: () -> Unit)
}

package widget.listener

/**
 * Called by the x-widget inputs (XTPSLInputLayout) after their text changes, with the new text.
 */
fun interface InputValueListener {
    fun onValueChanged(value: String)
}

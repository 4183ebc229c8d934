package listener

/** Told the new text after the Calculator input layout's text changed. */
fun interface CalculatorAfterTextChangeListener {
    fun onAfterTextChange(value: String)
}

package listener

/** Told the new text after the CloseOrder input layout's text changed. */
fun interface CloseOrderAfterTextChangeListener {
    fun onAfterTextChange(value: String)
}

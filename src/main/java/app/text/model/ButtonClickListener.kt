package app.text.model

/**
 * The confirm button of a dialog (SampleDialogFragment, EmptyLayout's custom button) was pressed.
 */
fun interface ButtonClickListener {
    fun onButtonClick()
}

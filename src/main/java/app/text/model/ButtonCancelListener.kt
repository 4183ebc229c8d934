package app.text.model

/**
 * The cancel button of a SampleDialogFragment was pressed.
 */
interface ButtonCancelListener {
    fun onCancel()
}

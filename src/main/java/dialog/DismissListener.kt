package dialog

/**
 * Told when a dialog has been dismissed (SampleDialogFragment.stateListener).
 */
interface DismissListener {
    fun onDismiss()
}

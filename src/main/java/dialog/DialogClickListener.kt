package dialog

import android.view.View
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment

/**
 * The two buttons of SampleDialogFragment: kind 0 is the OK button, which closes the dialog and
 * then calls its buttonClickListener; any other kind is the close button, which closes the
 * dialog and then calls its cancelListener. The listener is read before dismiss, because
 * dismiss clears it.
 */
class DialogClickListener(
    private val fragment: SampleDialogFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val listener = fragment.buttonClickListener
                fragment.dismiss()
                listener?.onButtonClick()
            }
            else -> {
                val listener = fragment.cancelListener
                fragment.dismiss()
                listener?.onCancel()
            }
        }
    }
}

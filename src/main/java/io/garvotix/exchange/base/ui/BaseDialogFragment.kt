package io.garvotix.exchange.base.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Base of the centred dialogs. The window has no title and a transparent background, so the
 * layout draws its own card; its width is widthRatio of the screen width and its height wraps
 * the content.
 */
open class BaseDialogFragment : DialogFragment() {

    /** Receives the status messages the dialog reports; null reports nothing. */
    @JvmField
    var baseDialogCallback: BaseDialogCallback? = null

    /** Share of the screen width the dialog window takes, 1.0 for the full width. */
    @JvmField
    var widthRatio: Float = DEFAULT_WIDTH_RATIO

    fun getHostActivity(): FragmentActivity {
        return requireActivity()
    }

    fun getHostContext(): Context {
        return requireContext()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val width = (resources.displayMetrics.widthPixels * widthRatio).toInt()
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}

private const val DEFAULT_WIDTH_RATIO = 0.85f

package io.garvotix.exchange.base.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the bottom sheets. The sheet opens fully expanded, skips the collapsed state when
 * dragged down (it closes instead) and has a transparent container, so the layout draws its own
 * rounded top.
 */
open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /** Receives the status messages the dialog reports; null reports nothing. */
    @JvmField
    var baseDialogCallback: BaseDialogCallback? = null

    fun getHostActivity(): FragmentActivity {
        return requireActivity()
    }

    fun getHostContext(): Context {
        return requireContext()
    }

    override fun onStart() {
        super.onStart()
        val sheetDialog = dialog as? BottomSheetDialog ?: return
        sheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT)
        val behavior = sheetDialog.behavior
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        setUpBehavior(behavior)
    }

    /** Lets subclasses adjust the sheet behaviour after it has been expanded. */
    protected open fun setUpBehavior(behavior: BottomSheetBehavior<*>) {}
}

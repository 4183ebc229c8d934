package io.garvotix.exchange.base.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet that can't be dragged: it stays expanded until a button, Back or a touch
 * outside closes it, so forms inside it scroll without moving the sheet.
 */
open class BaseNoDragBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    /** The sheet's behaviour, once the content is laid out (DispatchRunnable case 10). */
    @JvmField
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /** Puts a drag that started back to expanded, so the sheet can't be dragged away. */
    @JvmField
    val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    override fun setUpBehavior(behavior: BottomSheetBehavior<*>) {
        behavior.isDraggable = false
    }
}

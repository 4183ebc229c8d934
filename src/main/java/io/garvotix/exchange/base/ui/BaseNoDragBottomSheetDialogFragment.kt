package io.garvotix.exchange.base.ui

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet that can't be dragged: it stays expanded until a button, Back or a touch
 * outside closes it, so forms inside it scroll without moving the sheet.
 */
open class BaseNoDragBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    override fun setUpBehavior(behavior: BottomSheetBehavior<*>) {
        behavior.isDraggable = false
    }
}

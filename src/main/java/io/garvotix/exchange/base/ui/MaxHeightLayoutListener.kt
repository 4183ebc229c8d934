/*
 * Global layout listener that sizes a BaseMaxHeightBottomDialogFragment to fit its content. It
 * reads the visible window frame into the fragment's shared Rect and caps the height at the
 * smaller of that frame and maxHeightPx. It gives the scroll container whatever is left after the
 * title bar and footer, up to the content's own height. It writes new layout params to the
 * container and the dialog window only when either height differs from its current value.
 */
package io.garvotix.exchange.base.ui

import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

class MaxHeightLayoutListener(private val fragment: BaseMaxHeightBottomDialogFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        fragment.frameBinding?.let {

            val rect = fragment.visibleFrame
            // The frame shrinks when something such as the soft keyboard covers part of the
            // window, which pulls the dialog cap down.
            fragment.rootView?.getWindowVisibleDisplayFrame(rect)

            // Example: with a 1600 cap, a 1800 frame falls back to 1600, while a 1000 frame stays
            // 1000.
            val providedHeight = rect.bottom - rect.top
            val maxHeight = fragment.maxHeightPx.toInt()
            // Use the visible frame height only while it is non-empty and below the cap
            val visibleHeight =
                if (providedHeight in 1 until maxHeight) providedHeight else maxHeight

            val targetView = it.svMaxHeightFragment
            // Child 0 is the view added from createContentView.
            val actualHeight = targetView.getChildAt(0).height

            val availableMaxHeight = visibleHeight - it.llTitleBar.height

            // Example: frame 1000, title 100, footer 150, content 1500 gives a container height of
            // min(1500, 750) = 750 and a window height of 1000.
            val desiredHeight =
                Math.min(actualHeight, availableMaxHeight - it.llcBottom.height)
            val targetViewHeight = it.llTitleBar.height.plus(desiredHeight)
            val dialogWindowHeight = targetViewHeight.plus(it.llcBottom.height)

            // Setting layout params triggers another layout pass. This check makes that pass a
            // no-op once the sizes are stable.
            if (targetView.layoutParams.height != desiredHeight
                || fragment.dialog?.window?.attributes?.height != dialogWindowHeight
            ) {
                targetView.layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, desiredHeight)
                fragment.dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    dialogWindowHeight)
            }
        }
    }
}

package io.garvotix.exchange.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import io.garvotix.exchange.widget.scrollview.HolderNestedScrollView

/**
 * Vertical container of page scroll views (HolderNestedScrollView children). [activeScrollView] is
 * the one on screen.
 */
class VerticalScrollLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /**
     * The visible HolderNestedScrollView child, else the first one. A layout without one gets an
     * empty one added, so there is always a scroll view to size.
     */
    val activeScrollView: HolderNestedScrollView
        get() {
            var first: HolderNestedScrollView? = null
            for (i in 0 until childCount) {
                val child = getChildAt(i) as? HolderNestedScrollView ?: continue
                if (child.visibility == View.VISIBLE) return child
                if (first == null) first = child
            }
            return first ?: HolderNestedScrollView(context).also {
                addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
        }
}

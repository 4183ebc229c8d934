package io.garvotix.exchange.widget.scrollview

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * NestedScrollView with a placeholder of [holderHeight] px above its content, so the content
 * starts below a header laid over the top of it and scrolls up under the header.
 */
class HolderNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : NestedScrollView(context, attrs) {

    var holderHeight: Int = 0
        set(value) {
            if (field == value) return
            field = value
            clipToPadding = false
            setPadding(paddingLeft, value, paddingRight, paddingBottom)
        }
}

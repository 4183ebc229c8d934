/*
 * Caps a ScrollView's height. Every constructor runs applyAttributes, which fixes maxHeight from
 * the XML attribute or a screen-based default. onMeasure then narrows the height spec from the
 * parent before normal ScrollView measuring.
 */
package io.garvotix.exchange.widget.scrollview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import app.display.DensityUtil2
import app.resources.AttrStyleables
import kotlin.math.min

class MaxHeightScrollView : ScrollView {

    var maxHeight = 0

    constructor(context: Context) : super(context) {
        applyAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context,
        attrs,
        defStyle
    ) {
        applyAttributes(context, attrs)
    }

    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // The default is 80% of DensityUtil2's screen height less dp2px(130). For example, a 2000
        // px screen with dp2px returning 390 gives 1210 px.
        val maxHeightDefault = DensityUtil2.getScreenHeight(context) * 0.8f - DensityUtil2.dp2px(context, 130f)
        if (attrs != null) {
            val a =
                context.obtainStyledAttributes(attrs, AttrStyleables.MaxHeightScrollView)
            // index 0 is the max height attribute
            maxHeight = a.getDimension(
                0,
                maxHeightDefault
            )
                .toInt()
            a.recycle()
        }
        // This branch is also reached when attrs is null, since the field is still 0. An attribute
        // value of 0 likewise falls back to the default.
        if (maxHeight == 0) {
            maxHeight = maxHeightDefault.toInt()
        }
        // The default is also a ceiling: an XML value of 1500 against a 1210 default ends as 1210,
        // so XML can only lower the cap.
        maxHeight = min(maxHeight, maxHeightDefault.toInt())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureSpec = View.MeasureSpec.getSize(heightMeasureSpec)
        // Also bounded by the size the parent offers. The original mode is kept, so an EXACTLY
        // spec stays exact at the smaller size; an UNSPECIFIED spec becomes AT_MOST the cap.
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        // The local maxHeight shadows the field, and this.maxHeight is the cap. A cap of 0 or less
        // passes the parent's size and mode through unchanged. For example, AT_MOST 1500 with a
        // cap of 1210 becomes AT_MOST 1210.
        val unbounded = heightMode == View.MeasureSpec.UNSPECIFIED && this.maxHeight > 0
        val maxHeight = if (unbounded) this.maxHeight
        else if (this.maxHeight > 0) min(this.maxHeight, measureSpec) else measureSpec
        val maxScrollViewMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(maxHeight, if (unbounded) View.MeasureSpec.AT_MOST else heightMode)
        super.onMeasure(widthMeasureSpec, maxScrollViewMeasureSpec)
    }
}

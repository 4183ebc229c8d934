/*
 * Inflates view_page_textview into itself from whichever constructor is used, so XML and
 * code-built instances get the same children; it adds no behaviour of its own.
 */
package io.garvotix.exchange.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import io.fubit.exchange.R

class PageTextView : LinearLayout {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_page_textview, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_page_textview, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_page_textview, this)
    }
}

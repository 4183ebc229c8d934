package io.garvotix.exchange.widget

import android.widget.TextView

/**
 * Click on a button of [ExchangePercentClosePositionLayout]: the button and its fraction of the
 * position (0.25, 0.5, 0.75 or 1.0).
 */
fun interface PercentClickListener {
    fun onClick(view: TextView, percent: Double)
}

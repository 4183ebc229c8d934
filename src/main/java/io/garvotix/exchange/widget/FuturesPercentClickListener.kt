package io.garvotix.exchange.widget

import android.widget.TextView

/**
 * Click on a button of [FuturesExchangePercentLayout]: the button and its whole percent
 * (10, 25, 50 or 100).
 */
fun interface FuturesPercentClickListener {
    fun onClick(view: TextView, percent: Int)
}

/*
 * Routes a dialog footer button click to the left or right callback of a DialogBottomConfig.
 */
package io.garvotix.exchange.base.ui

import android.view.View

class DialogButtonClickListener(
    private val config: DialogBottomConfig,
    private val buttonSide: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any side other than BUTTON_SIDE_LEFT runs rightAction. A null callback makes the click
        // do nothing.
        when (buttonSide) {
            BUTTON_SIDE_LEFT -> config.leftAction?.invoke(v)
            else -> config.rightAction?.invoke(v)
        }
    }

    companion object {
        const val BUTTON_SIDE_LEFT = 0
        const val BUTTON_SIDE_RIGHT = 1
    }
}

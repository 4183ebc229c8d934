/*
 * Labels and optional click callbacks for the two bottom buttons of a dialog.
 */
package io.garvotix.exchange.base.ui

import android.view.View

data class DialogBottomConfig(
    val showLeftBtn: Boolean = true,
    val showRightBtn: Boolean = true,
    val leftText: String?,
    val rightText: String?,
    val leftAction: ((View) -> Unit)? = null,
    val rightAction: ((View) -> Unit)? = null
)

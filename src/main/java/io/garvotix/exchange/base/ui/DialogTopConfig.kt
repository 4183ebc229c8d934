/*
 * Optional left, middle and right header actions for a dialog.
 */
package io.garvotix.exchange.base.ui

data class DialogTopConfig(
    val leftAction: HeaderActionConfig? = null,
    val middleAction: HeaderActionConfig? = null,
    val rightAction: HeaderActionConfig? = null
)

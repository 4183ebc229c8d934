/*
 * Runs a stored click callback for a dialog header action, tagged with one of three position
 * constants.
 */
package io.garvotix.exchange.base.ui

import android.view.View

class ActionClickListener(
    private val actionType: Int,
    private val action: (View) -> Unit
) : View.OnClickListener {

    /**
     * Every branch, the else included, invokes action with the clicked view, so actionType does
     * not change what runs.
     */
    override fun onClick(v: View) {
        when (actionType) {
            TOP_LEFT_ACTION -> {
                action.invoke(v)
            }
            TOP_MIDDLE_ACTION -> {
                action.invoke(v)
            }
            TOP_RIGHT_ACTION -> {
                action.invoke(v)
            }
            else -> {
                action.invoke(v)
            }
        }
    }

    companion object {
        const val TOP_LEFT_ACTION = 0
        const val TOP_MIDDLE_ACTION = 1
        const val TOP_RIGHT_ACTION = 2
    }
}

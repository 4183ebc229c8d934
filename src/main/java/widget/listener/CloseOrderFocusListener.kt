/*
 * Focus listener for XCloseOrderInputLayout. Mode 0 mirrors focus onto the container's selected
 * state; other modes only move the cursor to the end when focus is gained.
 */
package widget.listener

import android.view.View

import io.garvotix.exchange.widget.x_widget.XCloseOrderInputLayout

class CloseOrderFocusListener(
    private val layout: XCloseOrderInputLayout,
    private val mode: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (mode) {
            0 -> layout.binding.inputContainer.isSelected = hasFocus
            else -> {
                if (hasFocus) {
                    layout.moveCursorToEnd()
                }
            }
        }
    }

}

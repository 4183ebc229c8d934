/*
 * Focus listener for XCalculatorInputLayout. It mirrors focus onto the input container's selected
 * state, and in any mode other than 0 it also moves the cursor to the end when focus is gained.
 */
package widget.listener

import android.view.View

import io.garvotix.exchange.widget.x_widget.XCalculatorInputLayout

class CalculatorInputFocusListener(private val layout: XCalculatorInputLayout, private val mode: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (mode) {
            0 -> layout.binding.inputContainer.isSelected = hasFocus
            else -> {
                layout.binding.inputContainer.isSelected = hasFocus
                if (hasFocus) {
                    layout.moveCursorToEnd()
                }
            }
        }
    }

}

/*
 * Click listener for XTPSLInputLayout whose mode picks the action. Mode 0 always clicks and
 * focuses edContent and shows the keyboard, and mode 1 forwards to menuClickListener. Other modes
 * do the same focusing plus a cursor move, but only when the layout's inputMode guards pass.
 */
package widget.listener

import android.view.View

import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.widget.x_widget.XTPSLInputLayout

class TPSLClickListener(private val layout: XTPSLInputLayout, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                layout.binding.edContent.callOnClick()
                layout.binding.edContent.requestFocus()
                Utils.showKeyBoard(layout.binding.edContent)
            }

            1 -> {
                if ((layout.inputMode != 1 || layout.inputEnabled)) {
                    layout.menuClickListener?.onClick(v)

                }
            }

            else -> {
                // Each clause blocks one inputMode: 1 needs inputEnabled, 2 needs positionMode to
                // be false, and 3 needs takeProfitMode. Any other inputMode passes all three.
                if ((layout.inputMode != 1 || layout.inputEnabled)
                    && (layout.inputMode != 2 || !layout.positionMode)
                    && (layout.inputMode != 3 || layout.takeProfitMode)
                ) {
                    layout.binding.edContent.callOnClick()
                    layout.binding.edContent.requestFocus()
                    Utils.showKeyBoard(layout.binding.edContent)
                    layout.moveCursorToEnd()
                }
            }

        }
    }

}

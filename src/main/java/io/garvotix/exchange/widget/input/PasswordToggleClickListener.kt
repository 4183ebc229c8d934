/*
 * Handles clicks on an XInputEditTextLayout's end icon, choosing behaviour from the action code
 * fixed at construction: 0 toggles whether the input's text is masked, and any other value empties
 * the input. The layout's autoClearEnabled flag serves as the masked state, so it, the icon and
 * the transformation method are switched together.
 */
package io.garvotix.exchange.widget.input

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import io.fubit.exchange.R

/**
 * ClickListener that toggles the visibility of a password or clears the input
 */
class PasswordToggleClickListener(
    private val layout: XInputEditTextLayout,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // True means the text is currently masked, so it is revealed and the icon shows
                // visibility-on; false does the reverse.
                if (layout.autoClearEnabled) {
                    layout.binding.etInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    layout.autoClearEnabled = false
                    layout.binding.ivEndIcon.setImageResource(R.drawable.svg_visibility_on)
                } else {
                    layout.binding.etInput.transformationMethod = PasswordTransformationMethod.getInstance()
                    layout.autoClearEnabled = true
                    layout.binding.ivEndIcon.setImageResource(R.drawable.svg_visibility_off)
                }
                // Swapping the transformation method can move the cursor, so it is put back at the
                // end of the text.
                layout.binding.etInput.setSelection(layout.binding.etInput.editableText.length)
                layout.binding.etInput.setTextIsSelectable(false)
            }
            else -> {
                layout.binding.etInput.editableText.clear()
            }
        }
    }
}

/*
 * Handles clicks on an input layout's end icon or clear button. In password-toggle mode each click
 * flips the edit text between masked and plain display, flips enabledFlag and swaps the icon to
 * match. In any other mode the click empties the field.
 */
package io.garvotix.exchange.widget.input

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import io.fubit.exchange.R

class FInputClickListener internal constructor(
    private val fInputEditTextLayout: FInputEditTextLayout,
    private val clickMode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any clickMode other than PASSWORD_TOGGLE_MODE, DEFAULT_MODE included, takes the else
        // branch and clears the text in place.
        when (clickMode) {
            PASSWORD_TOGGLE_MODE -> {
                if (fInputEditTextLayout.enabledFlag) { // Reveal the masked password.
                    fInputEditTextLayout.binding.etInput.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    // enabledFlag true means the text is currently masked, so the next click
                    // reveals it; false means the next click masks it again.
                    fInputEditTextLayout.enabledFlag = false
                    fInputEditTextLayout.binding.ivEndIcon.setImageResource(R.drawable.svg_visibility_on)
                } else { // Mask the visible password.
                    fInputEditTextLayout.binding.etInput.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    fInputEditTextLayout.enabledFlag = true
                    fInputEditTextLayout.binding.ivEndIcon.setImageResource(R.drawable.svg_visibility_off)
                }
                // keep the text cursor at the end of the text.
                fInputEditTextLayout.binding.etInput.setSelection(fInputEditTextLayout.binding.etInput.editableText.length)
                fInputEditTextLayout.binding.etInput.setTextIsSelectable(false)
            }
            else -> fInputEditTextLayout.binding.etInput.editableText.clear()
        }
    }

    companion object {
        const val PASSWORD_TOGGLE_MODE = 0
        const val DEFAULT_MODE = 1
    }

}

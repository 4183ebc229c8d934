package io.garvotix.exchange.widget.input

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import app.account.ui.InputTextWatcher

/**
 * A text field with a clear icon at its end; the icon shows only while the field holds text
 * (InputTextWatcher kind 5) and a tap on it empties the field.
 */
class AsdEditedTextLayout : LinearLayout {

    private val editText: EditText = EditText(context)
    val clearIcon: ImageView = ImageView(context)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        editText.background = null
        editText.isSingleLine = true
        addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        clearIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        clearIcon.visibility = View.GONE
        clearIcon.setOnClickListener { editText.text?.clear() }
        addView(clearIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        editText.addTextChangedListener(InputTextWatcher(this, 5))
    }
}

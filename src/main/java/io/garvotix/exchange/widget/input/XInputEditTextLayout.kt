/*
 * Builds a composite text-input view by inflating a layout and configuring it once from XML
 * attributes in initLayout, which both constructors call. Attribute values are read into fields
 * and applied to the bound views. An inputMode switch then sets input type, padding, length
 * filters and the clear-button flag for each mode. The clear icon is wired only when clearEnabled
 * is set, no action text exists and input is enabled, and it then follows text and focus through a
 * shared watcher. Public setters later change the same bound views at runtime.
 */
package io.garvotix.exchange.widget.input

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible

import io.garvotix.exchange.databinding.ViewXInputEditTextLayoutBinding
import io.fubit.exchange.R

class XInputEditTextLayout : RelativeLayout {


    /**
     * Both constructors run initLayout right after super, so binding is set before any setter
     * runs; a constructor that skipped it would leave the lateinit binding unset and every member
     * touching it would throw.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initLayout(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(
        context,
        attributeSet,
        i
    ) {
        initLayout(context, attributeSet)
    }


    /**
     * These initializers run after the super call but before the constructor body, so the values
     * initLayout reads from XML overwrite these defaults.
     */
    private var helpText: CharSequence? = null
    var helpTextColor: Int = 0
    private var hint: CharSequence? = null
    private var actionBtnText: CharSequence? = null
    var actionTextColor: Int = 0
    var inputMode: Int = DEFAULT_INPUT_TYPE
    var maxLength: Int = 0
    var inputText: CharSequence? = null
    var inputEnabled: Boolean = true
    var autoClearEnabled: Boolean = true
    var clearEnabled = false
    /**
     * A single shared instance lets removeTextChangedListener detach exactly what was added;
     * afterTextChanged shows the clear icon only while the text is non-empty.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            binding.ivClear.isVisible = !editable.isNullOrEmpty()
        }
    }
    lateinit var binding: ViewXInputEditTextLayoutBinding


    /**
     * With non-empty helpText it leaves visibility as it is, so after showError the view stays
     * shown with the original text; the sub-text color is applied either way, replacing
     * showError's red.
     */
    fun updateHelpText() {
        if (helpText.isNullOrEmpty()) {
            binding.tvHelp.text = ""
            binding.tvHelp.visibility = GONE
        } else binding.tvHelp.text = helpText

        binding.tvHelp.setTextColor(resources.getColor(R.color.theme_txt_color_sub, null))
    }

    fun showError(msg: String) {
        binding.tvHelp.visibility = VISIBLE
        binding.tvHelp.setTextColor(resources.getColor(R.color.f_red, null))
        binding.tvHelp.text = msg
    }


    /**
     * Detaching the watcher as well as hiding the icon stops later edits from making the icon
     * reappear through afterTextChanged.
     */
    private fun hideClearButton() {
        binding.etInput.removeTextChangedListener(textWatcher)
        binding.ivClear.visibility = android.view.View.GONE
    }

    val actionText: AppCompatTextView
        get() = binding.tvActionText
    val edContent: EditText
        get() = binding.etInput
    val text: String
        get() = binding.etInput.text.toString()
    val tvCountryCode: AppCompatTextView
        get() = binding.tvCountryCode

    /**
     * Inflate attaches the layout to this view and bind looks up its children, so every later step
     * here depends on binding being set first.
     */
    protected fun initLayout(context: Context, attributeSet: AttributeSet?) {


        View.inflate(context, R.layout.view_x_input_edit_text_layout, this)
        binding = ViewXInputEditTextLayoutBinding.bind(this)


        val obtainStyledAttributes =
            context.obtainStyledAttributes(attributeSet, R.styleable.XInputEditTextLayout)

        this.helpText = obtainStyledAttributes.getText(R.styleable.XInputEditTextLayout_helpText)
        this.inputText = obtainStyledAttributes.getText(R.styleable.XInputEditTextLayout_inputText)
        this.helpTextColor = obtainStyledAttributes.getColor(
            5,
            resources.getColor(R.color.f_text_3, null)
        )
        // The default of 0 matches no branch of the switch below, leaving the edit text's input
        // type, padding and filters as the layout defines them.
        this.inputMode =
            obtainStyledAttributes.getInt(R.styleable.XInputEditTextLayout_inputMode, 0)
        clearEnabled =
            obtainStyledAttributes.getBoolean(R.styleable.XInputEditTextLayout_clearEnabled, false)
        obtainStyledAttributes.getBoolean(R.styleable.XInputEditTextLayout_autoClearEnabled, false)
        this.inputEnabled =
            obtainStyledAttributes.getBoolean(R.styleable.XInputEditTextLayout_inputEnabled, true)
        this.hint = obtainStyledAttributes.getText(R.styleable.XInputEditTextLayout_hint)
        this.maxLength =
            obtainStyledAttributes.getInt(R.styleable.XInputEditTextLayout_maxLength, 0)
        this.actionBtnText = obtainStyledAttributes.getText(R.styleable.XInputEditTextLayout_actionText)
        this.actionTextColor = obtainStyledAttributes.getColor(
            2,
            resources.getColor(R.color.f_primary1, null)
        )
        obtainStyledAttributes.recycle()

        binding.layoutInputEdit.hint = hint ?: ""


        if (!inputText.isNullOrEmpty()) binding.etInput.setText(inputText)

        // Unlike updateHelpText, this path applies the attribute color helpTextColor and
        // explicitly makes the view visible.
        if (helpText.isNullOrEmpty()) {
            binding.tvHelp.text = ""
            binding.tvHelp.visibility = GONE
        } else {
            binding.tvHelp.text = helpText
            binding.tvHelp.setTextColor(helpTextColor)
            binding.tvHelp.visibility = VISIBLE
        }

        // With action text present, the action text view replaces llActionButton; because the
        // clear-button check below requires empty action text, the clear icon is then also left
        // off.
        if (actionBtnText.isNullOrEmpty().not()) {
            binding.tvActionText.text = actionBtnText
            binding.llActionButton.visibility = View.GONE
            binding.tvActionText.visibility = View.VISIBLE
        }
        binding.tvActionText.setTextColor(actionTextColor)

        // Modes 2 and 3 force clearEnabled on and mode 4 forces it off, overriding the XML value
        // before the clear-button decision below reads it.
        when (inputMode) {
            1 -> {
                // Password mode shows the toggle icon in its masked state and blocks long-press,
                // text selection and the selection action menu on the field. It also caps input at
                // 64 characters.
                binding.ivEndIcon.visibility = android.view.View.VISIBLE
                binding.ivEndIcon.setImageResource(R.drawable.svg_visibility_off)
                binding.etInput.inputType = 129
                binding.etInput.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.ivEndIcon.setOnClickListener(
                    PasswordToggleClickListener(
                        this,
                        PASSWORD_TOGGLE_MODE
                    )
                )
                binding.etInput.isLongClickable = false
                binding.etInput.setTextIsSelectable(false)
                binding.etInput.setCustomSelectionActionModeCallback(NoOpSelectionActionModeCallback())
                binding.etInput.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(
                        64
                    )
                )
                binding.etInput.setPaddingRelative(
                    dpToPx(
                        context,
                        20
                    ), 0, dpToPx(
                        context,
                        90
                    ), 0
                )
            }
            2 -> {
                binding.ivEndIcon.visibility = android.view.View.GONE
                binding.llCountry.visibility = VISIBLE
                binding.etInput.inputType = 3
                binding.etInput.setPaddingRelative(
                    dpToPx(
                        context,
                        20
                    ), 0, dpToPx(
                        context,
                        44
                    ), 0
                )
                clearEnabled = true
            }
            3 -> {
                clearEnabled = true
                binding.etInput.inputType = 0x00000021
                binding.etInput.setPaddingRelative(
                    dpToPx(
                        context,
                        20
                    ), 0, dpToPx(
                        context,
                        44
                    ), 0
                )
            }
            4 -> {
                clearEnabled = false
                binding.etInput.inputType = 1
                binding.etInput.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(
                        6
                    )
                )
                binding.etInput.setPaddingRelative(
                    dpToPx(
                        context,
                        20
                    ), 0, dpToPx(
                        context,
                        44
                    ), 0
                )
            }
        }

        // Removing the watcher before adding it keeps it from being registered twice. The focus
        // listener hides the clear icon whenever the field loses focus, and on gaining focus shows
        // it only if text exists.
        if (clearEnabled && TextUtils.isEmpty(actionBtnText) && inputEnabled) {
            binding.etInput.removeTextChangedListener(textWatcher)
            binding.etInput.addTextChangedListener(textWatcher)
            binding.ivClear.setOnClickListener(
                PasswordToggleClickListener(
                    this,
                    CLEAR_BTN_MODE
                )
            )
            binding.etInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                binding.ivClear.isVisible = hasFocus && !binding.etInput.text.isNullOrEmpty()
            }
        } else hideClearButton()


        // A positive maxLength replaces the whole filter array, so it overrides the 64- and
        // 6-character caps set by modes 1 and 4; zero or a negative value keeps them.
        if (maxLength > 0) binding.etInput.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        binding.etInput.isEnabled = inputEnabled


    }

    fun setActionButtonClick(onClickListener: View.OnClickListener?) {
        binding.tvActionText.setOnClickListener(onClickListener)
    }

    fun setActionButtonText(actionBtnTxt: String) {
        actionBtnText = actionBtnTxt
        binding.tvActionText.text = actionBtnTxt
        binding.tvActionText.visibility = VISIBLE
    }

    fun setActionButtonTextColor(@ColorInt i: Int) {
        binding.tvActionText.setTextColor(i)
    }

    fun setHelpText(charSequence: CharSequence) {
        binding.tvHelp.text = charSequence
    }

    fun setHint(charSequence: CharSequence?) {
        binding.layoutInputEdit.hint = charSequence
    }

    /**
     * This calls hideClearButton for both true and false, so the clear icon is hidden and its
     * watcher detached either way.
     */
    fun setInputEnable(enabled: Boolean) {
        inputEnabled = enabled
        binding.etInput.isEnabled = enabled
        hideClearButton()
    }

    fun setOnChooseCountry(onClickListener: View.OnClickListener?) {
        binding.tvCountryCode.setOnClickListener(onClickListener)
    }

    fun setProgressVisible(visible: Boolean) {
        binding.progressBar.visibility = if (visible) VISIBLE else GONE
    }

    fun setText(charSequence: CharSequence?) {
        binding.etInput.setText(charSequence)
    }

    companion object {
        const val PASSWORD_TOGGLE_MODE = 0
        const val CLEAR_BTN_MODE = 1
        const val DEFAULT_INPUT_TYPE = 0
        /**
         * Scales by display density and adds 0.5 before truncating, which rounds to the nearest
         * pixel. For example, 20 at density 2.75 gives 55 + 0.5 = 55.5, which truncates to 55; 44
         * at density 1.5 gives 66.5, which truncates to 66.
         */
        fun dpToPx(context: Context, i: Int): Int {
            return (i.toFloat() * context.resources.displayMetrics.density
                    + 0.5f).toInt()
        }
    }
}

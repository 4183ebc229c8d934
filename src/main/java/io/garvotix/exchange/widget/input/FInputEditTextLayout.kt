/*
 * A compound input field inflated from one layout, with a title, subtitle, help or error line, the
 * edit field, an action label, a clear icon, an end icon, a country-code label and a progress bar.
 * Construction reads the XML attributes once in initViews, applies texts and colours, then sets up
 * the field according to inputMode. The clear icon depends on three shared values (clearEnabled,
 * actionBtnText and inputEnabled), which initViews and setInputEnable check before calling
 * attachClearButton or resetClearButton. Once attached, the text watcher and the focus handler
 * keep the icon's visibility in step with the text and with focus.
 */
package io.garvotix.exchange.widget.input

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import io.garvotix.exchange.databinding.ViewFInputEditTextLayoutBinding
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.Utils
import io.fubit.exchange.R
import toast.ToastUtil

/**
 * Only the two attribute-taking constructors exist, so the view is created from XML or with an
 * explicit AttributeSet, which may be null; each constructor runs initViews exactly once.
 */
class FInputEditTextLayout : RelativeLayout {

    /**
     * Assigned at the start of initViews; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewFInputEditTextLayoutBinding

    var enabledFlag = true

    private var titleText: CharSequence? = null
    private var titleTextColor = 0

    private var subTitle: CharSequence? = null
    private var subTitleTextColor = 0

    private var helpText: CharSequence? = null
    private var helpTextColor = 0

    private var hint: CharSequence? = null
    private var inputEnabled = true
    private var maxLength = 0
    private var actionBtnText: CharSequence? = null
    private var actionTextColor = 0
    /**
     * Starts from the XML attribute, but input modes 2, 3 and 4 overwrite it; setInputEnable and
     * onFocusChange read the final value later.
     */
    private var clearEnabled = false
    /**
     * 0 gets no mode-specific setup, so the field keeps its layout defaults; values 1 to 4 are
     * handled in initViews.
     */
    private var inputMode = DEFAULT_MODE

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context, attrs)
    }

    fun initViews(
        context: Context,
        attrs: AttributeSet?,
    ) {
        // Inflating with this as the root attaches the children to this layout, so bind(this) can
        // find them.
        inflate(context, R.layout.view_f_input_edit_text_layout, this)
        binding = ViewFInputEditTextLayoutBinding.bind(this)
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.FInputEditTextLayout)

        ta.getText(R.styleable.FInputEditTextLayout_inputText)
        helpText = ta.getText(R.styleable.FInputEditTextLayout_helpText)
        helpTextColor =
            ta.getColor(R.styleable.FInputEditTextLayout_helpTextColor, resources.getColor(R.color.f_text_3, null))
        titleText = ta.getText(R.styleable.FInputEditTextLayout_titleText)
        titleTextColor =
            ta.getColor(R.styleable.FInputEditTextLayout_titleColor, resources.getColor(R.color.f_primary1, null))

        subTitle = ta.getText(R.styleable.FInputEditTextLayout_subTitle)
        subTitleTextColor =
            ta.getColor(R.styleable.FInputEditTextLayout_subTitleTextColor, resources.getColor(R.color.f_text_2, null))

        inputMode = ta.getInt(R.styleable.FInputEditTextLayout_inputMode, DEFAULT_MODE)
        clearEnabled = ta.getBoolean(R.styleable.FInputEditTextLayout_clearEnabled, false)
        ta.getBoolean(R.styleable.FInputEditTextLayout_autoClearEnabled, false)
        inputEnabled = ta.getBoolean(R.styleable.FInputEditTextLayout_inputEnabled, true)
        hint = ta.getText(R.styleable.FInputEditTextLayout_hint)
        maxLength = ta.getInt(R.styleable.FInputEditTextLayout_maxLength, 0)
        actionBtnText = ta.getText(R.styleable.FInputEditTextLayout_actionText)
        actionTextColor =
            ta.getColor(R.styleable.FInputEditTextLayout_actionTextColor, resources.getColor(R.color.f_primary1, null))
        // Every attribute read happens above this line, because the TypedArray must not be used
        // after recycling.
        ta.recycle()

        // A missing hint attribute becomes an empty hint rather than null.
        binding.etInput.hint = hint ?: ""
        if (!helpText.isNullOrEmpty()) {
            binding.tvHelp.text = helpText
            binding.tvHelp.setTextColor(helpTextColor)
            binding.tvHelp.visibility = VISIBLE
        } else {
            binding.tvHelp.text = ""
            binding.tvHelp.visibility = GONE
        }
        if (!titleText.isNullOrEmpty()) {
            binding.tvTitle.text = titleText
            binding.tvTitle.setTextColor(titleTextColor)
            binding.tvTitle.visibility = VISIBLE
        } else {
            binding.tvTitle.text = ""
            binding.tvTitle.visibility = GONE
        }
        if (!subTitle.isNullOrEmpty()) {
            binding.tvSubTitle.text = subTitle
            binding.tvSubTitle.setTextColor(subTitleTextColor)
            binding.tvSubTitle.visibility = VISIBLE
        } else {
            binding.tvSubTitle.text = ""
            binding.tvSubTitle.visibility = GONE
        }
        // Only a non-empty action text hides llActionButton and shows tvActionText; otherwise both
        // keep their layout visibility.
        if (!actionBtnText.isNullOrEmpty()) {
            binding.tvActionText.text = actionBtnText
            binding.llActionButton.visibility = GONE
            binding.tvActionText.visibility = VISIBLE
        }
        // The colour is applied even without action text, so text set later through
        // setActionButtonText already uses it.
        binding.tvActionText.setTextColor(actionTextColor)

        when (inputMode) {
            // password with show/hide toggle
            1 -> {
                binding.ivEndIcon.visibility = VISIBLE
                binding.ivEndIcon.setImageResource(R.drawable.svg_visibility_off)
                binding.etInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.etInput.transformationMethod = PasswordTransformationMethod.getInstance()
                // The icon's selected flag holds the toggle state: selected shows plain text and
                // the open-eye icon, unselected masks the text again; only the transformation
                // method and icon differ between branches.
                binding.ivEndIcon.setOnClickListener { view ->
                    val onCheck = !view.isSelected
                    view.isSelected = onCheck
                    if (onCheck) {
                        binding.ivEndIcon.setImageResource(R.drawable.svg_visibility_on)
                        binding.etInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        binding.etInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    } else {
                        binding.ivEndIcon.setImageResource(R.drawable.svg_visibility_off)
                        binding.etInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        binding.etInput.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                }
                // Long-press, text selection and the selection action mode are all turned off for
                // the password field.
                binding.etInput.isLongClickable = false
                binding.etInput.setTextIsSelectable(false)
                binding.etInput.customSelectionActionModeCallback = NoOpActionModeCallback()
                // A cap of 64 characters, which the maxLength step below replaces entirely when
                // that attribute is positive.
                binding.etInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(64))
                binding.etInput.setPaddingRelative(dpToPx(context, 20), 0, dpToPx(context, 90), 0)
            }
            // phone number with country code
            2 -> {
                binding.ivEndIcon.visibility = GONE
                binding.tvCountryCode.visibility = VISIBLE
                binding.etInput.inputType = InputType.TYPE_CLASS_PHONE
                binding.etInput.setPaddingRelative(dpToPx(context, 20), 0, dpToPx(context, 44), 0)
                // Phone mode turns the clear button on whatever the clearEnabled attribute says.
                clearEnabled = true
            }
            // e-mail address
            3 -> {
                clearEnabled = true
                binding.etInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                binding.etInput.setPaddingRelative(dpToPx(context, 20), 0, dpToPx(context, 44), 0)
            }
            // plain text of at most 6 characters
            4 -> {
                // Six-character mode always turns the clear button off, which also makes
                // onFocusChange return at once.
                clearEnabled = false
                binding.etInput.inputType = InputType.TYPE_CLASS_TEXT
                binding.etInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
                binding.etInput.setPaddingRelative(dpToPx(context, 20), 0, dpToPx(context, 44), 0)
            }
        }

        // The clear button is wired only when no action text occupies the end of the field and
        // input is enabled.
        if (clearEnabled && TextUtils.isEmpty(actionBtnText) && inputEnabled) {
            attachClearButton()
        } else {
            resetClearButton()
        }
        // Runs after the mode setup and replaces the whole filter array, e.g. mode 4 with
        // maxLength 10 allows 10 characters, not 6.
        if (maxLength > 0) {
            binding.etInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
        binding.etInput.isEnabled = inputEnabled
    }

    /**
     * Only the text and visibility change; a colour left by showError stays until updateHelpText
     * runs.
     */
    fun setHelpText(charSequence: CharSequence) {
        binding.tvHelp.text = charSequence
        helpText = charSequence
        binding.tvHelp.visibility = if (charSequence.isNotEmpty()) VISIBLE else GONE
    }

    /**
     * The helpText field is left untouched, so the next focus gain through onFocusChange restores
     * the stored help text.
     */
    fun showError(errorContent: String) {
        binding.tvHelp.visibility = VISIBLE
        binding.tvHelp.setTextColor(resources.getColor(R.color.f_error, null))
        binding.tvHelp.text = errorContent
    }

    fun setTitleText(charSequence: CharSequence) {
        titleText = charSequence
        binding.tvTitle.text = charSequence
        binding.tvTitle.visibility = if (charSequence.isNotEmpty()) VISIBLE else GONE
    }

    fun setSubTitleText(charSequence: CharSequence) {
        subTitle = charSequence
        binding.tvSubTitle.text = charSequence
        binding.tvSubTitle.visibility = if (charSequence.isNotEmpty()) VISIBLE else GONE
    }

    /**
     * Only tvActionText is updated here; the clear-button wiring reads actionBtnText again only in
     * setInputEnable.
     */
    fun setActionButtonText(actionBtnTxt: String) {
        actionBtnText = actionBtnTxt
        binding.tvActionText.text = actionBtnTxt
        binding.tvActionText.visibility = if (actionBtnText.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setHint(hint: CharSequence?) {
        this.hint = hint
        binding.etInput.hint = hint
    }

    fun setInputEnable(enable: Boolean) {
        inputEnabled = enable
        binding.etInput.isEnabled = inputEnabled
        // Enabling re-attaches the watcher when the clear button is in use; otherwise the watcher
        // is detached and the clear button hidden.
        if (enable && clearEnabled && TextUtils.isEmpty(actionBtnText)) {
            attachClearButton()
        } else {
            resetClearButton()
        }
    }

    private fun attachClearButton() {
        // Removing first keeps the same watcher from being registered twice when this runs more
        // than once, e.g. through repeated setInputEnable(true) calls.
        binding.etInput.removeTextChangedListener(textWatcher)
        binding.etInput.addTextChangedListener(textWatcher)
        binding.ivClear.setOnClickListener {
            binding.etInput.setText("")
        }
        // resetClearButton does not undo this listener or the clear click, so both stay set after
        // the watcher is detached.
        binding.etInput.setOnFocusChangeListener { v, hasFocus -> onFocusChange(v, hasFocus) }
    }

    fun setOnChooseCountry(onClickListener: OnClickListener?) {
        binding.tvCountryCode.setOnClickListener(onClickListener)
    }

    val edContent: EditText
        get() = binding.etInput

    val text: String
        get() = binding.etInput.text.toString()

    val actionText: AppCompatTextView
        get() = binding.tvActionText

    fun setProgressVisible(visible: Boolean) {
        binding.progressBar.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * When the watcher is attached, this also updates the clear icon; a null sequence leaves the
     * field empty.
     */
    fun setText(sequence: CharSequence?) {
        binding.etInput.setText(sequence)
        UIUtils.selectionLast(binding.etInput)
    }

    fun setActionButtonTextColor(@ColorInt color: Int) {
        binding.tvActionText.setTextColor(color)
    }

    fun setActionButtonClick(onClickListener: OnClickListener?) {
        binding.tvActionText.setOnClickListener(onClickListener)
    }

    val tvCountryCode: AppCompatTextView
        get() = binding.tvCountryCode

    /**
     * Property initializers run before the secondary constructor bodies, so this watcher exists by
     * the time initViews calls attachClearButton.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            // The icon follows only the text length here; focus loss hides it separately in
            // onFocusChange.
            binding.ivClear.isVisible = s.isNotEmpty()
        }
    }

    fun onFocusChange(v: View, hasFocus: Boolean) {
        // While the clear button is disabled, this returns at once. The selected state, the help-text
        // reset and the keyboard warning below are then skipped too.
        if (!clearEnabled) return
        // Focus loss always hides the icon, while focus gain shows it only when the field already
        // holds text.
        if (v === binding.etInput && !hasFocus) {
            binding.ivClear.visibility = GONE
        } else if (v === binding.etInput && hasFocus && !TextUtils.isEmpty(binding.etInput.text)) {
            binding.ivClear.visibility = VISIBLE
        }
        // Mirrors focus into the selected state of layoutInput, so its selected-state resources
        // reflect focus.
        binding.layoutInput.isSelected = hasFocus
        if (hasFocus) {
            updateHelpText()
        }

        // The warning toast appears on both focus gain and focus loss whenever the check reports a
        // custom input method.
        if (Utils.isUsingCustomInputMethod(context)) {
            ToastUtil.show(context.getString(R.string.app_other_keyboards_warning))
        }
    }

    /**
     * After this, typing no longer changes the clear icon, which stays hidden.
     */
    fun resetClearButton() {
        binding.etInput.removeTextChangedListener(textWatcher)
        binding.ivClear.visibility = GONE
    }

    /**
     * Restores the stored help text but uses theme_txt_color_sub rather than the helpTextColor
     * attribute; with no stored help text, the line is cleared and hidden.
     */
    fun updateHelpText() {
        if (!TextUtils.isEmpty(helpText)) {
            binding.tvHelp.text = helpText
        } else {
            binding.tvHelp.text = ""
            binding.tvHelp.visibility = GONE
        }
        binding.tvHelp.setTextColor(resources.getColor(R.color.theme_txt_color_sub, null))
    }

    companion object {
        const val DEFAULT_MODE = 0

        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int {
            val density: Float = context.getResources().getDisplayMetrics().density
            return (dp.toFloat() * density + 0.5f).toInt()
        }
    }

}

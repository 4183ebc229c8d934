/*
 * Builds a take-profit / stop-loss input row: it inflates its layout, reads its styled attributes
 * once, and lets the tpSlInputMode attribute pick which of three appliers sets up the edit field,
 * its border and the side menu. After that, callers change state through setters that store a flag
 * and re-run the matching applier, so each applier has to set every view it touches. Text edits,
 * focus changes and menu clicks go to listener fields that are read when the event happens, so
 * those listeners can be assigned after inflation.
 */
package io.garvotix.exchange.widget.x_widget

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.doAfterTextChanged

import io.garvotix.exchange.databinding.ViewXTpSlInputLayoutBinding
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R
import widget.listener.InputValueListener

class XTPSLInputLayout : LinearLayoutCompat {

    /**
     * Set only from the marketOnly attribute. When true it overrides takeProfitMode in
     * applyTakeProfitMode, locking the field to the market label and hiding the menu.
     */
    var marketOnly: Boolean = false
        private set

    /** True while the price input takes a limit price (stop-limit); false for a market order. */
    var takeProfitMode: Boolean = false
        private set

    /**
     * Backs inputEnabled. It is applied only by applyEdEnable, which runs at init only when
     * inputMode is 1, or later through setInputEnabled.
     */
    private var edEnable: Boolean = true

    var positionMode = true
        private set

    /**
     * Any value other than 1, 2 or 3 runs no applier, so the views keep their inflated state apart
     * from the hint.
     */
    var inputMode = 1
        private set

    lateinit var binding: ViewXTpSlInputLayoutBinding
    var menuClickListener: View.OnClickListener? = null
    private var focusChangeListener: View.OnFocusChangeListener? = null
    var inputValueListener: InputValueListener? = null
    var tpSlHint: String? = null
        private set
    /**
     * Holds the last flag passed to clearText. The same flag also decides whether the POR tag
     * shows.
     */
    var clearFlag = false
        private set

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.view_x_tp_sl_input_layout, this)
        binding = ViewXTpSlInputLayoutBinding.bind(this)

        // Missing attributes fall back to the defaults given here. recycle frees the TypedArray
        // once every value has been read.
        context.obtainStyledAttributes(attrs, R.styleable.XTPSLInputLayout).apply {
            tpSlHint = getString(R.styleable.XTPSLInputLayout_tpSlHint)
            inputMode = getInt(R.styleable.XTPSLInputLayout_tpSlInputMode, 1)
            edEnable = getBoolean(R.styleable.XTPSLInputLayout_edEnable, true)
            positionMode = getBoolean(R.styleable.XTPSLInputLayout_positionMode, true)
            marketOnly = getBoolean(R.styleable.XTPSLInputLayout_marketOnly, false)
            takeProfitMode = getBoolean(R.styleable.XTPSLInputLayout_takeProfitMode, false)
        }.recycle()

        tpSlHint?.let {
            setHintText(it)
        }

        // 输入模式: 1 可用状态, 2 仓位模式, 3 止盈止损模式
        when (inputMode) {
            1 -> {
                applyEdEnable()
            }

            2 -> {
                applyPositionMode()
            }

            3 -> {
                applyTakeProfitMode()
            }
        }

        // The listeners are wired only after the mode applier has run, so text the applier writes
        // during init does not reach doAfterTextChanged.
        binding.llEd.setOnClickListener {
            binding.edContent.requestFocus()
        }
        // Fires for every change, including changes made in code through edContent or clearText,
        // so the listener also receives the market label or an empty string.
        binding.edContent.doAfterTextChanged {
            inputValueListener?.onValueChanged(it.toString())
        }
        // A single wrapper is registered here, so setFocusChangeListener can swap the target later
        // without touching the EditText.
        binding.edContent.setOnFocusChangeListener { v, hasFocus ->
            focusChangeListener?.onFocusChange(v, hasFocus)
        }
        binding.llInputMenu.setOnClickListener {
            menuClickListener?.onClick(it)
        }
        binding.layoutInputContainer.setOnClickListener {
            binding.edContent.requestFocus()
        }
    }

    fun addTextChangedListener(watcher: TextWatcher) {
        binding.edContent.addTextChangedListener(watcher)
    }

    /**
     * Each branch sets the background, the enabled state, the menu visibility, the text and the
     * menu title, so switching modes leaves nothing stale. Every branch replaces the text, so a
     * price the user typed is lost when the mode is toggled.
     */
    private fun applyTakeProfitMode() {
        if (marketOnly) {
            // 市价止盈止损
            binding.llEd.background = ResourcesCompat.getDrawable(resources, R.drawable.x_input_stroke_xbg2, null)
            binding.llEd.isEnabled = false
            binding.llInputMenu.visibility = View.GONE
            edContent = resources.getString(R.string.app_trade_market)
            binding.edContent.isEnabled = false
            setMenuText(resources.getString(R.string.app_trade_market))
            return
        }
        if (takeProfitMode) {
            // 可输入. 有下拉框
            binding.llEd.background = ResourcesCompat.getDrawable(resources, R.drawable.x_input_stroke, null)
            binding.llEd.isEnabled = true
            binding.llInputMenu.visibility = View.VISIBLE
            binding.edContent.isEnabled = true
            edContent = ""
            binding.edContent.hint = resources.getString(R.string.futures_limit_price_order)
            setMenuText(resources.getString(R.string.futures_price_stop_limit))
        } else {
            // 不能输入. 市价
            binding.llEd.background = ResourcesCompat.getDrawable(resources, R.drawable.x_input_stroke_xbg2, null)
            binding.llEd.isEnabled = false
            binding.llInputMenu.visibility = View.VISIBLE
            edContent = resources.getString(R.string.app_trade_market)
            binding.edContent.isEnabled = false
            setMenuText(resources.getString(R.string.app_trade_market))
        }
    }

    private fun applyEdEnable() {
        if (edEnable) {
            binding.llEd.isEnabled = true
            binding.llInputMenu.alpha = 1f
            binding.edContent.isEnabled = true
        } else {
            binding.llEd.isEnabled = false
            // The disabled state only dims the menu to 0.7 alpha and leaves the border drawable as
            // it was.
            binding.llInputMenu.alpha = 0.7f
            binding.edContent.isEnabled = false
        }
    }

    /**
     * Unlike applyEdEnable, this leaves llEd's enabled state alone and toggles only the EditText.
     * The true branch clears the text so the all-position hint is visible.
     */
    private fun applyPositionMode() {
        if (positionMode) {
            binding.llEd.background = ResourcesCompat.getDrawable(resources, R.drawable.x_input_stroke_xbg2, null)
            edContent = ""
            binding.edContent.hint = context.getString(R.string.app_futures_all_position)
            binding.edContent.isEnabled = false
        } else {
            binding.edContent.hint = context.getString(R.string.app_futures_size)
            binding.llEd.background = ResourcesCompat.getDrawable(resources, R.drawable.x_input_stroke, null)
            binding.edContent.isEnabled = true
        }
    }

    /** POR mode: the value is a return on the margin in percent, marked by the "%" tag, instead of a price. */
    fun setPorMode(por: Boolean) {
        binding.tvPorTag.visibility = if (por) View.VISIBLE else View.GONE
    }

    val isPorTagVisible: Boolean
        get() = binding.tvPorTag.visibility == View.VISIBLE

    fun isInputErrorHidden(): Boolean {
        return binding.layoutInputError.visibility != View.VISIBLE
    }


    fun getEditText(): AppCompatEditText {
        return binding.edContent
    }

    fun moveCursorToEnd() {
        // A null Editable gives 0, which puts the cursor at the start instead of throwing.
        binding.edContent.setSelection(binding.edContent.text?.length ?: 0)
    }

    /**
     * Example: clearText(true) shows the % tag and sets clearFlag to true. The empty text still
     * reaches inputValueListener as an empty string.
     */
    fun clearText(flag: Boolean) {
        this.clearFlag = flag
        setPorMode(flag)
        binding.edContent.setText("")
    }

    /**
     * The setter writes the text and then moves the cursor to the end, so the user can keep typing
     * after a value set in code.
     */
    var edContent: String
        get() = binding.edContent.text.toString()
        set(content) {
            binding.edContent.setText(content)
            moveCursorToEnd()
        }

    fun setFilters(filters: Array<InputFilter>) {
        binding.edContent.filters = filters
    }

    fun setFocusChangeListener(focusListener: View.OnFocusChangeListener) {
        focusChangeListener = focusListener
    }

    fun setHintText(charSequence: String) {
        binding.edContent.hint = charSequence
    }

    val inputEnabled: Boolean
        get() = edEnable

    fun setInputEnabled(enabled: Boolean) {
        edEnable = enabled
        applyEdEnable()
    }

    /**
     * Sets the x_input_stroke border no matter which border the current mode chose, then hides the
     * error container.
     */
    fun setInputErrorDisable() {
        binding.llEd.background = ResourcesCompat.getDrawable(resources, R.drawable.x_input_stroke, null)
        UIUtils.makeGone(binding.layoutInputError)
    }

    fun setInputErrorVisible(errorContent: String) {
        binding.llEd.background = ResourcesCompat.getDrawable(resources, R.drawable.x_input_stroke_error, null)
        binding.tvInputError.text = errorContent
        // An empty message hides the icon and the text but still shows the error container and the
        // error border. A non-empty message makes them visible again.
        if (TextUtils.isEmpty(errorContent)) {
            UIUtils.makeGone(binding.ivInputError)
            UIUtils.makeGone(binding.tvInputError)
        } else {
            UIUtils.makeVisibility(binding.ivInputError)
            UIUtils.makeVisibility(binding.tvInputError)
        }
        UIUtils.makeVisibility(binding.layoutInputError)
    }


    fun setMenuText(charSequence: String) {
        binding.tvInputMenuTitle.text = charSequence
    }

    fun setOnAfterTextChangeListener(listener: InputValueListener) {
        inputValueListener = listener
    }


    /**
     * Re-runs applyTakeProfitMode even when inputMode is not 3, so calling this always applies the
     * take-profit styling.
     */
    fun setTakeProfitPriceMode(takeProfit: Boolean) {
        takeProfitMode = takeProfit
        applyTakeProfitMode()
    }

    /**
     * Re-runs applyPositionMode whatever the inputMode, so calling this always applies the
     * position styling.
     */
    fun setPositionMode(positionMode: Boolean) {
        this.positionMode = positionMode
        applyPositionMode()
    }

    /**
     * Keeps tpSlHint in step with the visible hint. applyTakeProfitMode and applyPositionMode
     * overwrite the hint and do not restore tpSlHint afterwards.
     */
    fun setTpSlHint(hint: String) {
        tpSlHint = hint
        setHintText(hint)
    }

}

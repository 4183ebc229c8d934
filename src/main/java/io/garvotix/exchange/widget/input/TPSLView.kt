/*
 * Shows an editable trigger price field that switches among three looks: editing while focused, a
 * one-line summary of title, price mode and formatted price once a value is entered and focus
 * leaves, and an empty hint otherwise. The init block inflates and adds the layout, and bindViews
 * builds the view binding by hand and reads the hint and titleText attributes, so binding and
 * title are ready before any other member is used. refreshState applies the visibility and
 * background and is called on every focus change and from setPrice, reset, setPriceMode and
 * setPriceScale. The trigger price type starts as mark price and changes through the popup helper
 * or setPriceType, which reports it to priceTypeListener and updates the label.
 */
package io.garvotix.exchange.widget.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBindings

import io.garvotix.exchange.databinding.ViewTakeProfitStopLossBinding
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.entitytype.StopPriceType
import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R
import app.futures.menu.CurrencyPopupHelper
import app.account.ui.InputTextWatcher

class TPSLView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var binding: ViewTakeProfitStopLossBinding
    var title: String? = null

    var priceTypeListener: ((ConditionalOrderStopPriceType) -> Unit)? = null
    var inputChangeListener: ((String) -> Unit)? = null

    init {
        // 加载布局并添加到当前 FrameLayout
        val view = LayoutInflater.from(context).inflate(R.layout.view_take_profit_stop_loss, this, false)
        // inflate was told not to attach, so the inflated root only becomes a child here.
        // bindViews then works on that same view.
        addView(view)
        bindViews(view, attrs)
    }

    private fun bindViews(view: View, attrs: AttributeSet?) {
        // Each required child is looked up by id, and a missing one stops construction with an
        // exception naming that id.
        val acetPriceInput: AppCompatEditText = ViewBindings.findChildViewById(view, R.id.acet_price_input)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.acet_price_input)}")
        val llInputFinished: LinearLayout = ViewBindings.findChildViewById(view, R.id.ll_input_finished)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ll_input_finished)}")
        val llPriceInput: LinearLayout = ViewBindings.findChildViewById(view, R.id.ll_price_input)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ll_price_input)}")
        val tvPriceEmptyHint: TextView = ViewBindings.findChildViewById(view, R.id.tv_price_empty_hint)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_price_empty_hint)}")
        val tvPriceInputHint: TextView = ViewBindings.findChildViewById(view, R.id.tv_price_input_hint)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_price_input_hint)}")
        val tvPriceType: TextView = ViewBindings.findChildViewById(view, R.id.tv_price_type)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_price_type)}")
        val tvTpSlAmount: TextView = ViewBindings.findChildViewById(view, R.id.tv_tp_sl_amount)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_tp_sl_amount)}")
        val tvTpSlType: TextView = ViewBindings.findChildViewById(view, R.id.tv_tp_sl_type)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_tp_sl_type)}")

        // The binding type takes the root as a RelativeLayout, so the layout's top element must be
        // one or this cast fails.
        val root = view as RelativeLayout
        binding = ViewTakeProfitStopLossBinding(root, acetPriceInput, llInputFinished, llPriceInput, tvPriceEmptyHint, tvPriceInputHint, tvPriceType, tvTpSlAmount, tvTpSlType)

        // 获取自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TPSLView)
        // Either one is null when it is not set.
        val hint = typedArray.getString(R.styleable.TPSLView_hint)
        title = typedArray.getString(R.styleable.TPSLView_titleText)
        // Both strings have already been copied out, so the TypedArray can be given back before
        // the listeners are set.
        typedArray.recycle()

        // 绑定事件
        root.setOnClickListener(TpslFieldClickListener(this@TPSLView, 0))
        tvPriceEmptyHint.hint = hint
        tvPriceInputHint.hint = hint

        // Gaining or losing focus is what moves the field between editing and summary, so every
        // focus change reapplies the state.
        acetPriceInput.onFocusChangeListener = OnFocusChangeListener { _, _ -> refreshState() }
        acetPriceInput.addTextChangedListener(InputTextWatcher(this@TPSLView, 7))

        tvPriceType.text = context.getString(R.string.app_balance_future_price_mark)
        tvPriceType.setOnClickListener(TpslFieldClickListener(this@TPSLView, 1))
    }

    companion object {
        const val DEFAULT_FLAGS = 0

    }

    /**
     * From outside the class, only setPriceType, stopPriceType and reset change this value.
     */
    var priceType: ConditionalOrderStopPriceType = ConditionalOrderStopPriceType.MARK_PRICE
        private set
    var priceMode: StopPriceType = StopPriceType.MARKET_STOP_PRICE
        private set

    /** The trigger price type (priceType). */
    var stopPriceType: ConditionalOrderStopPriceType
        get() = priceType
        set(value) {
            // Assigning here bypasses setPriceType, so neither priceTypeListener nor the
            // tvPriceType label is updated.
            priceType = value
        }

    /** Told when the trigger price type changes (priceTypeListener). */
    val onTypeChanged: ((ConditionalOrderStopPriceType) -> Unit)?
        get() = priceTypeListener
    /**
     * Sets the decimal places passed to the summary formatter; only a non-null setPriceScale
     * changes it.
     */
    var priceScale: Int = 2

    /**
     * Built on first access only. The helper gets two choices, mark price and last price, and show
     * is called with a callback that routes the picked value through setPriceType.
     */
    val priceTypePopManger: CurrencyPopupHelper by lazy {
        val data = arrayListOf(ConditionalOrderStopPriceType.MARK_PRICE, ConditionalOrderStopPriceType.LAST_PRICE)
        CurrencyPopupHelper(data).apply {
            show(context, { value ->
                value as ConditionalOrderStopPriceType
                setPriceType(value)
            }, 108f)
        }
    }

    fun reset() {
        priceType = ConditionalOrderStopPriceType.MARK_PRICE
        // Focus is cleared after the text is emptied so that refreshState lands in the empty-hint
        // branch rather than the editing one.
        binding.acetPriceInput.setText("")
        binding.acetPriceInput.clearFocus()
        refreshState()
    }

    fun refreshState() {
        val hasFocus = binding.acetPriceInput.hasFocus()
        val price = binding.acetPriceInput.text.toString()
        if (hasFocus) {
            binding.root.setBackgroundResource(R.drawable.bg_futures_input)
            binding.tvPriceEmptyHint.visibility = View.GONE
            binding.tvPriceType.visibility = View.VISIBLE
            binding.llPriceInput.visibility = View.VISIBLE
            binding.llInputFinished.visibility = View.GONE
        } else if (!hasFocus && price.isNotEmpty()) {
            binding.root.background = null
            binding.tvPriceEmptyHint.visibility = View.GONE
            binding.tvPriceType.visibility = View.GONE
            binding.llPriceInput.visibility = View.GONE
            binding.llInputFinished.visibility = View.VISIBLE
            // With the title "TP" this reads "TP " followed by priceMode.displayName. A null title
            // leaves just a leading space before the mode.
            binding.tvTpSlType.text = "${title.orEmpty()} ${priceMode.displayName}"
            // Passes the raw input text to the formatter with priceScale, which is 2 by default,
            // and "USDT".
            binding.tvTpSlAmount.text = DecimalUtil.formatMarginValue(binding.acetPriceInput.text?.toString(), priceScale, "USDT")
        } else {
            binding.root.setBackgroundResource(R.drawable.bg_futures_input)
            binding.tvPriceEmptyHint.visibility = View.VISIBLE
            binding.tvPriceType.visibility = View.VISIBLE
            binding.llPriceInput.visibility = View.GONE
            binding.llInputFinished.visibility = View.GONE
        }
    }

    fun setPrice(price: String) {
        binding.acetPriceInput.setText(price)
        // Puts the cursor after the new text; a null text gives position 0.
        binding.acetPriceInput.setSelection(binding.acetPriceInput.text?.length ?: 0)
        refreshState()
    }

    fun getPrice(): String {
        return binding.acetPriceInput.text?.toString().orEmpty()
    }

    fun setPriceMode(mode: StopPriceType) {
        this.priceMode = mode
        refreshState()
    }

    /**
     * A null scale is ignored, and the state is left as it is.
     */
    fun setPriceScale(scale: Int?) {
        scale?.let {
            this.priceScale = scale
            refreshState()
        }
    }

    fun setPriceType(type: ConditionalOrderStopPriceType) {
        priceType = type
        priceTypeListener?.invoke(priceType)
        binding.tvPriceType.text = priceType.simpleDisplayName
    }

}

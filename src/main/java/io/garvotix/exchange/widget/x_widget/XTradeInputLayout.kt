/*
 * Wraps an inflated price-entry layout (title, edit field, arrow and a right-hand click view) and
 * reconfigures it for each order input type. Both constructors run initView, which binds the
 * layout, reads title, hint and type from XML attributes, and then applies the type.
 * applyInputType is the one place that resets the hint, enabled state and right-view state before
 * it sets up each mode. The field's contents are exposed as a raw string, a parsed double and a
 * settable text property. The lateinit binding is assigned in initView, so every other member
 * depends on construction having finished.
 */
package io.garvotix.exchange.widget.x_widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import io.garvotix.exchange.databinding.XTradeInputLayoutBinding
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R

import app.resources.AttrStyleables

class XTradeInputLayout : ConstraintLayout {

    lateinit var binding: XTradeInputLayoutBinding
    /**
     * Defaults to LIMIT_PRICE; the XML attribute or a later applyInputType call overwrites it.
     */
    private var inputType: InputType = InputType.LIMIT_PRICE

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        binding = XTradeInputLayoutBinding.bind(View.inflate(context, R.layout.x_trade_input_layout, this))
        if (attrs != null) {
            val attributeSet: TypedArray = context.obtainStyledAttributes(attrs, AttrStyleables.XTradeInputLayout)
            // styleable indices: 3 = title, 2 = hint, 0 = input type
            binding.tvTitle.text = attributeSet.getString(3)
            binding.edContent.hint = attributeSet.getString(2)
            // A missing attribute defaults to 1, giving LIMIT_PRICE, and any value outside 1–4
            // (for example 0) falls to STOP_PRICE_MARKET, so TRAILING_STOP can only be set through
            // applyInputType.
            when(attributeSet.getInt(0,1)){
                1 -> inputType = InputType.LIMIT_PRICE
                2 -> inputType = InputType.MARKET_PRICE
                3 -> inputType = InputType.TRIGGER_PRICE
                4 -> inputType = InputType.STOP_PRICE_LIMIT
                else -> inputType = InputType.STOP_PRICE_MARKET
            }
            attributeSet.recycle();
        }

        // Both branches set the same drawable, so focus changes do not alter the background.
        binding.edContent.setOnFocusChangeListener { view, hasFocus ->
            if(hasFocus){
                binding.root.setBackgroundResource(R.drawable.bg_futures_input)
            } else{
                binding.root.setBackgroundResource(R.drawable.bg_futures_input)
            }
        }
        binding.root.setBackgroundResource(R.drawable.bg_futures_input)
        // applyInputType replaces the hint with a type-specific string, so the XML hint is saved
        // here and restored afterwards; without a declared hint the type's default hint stays.
        val declaredHint = binding.edContent.hint
        applyInputType(inputType)
        if (declaredHint != null) {
            binding.edContent.hint = declaredHint
        }
    }

    /**
     * This acts only when the requested state differs from the field's current state, so repeated
     * calls do not reset the background.
     */
    private fun setInputEnabled(enabled:Boolean){
        if(binding.edContent.isEnabled != enabled) {
            binding.root.isEnabled = enabled
            binding.edContent.isEnabled = enabled
            if (enabled) {
                binding.root.setBackgroundResource(R.drawable.bg_futures_input)
            } else {
                binding.root.setBackgroundResource(R.drawable.bg_futures_input_disable)
            }
        }
    }

    fun applyInputType(inputType:InputType){
        this.inputType = inputType
        // These resets run before the per-type branch, so a previous market mode's disabled field,
        // or an enabled right view, does not carry over into the new mode.
        binding.edContent.hint = resources.getString(R.string.app_balance_future_input_price)
        setInputEnabled(true)
        binding.viewRightClick.setEnabled(false)
        when(inputType){
            InputType.LIMIT_PRICE->{

                UIUtils.makeGone(binding.ivArrow)
                UIUtils.makeGone(binding.tvTitle)
            }
            InputType.TRIGGER_PRICE->{
                UIUtils.makeVisibility(binding.ivArrow)
                UIUtils.makeVisibility(binding.tvTitle)
                binding.edContent.setHint(resources.getString(R.string.app_trade_tigger_price))
                binding.tvTitle.setText(resources.getString(R.string.app_trade_last_price))
                // The right-hand click view is enabled only for the trigger and stop modes.
                binding.viewRightClick.setEnabled(true)
            }
            InputType.STOP_PRICE_LIMIT->{
                UIUtils.makeVisibility(binding.tvTitle)
                binding.tvTitle.setText(resources.getString(R.string.futures_price_stop_limit))
                UIUtils.makeVisibility(binding.ivArrow)
                binding.viewRightClick.setEnabled(true)
            }
            InputType.STOP_PRICE_MARKET->{
                // Stop-market and market modes clear any typed price and disable entry, so
                // getValue then returns an empty string.
                setInputEnabled(false)
                binding.edContent.setText("")
                binding.edContent.setHint(resources.getString(R.string.future_market_price_hint));
                UIUtils.makeVisibility(binding.tvTitle)
                UIUtils.makeVisibility(binding.ivArrow)
                binding.tvTitle.setText(resources.getString(R.string.futures_price_stop_market))
                binding.viewRightClick.setEnabled(true)
            }
            InputType.MARKET_PRICE->{
                binding.edContent.setText("")
                setInputEnabled(false)
                binding.edContent.setHint(resources.getString(R.string.future_market_price_hint));
                UIUtils.makeGone(binding.tvTitle)
                UIUtils.makeGone(binding.ivArrow)
            }
            InputType.TRAILING_STOP->{
                binding.edContent.setHint(resources.getString(R.string.app_futures_order_trail_stop_value));
                UIUtils.makeGone(binding.ivArrow)
                UIUtils.makeGone(binding.tvTitle)
            }
            else -> {}
        }
    }


    fun getValue():String{
        // A null Editable gives "0", but an empty field gives "", not "0".
        return binding.edContent.text?.toString()?:"0"
    }

    val doubleValue: Double
        get() = DecimalUtil.getSafeDouble(getValue())

    var assetCode: String = "BTC"

    /**
     * The getter shares getValue's null-to-"0" rule; the setter also moves the cursor to the end
     * of the text.
     */
    var text: CharSequence
        get() = getValue()
        set(content) {
            binding.edContent.setText(content)
            UIUtils.selectionLast(binding.edContent)
        }

    /**
     * applyInputType overwrites tvTitle for the trigger and stop types, so a custom title set
     * before a type change is lost.
     */
    fun setTitle(title:CharSequence){
        binding.tvTitle.setText(title)
    }

    var marketTradeType = MarketTradeType.AMOUNT

    /**
     * This writes the same tvTitle as setTitle and has the same ordering caveat with
     * applyInputType.
     */
    fun setTriggerTitle(text:CharSequence){
        binding.tvTitle.setText(text)
    }
}

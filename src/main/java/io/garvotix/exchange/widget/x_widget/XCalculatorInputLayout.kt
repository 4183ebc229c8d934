/*
 * Wraps an inflated calculator input row with a title, a menu label and one edit field, shown as
 * either a leverage or a normal variant chosen from XML. initViews inflates the layout, reads the
 * styled attributes, applies them to the bound views, and wires the click, focus and text
 * listeners. binding must exist before any other member touches a view. Callers then read and
 * write the field through edContent, editText and the setters, and can swap one extra watcher
 * through textWatcher.
 */
package io.garvotix.exchange.widget.x_widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import io.garvotix.exchange.databinding.ViewXCalculatorInputLayoutBinding
import io.garvotix.exchange.trading.copytrading.myfollow.ClickDispatcher
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R
import listener.CalculatorAfterTextChangeListener
import widget.listener.CalculatorInputFocusListener
import app.resources.AttrStyleables
import app.account.ui.InputTextWatcher

class XCalculatorInputLayout : LinearLayoutCompat {
    lateinit var binding: ViewXCalculatorInputLayoutBinding

    // 用于存储文本变化监听器
    /**
     * Removes the watcher stored by the previous assignment before adding this one, so at most one
     * watcher set through here is attached at a time. The InputTextWatcher added in initViews is
     * not stored and is never removed here.
     */
    var textWatcher: TextWatcher? = null
        set(textWatcher) {
            field?.let {
                binding.edContent.removeTextChangedListener(it)
            }
            //添加新的TextWatch
            textWatcher?.let { binding.edContent.addTextChangedListener(it) }
            field = textWatcher
        }

    /**
     * Starts true, but initViews always overwrites it from attribute index 1, which falls back to
     * false when the XML leaves it out, so an inflated view defaults to normal mode.
     */
    var leverageMode = true

    var title: String? = null
    var menuTitle: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews(context, attrs)
    }


    @SuppressLint("ResourceType")
    private fun initViews(context: Context, attrs: AttributeSet?) {
        val rootView = View.inflate(context, R.layout.view_x_calculator_input_layout, this)
        binding = ViewXCalculatorInputLayoutBinding.bind(rootView)

        // Index 0 is read as the title, 1 as the leverage flag and 2 as the menu title; the typed
        // array is recycled once read and must not be touched after this block.
        context.obtainStyledAttributes(attrs, AttrStyleables.XCalculatorInputLayout).apply {
            leverageMode = getBoolean(1, false)
            title = getString(0)
            menuTitle = getString(2)

            recycle()
        }

        // getString returns null for an absent attribute, so in that case these TextViews keep the
        // text from the layout.
        title?.let { binding.tvName.text = it }
        menuTitle?.let{binding.tvInputMenuTitle.text = it}
        // Exactly one of the two layouts is visible: leverage mode hides layoutNormal and shows
        // layoutLeverage, and normal mode does the opposite.
        if (leverageMode) {
            UIUtils.makeGone(binding.layoutNormal)
            UIUtils.makeVisibility(binding.layoutLeverage)
        } else {
            UIUtils.makeVisibility(binding.layoutNormal)
            UIUtils.makeGone(binding.layoutLeverage)
        }

        binding.root.setOnClickListener(ClickDispatcher(this, 23))

        binding.edContent.onFocusChangeListener = CalculatorInputFocusListener(this, 0)
        binding.edContent.addTextChangedListener(InputTextWatcher(this, 9))
        binding.edContent.onFocusChangeListener = CalculatorInputFocusListener(this, 1)
    }

    fun moveCursorToEnd() {
        // The text can be null, so an unset field puts the cursor at 0.
        val length = binding.edContent.text?.length
        binding.edContent.setSelection(length ?: 0)
    }

    var edContent: String
        get() = binding.edContent.text.toString()
        set(content) {
            // setText runs every attached TextWatcher, including the one held in textWatcher,
            // before the cursor moves; for example, setting "12.5" leaves the selection at 4.
            binding.edContent.setText(content)
            moveCursorToEnd()
        }

    val editText: AppCompatEditText
        get() = binding.edContent


    fun setFilters(filters: Array<InputFilter>){
        binding.edContent.setFilters(filters)
    }

    fun setOnAfterTextChangeListener(listener: CalculatorAfterTextChangeListener){

    }

    fun setHintText(charSequence: String){
        binding.edContent.setHint(charSequence)
    }

    fun setMenuLeverageText(charSequence: String){
        binding.tvLeverage.text = charSequence
    }

    fun setMenuText(charSequence: String){
        binding.tvInputMenuTitle.text = charSequence
    }

    companion object {
        const val DEFAULT_VALUE = 0x0
    }
}

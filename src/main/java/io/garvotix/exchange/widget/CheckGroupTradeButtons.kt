/*
 * Builds a buy/sell radio pair from an inflated layout and styles both buttons from XML
 * attributes. The attributes are read by index from AttrStyleables.CheckGroupTradeButtons: 0 group
 * background, 1 and 5 button backgrounds, 2 and 6 texts, 3 and 7 text sizes, 4 margin, 8 text
 * colour, 9 all-caps. Each button gets a CheckGroupButtonClickListener built with this group and
 * index 0 for buy or 1 for sell. The binding must exist before the attributes are applied, and the
 * TypedArray is recycled only after every read.
 */
package io.garvotix.exchange.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.core.content.res.ResourcesCompat

import io.garvotix.exchange.databinding.ViewCheckTradeLayoutBinding
import io.fubit.exchange.R
import app.resources.AttrStyleables

class CheckGroupTradeButtons(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {
    lateinit var binding: ViewCheckTradeLayoutBinding
    var listener: CheckGroupListener? = null

    init {
        // This is the fallback text size when attribute 3 or 7 is missing. It is a pixel value,
        // which is why the sizes are set with COMPLEX_UNIT_PX.
        val dp12 = resources.getDimension(R.dimen.sp_12)
        binding = ViewCheckTradeLayoutBinding.bind(
            inflate(context, R.layout.view_check_trade_layout, this)
        )
        val obtainStyledAttributes =
            context.obtainStyledAttributes(attrs, AttrStyleables.CheckGroupTradeButtons)
        // group background
        val groupBackground = obtainStyledAttributes.getDrawable(0)
        binding.run {
            // When no background attribute is given, the xbg_2_rounder drawable is used.
            radioGroup.background = groupBackground ?: ResourcesCompat.getDrawable(
                resources,
                R.drawable.xbg_2_rounder,
                null
            )
            val textAllCaps = obtainStyledAttributes.getBoolean(9, false)
            rbBuy.isAllCaps = textAllCaps
            rbSell.isAllCaps = textAllCaps
            rbBuy.setText(obtainStyledAttributes.getString(2))
            rbSell.setText(obtainStyledAttributes.getString(6))
            rbBuy.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                obtainStyledAttributes.getDimension(3, dp12)
            )
            rbSell.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                obtainStyledAttributes.getDimension(7, dp12)
            )
            val textButton12TextColor = obtainStyledAttributes.getColorStateList(8)
            // The colour is overridden only when the attribute is set, so otherwise the layout's
            // own colour stays.
            if (textButton12TextColor != null) {
                rbBuy.setTextColor(textButton12TextColor)
                rbSell.setTextColor(textButton12TextColor)
            }
            // A missing attribute yields 0, and setBackgroundResource(0) clears the button's
            // background.
            rbBuy.setBackgroundResource(
                obtainStyledAttributes.getResourceId(1, defaultValue)
            )
            rbSell.setBackgroundResource(
                obtainStyledAttributes.getResourceId(5, defaultValue)
            )
            // One margin applies to all four sides; marginStart and marginEnd are set too so that
            // relative margins match.
            val textButtonMargin =
                obtainStyledAttributes.getDimension(4, 0f).toInt()
            (rbBuy.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(
                    textButtonMargin,
                    textButtonMargin,
                    textButtonMargin,
                    textButtonMargin
                )
                marginStart = textButtonMargin
                marginEnd = textButtonMargin
            }
            (rbSell.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(
                    textButtonMargin,
                    textButtonMargin,
                    textButtonMargin,
                    textButtonMargin
                )
                marginStart = textButtonMargin
                marginEnd = textButtonMargin
            }
            rbBuy.setOnClickListener(CheckGroupButtonClickListener(this@CheckGroupTradeButtons, 0))
            rbSell.setOnClickListener(CheckGroupButtonClickListener(this@CheckGroupTradeButtons, 1))
        }
        // Recycled after the last read, since a TypedArray must not be used after recycle.
        obtainStyledAttributes.recycle()
    }

    /**
     * Setting isChecked makes RadioGroup uncheck the other button but does not fire the buttons'
     * click listeners.
     */
    fun selectSide(sell: Boolean) {
        if (sell) {
            binding.rbSell.isChecked = true
        } else {
            binding.rbBuy.isChecked = true
        }
    }

    fun setOnCheckListener(listener: CheckGroupListener) {
        this.listener = listener
    }

    companion object {
        const val defaultValue = 0
    }
}

/*
 * Shows four preset percentage buttons for futures orders, labelled 10%, 25%, 50% and 100% and
 * tagged with those values as Int. A tap only forwards the button and its Int tag to
 * percentClickListener. Highlighting is left to the caller through setButtonStyle and
 * clearSelection, which change both the selected state and the font weight. setEnabled is
 * overridden so that enabling or disabling the layout reaches the four buttons too.
 */
package io.garvotix.exchange.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import io.fubit.exchange.R

class FuturesExchangePercentLayout : LinearLayout, View.OnClickListener {

    val buttons = ArrayList<TextView>()

    lateinit var button25: TextView
    lateinit var button50: TextView
    lateinit var button75: TextView
    lateinit var button100: TextView

    var percentClickListener: FuturesPercentClickListener? = null
    fun setmOnItemPercentClickListener(listener: FuturesPercentClickListener?) {
        percentClickListener = listener
    }

    fun getmOnItemPercentClickListener(): FuturesPercentClickListener? {
        return percentClickListener
    }

    constructor(context: Context) : super(context){
        initView(context)
    }

    fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_exchange_percent,this)

        // Tags and text differ from the field names: button25 is tagged and labelled 10, button50
        // 25, button75 50 and button100 100.
        button25 = findViewById<TextView>(R.id.btn_25)!!
        button25.tag = 10
        buttons.add(button25)
        button25.text = "10%"

        button50 = findViewById<TextView>(R.id.btn_50)!!
        button50.tag = 25
        buttons.add(button50)
        button50.text = "25%"

        button75 = findViewById<TextView>(R.id.btn_75)!!
        button75.tag = 50
        buttons.add(button75)
        button75.text = "50%"

        button100 = findViewById<TextView>(R.id.btn_100)!!
        button100.tag = 100
        button100.text = "100%"
        buttons.add(button100)

        button25.setOnClickListener(this)
        button50.setOnClickListener(this)
        button75.setOnClickListener(this)
        button100.setOnClickListener(this)


    }

    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs){
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defaultStyleAttr: Int) : super(context,attrs,defaultStyleAttr){
        initView(context)
    }

    override fun onClick(v: View) {
        // Gets the Int set in initView, for example 25 for button50. The selection is left
        // unchanged here.
        val percent = v.tag as Int
        percentClickListener?.onClick(v as TextView, percent)

    }

    fun setButtonStyle(v : View){
        clearSelection()
        val button = v as TextView
        button.isSelected = true
        // The selected button is drawn in mulish_700, and clearSelection puts every button back to
        // mulish, so a single bold button marks the choice.
        button.typeface = ResourcesCompat.getFont(context, R.font.mulish_700)


    }

    /**
     * A ViewGroup's enabled state does not pass down to its children, so each button is set
     * directly; otherwise a disabled layout would still accept taps.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        button25.isEnabled = enabled
        button50.isEnabled = enabled
        button75.isEnabled = enabled
        button100.isEnabled = enabled
    }

    fun clearSelection() {
        for (button in buttons) {
            button.isSelected = false
            button.typeface = ResourcesCompat.getFont(context, R.font.mulish)

        }
    }


}

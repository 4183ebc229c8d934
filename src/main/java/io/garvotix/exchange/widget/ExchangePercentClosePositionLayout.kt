/*
 * Shows a row of four buttons for closing part of a position, each tagged with its fraction as a
 * Double (0.25, 0.5, 0.75, 1.0), and keeps at most one of them selected. A tap passes the button
 * and its fraction to percentClickListener and then highlights that button. setCheckView picks the
 * button from an outside BigDecimal value instead. All three constructors call initView, which
 * fills the lateinit buttons and the buttons list, so it must run before any other member is used.
 */
package io.garvotix.exchange.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import io.fubit.exchange.R

import java.math.BigDecimal

class ExchangePercentClosePositionLayout : LinearLayout, View.OnClickListener {
    /**
     * Holds the four buttons in order so that clearSelection and setCheckView can loop over them.
     */
    val buttons = ArrayList<TextView>()
    lateinit var button25: TextView
    lateinit var button50: TextView
    lateinit var button75: TextView
    lateinit var button100: TextView

    constructor(context: Context) : super(context){
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs){
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defaultStyleAttr: Int) : super(context,attrs,defaultStyleAttr){
        initView(context)
    }

    fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_exchange_percent_stop_loss,this)

        button25 = findViewById<TextView>(R.id.btn_25)!!
        button25.tag = 0.25
        buttons.add(button25)
        button50 = findViewById<TextView>(R.id.btn_50)!!
        button50.tag = 0.5
        buttons.add(button50)
        button75 = findViewById<TextView>(R.id.btn_75)!!
        button75.tag = 0.75
        buttons.add(button75)
        button100 = findViewById<TextView>(R.id.btn_100)!!
        button100.tag = 1.0
        buttons.add(button100)

        button25.setOnClickListener(this)
        button50.setOnClickListener(this)
        button75.setOnClickListener(this)
        button100.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Reads back the Double tag that initView set on this button.
        val percent = v.tag as Double
        // With no listener set, a tap neither reports anything nor changes the selection.
        percentClickListener?.let {
            it.onClick(v as TextView, percent)
            setButtonStyle(v)
        }

    }

    /** The button market-mode closing starts from: 100 %, the whole position. */
    val defaultPercentButton: TextView
        get() = button100

    var percentClickListener: PercentClickListener? = null

    fun setmOnItemPercentClickListener(listener: PercentClickListener?) {
        percentClickListener = listener
    }

    /**
     * Clears every button first, so only v ends up selected.
     */
    fun setButtonStyle(v : View){
        clearSelection()
        val button = v as TextView
        button.isSelected = true


    }

    fun clearSelection() {
        for (button in buttons) {
            button.isSelected = false

        }
    }

    /**
     * Matches by exact Double equality. A BigDecimal of 0.50 gives 0.5 and selects button50, while
     * 0.3 matches no tag and leaves all four buttons cleared.
     */
    fun setCheckView(percent: BigDecimal) {
        clearSelection()
        val percent = percent.toDouble()
        var view : TextView? = null
        for (button in buttons) {
            if(percent == button.tag as Double ){
                view = button
                break

            }
        }
        view?.isSelected = true
        view?.let { setButtonStyle(it) }

    }


}

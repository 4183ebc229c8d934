/*
 * Sets up a toolbar with a title, a back icon and an optional close icon, taken from an inflated
 * layout and XML attributes. initViews reads the title from attribute index 1 and the close flag
 * from index 0, then applies them to the bound views. It then gives each icon its own
 * HighToolBarClickListener, built from this toolbar and a different integer.
 */
package io.garvotix.exchange.widget.x_widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import io.garvotix.exchange.databinding.XHighToolbarLayoutBinding
import io.fubit.exchange.R
import widget.listener.HighToolBarClickListener
import app.resources.AttrStyleables

open class XHighToolBar : ConstraintLayout {
    var title: String? = null
    var showClose = false
    var onclick: OnClickListener? = null
    lateinit var binding: XHighToolbarLayoutBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews(context, attrs)
    }

    @SuppressLint("ResourceType")
    private fun initViews(context: Context, attrs: AttributeSet?) {
        val rootView = inflate(context, R.layout.x_high_toolbar_layout, this)
        binding = XHighToolbarLayoutBinding.bind(rootView)
        context.obtainStyledAttributes(attrs, AttrStyleables.XHighToolBar).apply {
            title = getString(1)
            showClose = getBoolean(0, false)
            recycle()
        }
        title?.let { binding.tvTitle.text = it }
        // The close icon is hidden unless the XML sets the flag to true; GONE also removes its
        // space from the layout.
        binding.ivClose.visibility = if (showClose) VISIBLE else GONE
        binding.ivBack.setOnClickListener(HighToolBarClickListener(this, 0))
        binding.ivClose.setOnClickListener(HighToolBarClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_VALUE = 0x0
    }
}

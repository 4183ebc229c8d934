/*
 * Builds a toolbar that inflates its layout, shows a title and an optional subtitle read once from
 * styled attributes, and passes back-button clicks to the onclick listener.
 */
package io.garvotix.exchange.widget.x_widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import io.garvotix.exchange.databinding.XToolbarLayoutBinding
import io.fubit.exchange.R

open class XToolBar : FrameLayout {

    lateinit var binding: XToolbarLayoutBinding

    var title: String? = null
    var subtitle: String? = null
    /**
     * Read at click time, so it can be set after inflation. While it is null, the back button does
     * nothing.
     */
    var onclick: View.OnClickListener? = null

    /** The back button's listener; same as [onclick]. */
    val onClickListener: View.OnClickListener?
        get() = onclick

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {

        View.inflate(context, R.layout.x_toolbar_layout, this)
        binding = XToolbarLayoutBinding.bind(this)

        context.obtainStyledAttributes(attrs, R.styleable.XToolBar).apply {
            title = getString(R.styleable.XToolBar_titleText)
            subtitle = getString(R.styleable.XToolBar_subTitle)
        }.recycle()

        // The title is set even when it is null. Title and subtitle are applied only here, so
        // assigning them later does not change the views.
        binding.tvTitle.text = title

        // A null or empty subtitle hides the view with GONE, so it takes up no space.
        if (subtitle.isNullOrEmpty()) {
            binding.tvSubTitle.visibility = View.GONE
        } else {
            binding.tvSubTitle.visibility = View.VISIBLE
            binding.tvSubTitle.text = subtitle
        }
        binding.ivBack.setOnClickListener {
            onclick?.onClick(it)
        }
    }
}

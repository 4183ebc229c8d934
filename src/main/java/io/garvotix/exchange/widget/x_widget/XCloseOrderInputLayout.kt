/*
 * Builds the order-closing input row: an optional title, an asset label with a logo, and a numeric
 * edit field that can be locked into a market-price mode. initViews inflates the layout and saves
 * the field's default hint and asset colours. It then reads the title and market flag from XML and
 * applies the mode through setMarketInputDisplay, which needs those saved colours to exist first.
 * After that, setIsMarketInput switches modes at runtime, and the other setters push text, hints,
 * filters and asset data into the bound views.
 */
package io.garvotix.exchange.widget.x_widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import io.garvotix.exchange.databinding.ViewXCloseOrderInputLayoutBinding
import io.garvotix.exchange.trading.copytrading.myfollow.ClickDispatcher
import io.fubit.exchange.R
import listener.CloseOrderAfterTextChangeListener
import widget.listener.CloseOrderFocusListener
import listener.CloseOrderTextWatcher
import listener.DecimalInputWatcher
import app.resources.AttrStyleables

class XCloseOrderInputLayout : ConstraintLayout {
    private var title: String? = null
    var isMarketInput = false

    /**
     * Assigning isMarketInput directly changes only the flag; this setter also reapplies the
     * field's colours, hint and enabled state.
     */
    fun setIsMarketInput(isMarketInput: Boolean) {
        this.isMarketInput = isMarketInput
        setMarketInputDisplay(context)
    }

    lateinit var binding: ViewXCloseOrderInputLayoutBinding
    private lateinit var defaultHintColors: ColorStateList
    private lateinit var defaultAssetColors: ColorStateList

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews(context, attrs)
    }

    /**
     * Market mode disables and greys out the field and shows the market-price hint. Leaving it
     * re-enables the field, restores the colours saved in initViews, sets the hint to "0" and
     * clears the text. So switching from market to limit wipes whatever was typed and fires the
     * text watchers with an empty string.
     */
    private fun setMarketInputDisplay(context: Context) {
        if (isMarketInput) {
            binding.edContent.isEnabled = false
            binding.edContent.setTextColor(resources.getColor(R.color.f_text_3, null))
            binding.edContent.setHint(context.getString(R.string.future_market_price_hint))
            binding.edContent.setHintTextColor(resources.getColor(R.color.f_text_3, null))
            binding.tvAsset.setTextColor(resources.getColor(R.color.f_text_3, null))
        } else {
            binding.edContent.isEnabled = true
            binding.edContent.hint = "0"
            binding.edContent.setTextColor(resources.getColor(R.color.f_text_1, null))
            binding.edContent.setHintTextColor(defaultHintColors)
            binding.tvAsset.setTextColor(defaultAssetColors)
            binding.edContent.setText("")
        }
    }

    @SuppressLint("ResourceType")
    private fun initViews(context: Context, attrs: AttributeSet?) {
        val rootView = View.inflate(context, R.layout.view_x_close_order_input_layout, this)
        binding = ViewXCloseOrderInputLayoutBinding.bind(rootView)
        // These are captured before setMarketInputDisplay runs, because its non-market branch
        // reads both lateinit fields and would throw if they were still unset.
        defaultHintColors = binding.edContent.hintTextColors
        defaultAssetColors = binding.tvAsset.textColors

        context.obtainStyledAttributes(attrs, AttrStyleables.XCloseOrderInputLayout).apply {
            isMarketInput = getBoolean(1, false)
            title = getString(0)

            recycle()
        }
        // An empty or absent XML title hides the title view, and only setTitle shows it again.
        if (TextUtils.isEmpty(title)) {
            binding.tvTitle.visibility = GONE
        } else {
            binding.tvTitle.text = title
        }
        setMarketInputDisplay(context)
        binding.llEd.setOnClickListener(ClickDispatcher(this, 24))

        binding.edContent.onFocusChangeListener = CloseOrderFocusListener(this, 0)
        binding.edContent.addTextChangedListener(CloseOrderTextWatcher(this, context))
        binding.edContent.addTextChangedListener(DecimalInputWatcher())
        binding.edContent.onFocusChangeListener = CloseOrderFocusListener(this, 1)
    }

    /** The asset the value is counted in, shown beside the field: the base asset for a size, the quote asset for a price. */
    fun setCrypto(asset: String) {
        binding.tvAsset.text = asset
    }

    fun setCryptoLogoUrl(url: String?) {
        // The placeholder shows until the image loads (or stays: no url while the asset cache has no logo for
        // the asset). The request is tied to this view's context.
        Glide.with(context).load(url).placeholder(R.mipmap.asset_loading_img).into(binding.ivLogo)
    }

    fun moveCursorToEnd() {
        val length = binding.edContent.text?.length
        binding.edContent.setSelection(length ?: 0)
    }

    /**
     * Only the edit field changes; the container's own enabled state stays as it was. Calling this
     * while in market mode re-enables the field that setMarketInputDisplay disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.edContent.isEnabled = enabled
    }

    var edContent: String
        get() = binding.edContent.text.toString()
        set(content) {
            // Filters and watchers see this text just like typed input; the cursor then goes to
            // the end, so "0.5" leaves it at 3.
            binding.edContent.setText(content)
            moveCursorToEnd()
        }

    fun getEditText(): AppCompatEditText {
        return binding.edContent
    }


    fun setFilters(filters: Array<InputFilter>) {
        binding.edContent.setFilters(filters)
    }

    fun setOnAfterTextChangeListener(listener: CloseOrderAfterTextChangeListener) {
    }

    fun setHintText(charSequence: String) {
        binding.edContent.hint = charSequence
    }

    /**
     * Makes the title visible even when initViews hid it because the XML title was empty.
     */
    fun setTitle(charSequence: String) {
        this.title = charSequence
        binding.tvTitle.visibility = VISIBLE
        binding.tvTitle.text = charSequence
    }

    companion object {
        const val DEFAULT_VALUE = 0x0
    }

}

package listener

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import io.garvotix.exchange.widget.x_widget.XCloseOrderInputLayout
import io.fubit.exchange.R

/**
 * Colours the asset label of an editable close-order input: the primary text colour once a value
 * is typed, the muted one while empty. A market input stays as setMarketInputDisplay greyed it.
 */
class CloseOrderTextWatcher(private val layout: XCloseOrderInputLayout, private val context: Context) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (layout.isMarketInput) return
        val color = if (s.isNullOrEmpty()) R.color.f_text_3 else R.color.f_text_1
        layout.binding.tvAsset.setTextColor(context.resources.getColor(color, null))
    }
}

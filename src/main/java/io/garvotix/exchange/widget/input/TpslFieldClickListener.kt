/*
 * Routes clicks inside a TPSLView by action code. Code 0 focuses the price field and opens the
 * keyboard, and any other code opens the price-type popup anchored at the clicked view.
 */
package io.garvotix.exchange.widget.input

import android.view.View
import io.garvotix.exchange.utils.Utils

class TpslFieldClickListener(
    private val tpslView: TPSLView,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val binding = tpslView.binding
                binding.acetPriceInput.requestFocus()
                Utils.showKeyBoard(binding.acetPriceInput)
            }
            else -> {
                tpslView.priceTypePopManger.let {
                    // The view's current priceType is marked before the popup shows. v must be
                    // non-null here, or the !! throws.
                    it.select(
                        tpslView.priceType
                    )
                    it.showAt(v!!, 0, 0)
                }
            }
        }
    }
}

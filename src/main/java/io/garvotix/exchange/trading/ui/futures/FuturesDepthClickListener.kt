/*
 * Routes one kind of click on the futures depth screen to its handler, picked by an action code
 * fixed when the listener is built. Action 0 sends the shown ticker price to the shared view model
 * as the clicked price. Action 1 opens the currency popup, action 2 explains the mark price in a
 * dialog, and action 3 hands off to the fragment. Any other code scrolls the page.
 */
package io.garvotix.exchange.trading.ui.futures

import android.animation.ObjectAnimator
import android.view.View
import androidx.core.widget.NestedScrollView
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.garvotix.exchange.trading.ui.entity.ItemClickPriceEntity
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.ToolUtil
import io.fubit.exchange.R
import app.text.model.NamedText

/**
 * Click listener for FuturesDepthFragment
 */
class FuturesDepthClickListener(
    private val fragment: FuturesDepthFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Clicking the current price fills it in as the order price
                val text = fragment.binding.tickerNowPrice.text.toString()
                // Text that ToolUtil.isNum rejects is ignored, so no click price is published for
                // it.
                if (ToolUtil.isNum(text)) {
                    fragment.futuresViewModel.clickPriceData.value =
                        ItemClickPriceEntity(DecimalUtil.getSafeDouble(text))
                }
            }
            1 -> {
                // The popup is rebound to the current selection before each show; the !! throws if
                // no currency is selected yet.
                fragment.currencyPopup.bindData(fragment.futuresViewModel.selectedCurrency.value!!)
                fragment.currencyPopup.showBelow(view, 0, 0)
            }
            2 -> {
                val title = fragment.getString(R.string.app_trade_mark_price)
                val message = fragment.getString(R.string.app_futures_mark_price_explain)
                // The dialog gets a single NamedText entry with an empty name and the explanation
                // as its text; the tag registers it in the child fragment manager.
                ToolTipsDialogFragment(title, arrayListOf(NamedText("", message)))
                    .show(fragment.childFragmentManager, "mark_price_explain_dialog")
            }
            3 -> fragment.handleClick(view)
            else -> {
                // Any action outside 0 to 3 lands here and animates the activity's
                // NestedScrollView scrollY from 0 to 1000 over 500 ms.
                val animator = ObjectAnimator.ofInt(
                    fragment.requireActivity().findViewById<NestedScrollView>(R.id.nestedScrollView),
                    "scrollY",
                    0,
                    1000
                ).setDuration(500)
                animator.start()
            }
        }
    }
}

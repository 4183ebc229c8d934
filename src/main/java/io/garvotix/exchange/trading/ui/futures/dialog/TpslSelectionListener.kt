/*
 * Applies menu picks on the TP/SL settings screen to the fragment. listenerInstance picks which
 * menu this listener serves and which type the picked item is cast to. Each pick stores the chosen
 * type in a fragment field and updates the related input's menu text, mode or hint. All cases
 * except 0 also refresh the PnL text, and cases 1 and else revalidate their inputs and end with
 * checkInputValid.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.entitytype.StopPriceType
import io.garvotix.exchange.trading.entitytype.UsdtPorType
import io.fubit.exchange.R
import app.futures.menu.Displayable
import app.futures.menu.SelectionListener

/** Name the TP/SL settings screen uses for its menu listener. */
typealias PopupSelectCallback = TpslSelectionListener

class TpslSelectionListener(
    private val fragment: FutureTPSLSettingFragment,
    private val listenerInstance: Int
) : SelectionListener {
    override fun onItemSelected(item: Displayable?) {
        when (listenerInstance) {
            0 -> {
                // The cast fails if the menu hands over a null item or an item of another type.
                val stopPriceType = item as StopPriceType
                fragment.stopPriceType = stopPriceType
                fragment.binding.xTakeProfitPriceMode.setMenuText(stopPriceType.displayName)
                // Limit mode is turned on only for LIMIT_STOP_PRICE, and any other type turns it
                // off.
                fragment.binding.xTakeProfitPriceMode.setTakeProfitPriceMode(stopPriceType == StopPriceType.LIMIT_STOP_PRICE)
            }


            1 -> {
                val priceType = item as ConditionalOrderStopPriceType
                fragment.slPriceType = priceType
                fragment.updatePriceTypeText()
                // The stop-loss text already entered is checked again under the newly chosen price
                // type before the PnL text and overall validity are refreshed.
                FutureTPSLSettingFragment.validateStopLoss(fragment, fragment.binding.xStopLossInput.edContent, fragment.binding.xStopLossInput.isPorTagVisible)
                fragment.updatePnlText(fragment.binding.tvStopLoss, fragment.getStopLossValue(), true, fragment.slPriceType.isMarkPriceType())
                fragment.checkInputValid()
            }
            2 -> {
                val porType = item as UsdtPorType
                fragment.tpPorType = porType
                fragment.binding.xStopLossInput.setMenuText(porType.displayName)
                // Choosing a por type clears the stop-loss field before the mode switches, while a
                // non-por type keeps the text as it is.
                if (porType.isPor)
                    fragment.binding.xStopLossInput.edContent = ""
                fragment.binding.xStopLossInput.setPorMode(porType.isPor)
                // The hint follows the chosen type: the por string for por types, otherwise the
                // stop-loss trigger price string.
                val tipsRes = if (porType.isPor) R.string.app_futures_por else R.string.app_futures_stop_loss_trigger_price
                fragment.binding.xStopLossInput.setTpSlHint(fragment.getString(tipsRes))
                fragment.updatePnlText(fragment.binding.tvStopLoss, fragment.getStopLossValue(), true, fragment.slPriceType.isMarkPriceType())

            }
            3 -> {
                // As in case 2, the picked type's isPor flag drives both the input's mode and its
                // hint; this case changes the take-profit input, and its text is not cleared.
                val porType = item as UsdtPorType
                fragment.slPorType = porType
                fragment.binding.xTakeProfitInput.setMenuText(porType.displayName)
                fragment.binding.xTakeProfitInput.setPorMode(porType.isPor)
                val tipsRes = if (porType.isPor) R.string.app_futures_por else R.string.app_futures_stop_loss_trigger_price
                fragment.binding.xTakeProfitInput.setTpSlHint(fragment.getString(tipsRes))
                fragment.updatePnlText(fragment.binding.tvTakeProfit, fragment.getTriggerPrice(), false, fragment.tpPriceType.isMarkPriceType())
            }
            else -> {
                val priceType = item as ConditionalOrderStopPriceType
                fragment.tpPriceType = priceType
                fragment.updatePriceTypeText()
                // A new take-profit price type rechecks both the limit price and the take-profit
                // trigger before the PnL text and validity are refreshed.
                FutureTPSLSettingFragment.validateStopLimitPrice(fragment, fragment.binding.xTakeProfitPriceMode.edContent, fragment.getTakeProfitValue())
                FutureTPSLSettingFragment.validateTakeProfit(fragment, fragment.binding.xTakeProfitInput.edContent, fragment.binding.xTakeProfitInput.isPorTagVisible)
                fragment.updatePnlText(fragment.binding.tvTakeProfit, fragment.getTriggerPrice(), false, fragment.tpPriceType.isMarkPriceType())
                fragment.checkInputValid()
            }
        }
    }
}

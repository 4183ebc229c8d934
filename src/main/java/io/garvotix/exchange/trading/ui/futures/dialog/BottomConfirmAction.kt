package io.garvotix.exchange.trading.ui.futures.dialog

import android.text.TextUtils
import android.view.View
import io.garvotix.exchange.utils.DecimalUtil

/**
 * The bottom confirm button of [DialogFutureStopProfitLossFragment]: sends the position's take
 * profit and stop loss as one exit order (FuturesViewModel.submitTpslOrder) and closes the dialog.
 *
 * A side that is switched on is sent with action "set", its trigger type and its price (a POR
 * input is turned into a price with calcTriggerPrice, as the validators do). A side that is
 * switched off is sent with "cancel" when the position had a price on it, and left out otherwise.
 * Partial mode sends the typed size; the whole-position mode sends none.
 */
class BottomConfirmAction(private val fragment: DialogFutureStopProfitLossFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val binding = fragment.binding
        val contracts = fragment.contracts

        var takeProfitAction: String? = null
        var takeProfitTrigger: String? = null
        var takeProfitPrice: String? = null
        var takeProfitLimitPx: String? = null
        if (binding.cbTakeProfit.isChecked) {
            takeProfitAction = ACTION_SET
            takeProfitTrigger = fragment.takeProfitTriggerPriceType.getNameValue()
            takeProfitPrice = priceOf(binding.xTakeProfitInput.edContent, binding.xTakeProfitInput.isPorTagVisible, false)
            // Only a limit take profit carries its own order price.
            if (!fragment.takeProfitPriceType.isMarketStopPriceType()) {
                takeProfitLimitPx = binding.xTakeProfitPriceMode.edContent
            }
        } else if (hasPrice(contracts.takeProfitPrice)) {
            takeProfitAction = ACTION_CANCEL
        }

        var stopLossAction: String? = null
        var stopLossTrigger: String? = null
        var stopLossPrice: String? = null
        if (binding.cbStopLoss.isChecked) {
            stopLossAction = ACTION_SET
            stopLossTrigger = fragment.stopLossTriggerPriceType.getNameValue()
            stopLossPrice = priceOf(binding.xStopLossInput.edContent, binding.xStopLossInput.isPorTagVisible, true)
        } else if (hasPrice(contracts.stopLossPrice)) {
            stopLossAction = ACTION_CANCEL
        }

        // Nothing switched on and nothing to cancel: there is no order to send.
        if (takeProfitAction == null && stopLossAction == null) {
            fragment.dismiss()
            return
        }

        val partial = fragment.positionMode.isPartPosition()
        fragment.futuresViewModel.submitTpslOrder(
            contracts.symbol,
            stopLossTrigger,
            takeProfitTrigger,
            stopLossAction,
            stopLossPrice,
            takeProfitAction,
            takeProfitPrice,
            takeProfitLimitPx,
            contracts.positionModeSide,
            if (partial) POS_STOP_PARTIAL else POS_STOP_FULL,
            if (partial) binding.xPartPositionInput.edContent else null,
            null,
            contracts.positionId.takeIf { !it.isNullOrEmpty() }
        )
        fragment.dismiss()
    }

    private fun priceOf(content: String, isPor: Boolean, isStopLoss: Boolean): String {
        return if (isPor) fragment.calcTriggerPrice(content, isStopLoss) else content
    }

    private fun hasPrice(price: String?): Boolean {
        return !TextUtils.isEmpty(price) && DecimalUtil.getSafeDouble(price) > 0
    }

    companion object {
        const val ACTION_SET = "set"
        const val ACTION_CANCEL = "cancel"

        // The values Contracts.posStopMode is read with ("Full" / "Partial").
        const val POS_STOP_FULL = "Full"
        const val POS_STOP_PARTIAL = "Partial"
    }
}

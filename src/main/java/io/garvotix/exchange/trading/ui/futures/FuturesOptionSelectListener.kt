/*
 * Applies a choice from a futures option menu to the trade form, with kind deciding whether the
 * item is an order type, stop price type, time in force or conditional trigger price type. Each
 * branch casts the Displayable to that type, stores it on the fragment and rewrites the related
 * input views. Order type does the most work: it resets shared views, applies per-type input
 * rules, then asks FuturesTradeViewUpdater to refresh stop loss, time-in-force and submit state
 * once the new orderType is stored.
 */
package io.garvotix.exchange.trading.ui.futures

import android.view.View
import app.futures.menu.Displayable
import app.futures.menu.SelectionListener
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.entitytype.StopPriceType
import io.garvotix.exchange.trading.entitytype.TimeInForce
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.x_widget.InputType

/**
 * SelectionListener lambda. kind: 0=order type, 1=stop price type, 2=TIF, else=trigger price type.
 */
class FuturesOptionSelectListener(private val fragment: BaseNewFuturesFragment, private val kind: Int) : SelectionListener {
    override fun onItemSelected(item: Displayable) {
        when (kind) {
            0 -> {
                val type = item as TradingOrderType
                fragment.orderType = type
                fragment.binding.tvOrderType.text = type.displayName
                // The stop loss option is shown only for order types that allow conditional
                // orders.
                fragment.binding.llCkStopLoss.visibility = if (fragment.orderType.isCanConditional) View.VISIBLE else View.GONE
                // The trigger price is hidden and cleared and the amount asset arrow shown before
                // the switch, so only the branches that need other states change them.
                UIUtils.makeGone(fragment.binding.xtlTriggerPrice)
                fragment.binding.xtlTriggerPrice.text = ""
                UIUtils.makeVisibility(fragment.binding.ivAmountAssetArrow)
                when (type) {
                    TradingOrderType.LIMIT -> {
                        fragment.binding.xtlPrice.applyInputType(InputType.LIMIT_PRICE)
                        // A limit price that is empty or not positive is prefilled with the last
                        // price when one is known.
                        if (fragment.binding.xtlPrice.doubleValue <= 0) fragment.futuresViewModel.lastPrice.value?.let { fragment.binding.xtlPrice.text = it }
                    }
                    TradingOrderType.MARKET -> fragment.binding.xtlPrice.applyInputType(InputType.MARKET_PRICE)
                    TradingOrderType.CONDITIONAL_ORDER_TYPE -> {
                        UIUtils.makeVisibility(fragment.binding.xtlTriggerPrice)
                        // The price input follows the stored stopPriceType, so a market stop
                        // chosen earlier carries over when switching to a conditional order.
                        fragment.binding.xtlPrice.applyInputType(if (fragment.stopPriceType == StopPriceType.MARKET_STOP_PRICE) InputType.STOP_PRICE_MARKET else InputType.STOP_PRICE_LIMIT)
                    }
                    TradingOrderType.TRAILING_STOP -> {
                        fragment.binding.xtlPrice.applyInputType(InputType.TRAILING_STOP)
                        // Trailing stop forces the AMOUNT trade type through
                        // onMarketTradeTypeChanged only when it is not already set, then clears
                        // the price and hides the amount asset arrow.
                        if (fragment.marketTradeType != MarketTradeType.AMOUNT) fragment.onMarketTradeTypeChanged(MarketTradeType.AMOUNT)
                        fragment.binding.xtlPrice.text = ""
                        UIUtils.makeGone(fragment.binding.ivAmountAssetArrow)
                    }
                    else -> {}
                }
                // These refreshes run for every order type, after the new type and input views are
                // in place.
                FuturesTradeViewUpdater.updateStopLoss(fragment)
                FuturesTradeViewUpdater.updateTifViews(fragment)
                FuturesTradeViewUpdater.updateSubmitEnabled(fragment, true)
            }
            1 -> {
                val type = item as StopPriceType
                fragment.stopPriceType = type
                // The price input type changes at once, whatever order type is currently selected.
                fragment.binding.xtlPrice.applyInputType(if (type == StopPriceType.MARKET_STOP_PRICE) InputType.STOP_PRICE_MARKET else InputType.STOP_PRICE_LIMIT)
            }
            2 -> {
                val tif = item as TimeInForce
                fragment.timeInForce = tif
                fragment.binding.tvTifValue.text = tif.displayName
            }
            else -> {
                val type = item as ConditionalOrderStopPriceType
                fragment.conditionalStopPriceType = type
                // Switching the trigger price type clears any entered trigger price and retitles
                // the field with the type's name.
                fragment.binding.xtlTriggerPrice.text = ""
                fragment.binding.xtlTriggerPrice.setTriggerTitle(type.displayName)
            }
        }
    }
}

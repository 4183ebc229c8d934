/*
 * Applies one kind of LiveData update to a futures trading fragment, chosen by the eventType given
 * at construction: trade side, TP/SL config, contract scales, symbol change, position mode,
 * position data, or an order-book price click (the else branch). All state lives in fragment
 * fields, which several branches share. Branch 2 stores the quantity and price scales that the
 * else branch later uses for rounding. Branch 3 sets lastTriggerPrice to -1.0, and branch 5
 * compares against it and overwrites it.
 */
package io.garvotix.exchange.trading.ui.futures

import app.account2.AccountStore
import androidx.lifecycle.Observer
import app.datastate.DataResult
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.entitytype.StopPriceType
import io.garvotix.exchange.trading.entitytype.TimeInForce
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.entity.ItemClickPriceEntity
import io.garvotix.exchange.trading.ui.entity.OrderTPSLConfig
import io.garvotix.exchange.trading.ui.entity.ProductFutures
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.trading.ui.futures.util.MarginType
import io.garvotix.exchange.utils.LogUtil
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R
import java.math.BigDecimal
import app.market.mapper.FavoriteListProvider

/**
 * Observes LiveData on behalf of [BaseNewFuturesFragment]; [eventType] selects
 * which kind of update is handled.
 */
class FuturesFragmentObserver(
    val fragment: BaseNewFuturesFragment,
    val eventType: Int
) : Observer<Any?> {

    /**
     * The value is cast to the type that eventType implies, so pairing an observer with LiveData
     * of another type throws ClassCastException. The suppression covers the generic DataResult
     * cast in branch 5.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(o: Any?) {
        when (eventType) {

            0 -> {
                // A null value throws at the `!!`. The radio button is checked first and the max
                // quantity refreshed, then the helpers redraw the quantity texts and trade views.
                val tradeType = o as TradingType?
                if (tradeType!!.isBuy) fragment.binding.ckTradeButtons.binding.radioGroup.check(R.id.rb_buy)
                else fragment.binding.ckTradeButtons.binding.radioGroup.check(R.id.rb_sell)
                fragment.refreshMaxQuantity()
                FuturesTradeHelper.updateMaxQtyTexts(fragment)
                FuturesTradeHelper.updateTradeViews(fragment)
            }

            1 -> {
                // The take-profit view takes its price mode from the config, but the stop-loss
                // view is always given MARKET_STOP_PRICE whatever the config holds. Both read the
                // price scale from futuresLiveData, which is null until futures data has loaded.
                val config = o as OrderTPSLConfig?
                fragment.binding.tvTakeProfit.setPriceType(config!!.tpPriceType)
                fragment.binding.tvTakeProfit.setPrice(config.tpPrice)
                fragment.binding.tvTakeProfit.setPriceMode(config.tpPriceMode)
                val futures = fragment.futuresViewModel.futuresLiveData.value
                fragment.binding.tvTakeProfit.setPriceScale(futures?.priceScale)
                fragment.binding.tvStopLoss.setPriceType(config.slPriceType)
                fragment.binding.tvStopLoss.setPrice(config.slPrice)
                fragment.binding.tvStopLoss.setPriceMode(StopPriceType.MARKET_STOP_PRICE)
                val futures2 = fragment.futuresViewModel.futuresLiveData.value
                fragment.binding.tvStopLoss.setPriceScale(futures2?.priceScale)
            }

            2 -> {
                // A null product is ignored and the previous scales stay in place.
                val productFutures = o as ProductFutures?
                if (productFutures != null) {
                    fragment.divideScale = productFutures.qtyScale
                    fragment.defaultRatio = productFutures.marketOrderPriceMarkup
                    // This keeps at least two decimals: priceScale 1 gives 2, and priceScale 4
                    // gives 4. multiModeCode on the next line copies priceScale unchanged.
                    fragment.hedgeModeCode = if (productFutures.priceScale > 2) productFutures.priceScale else 2
                    fragment.multiModeCode = productFutures.priceScale
                }
            }

            3 -> {
                // -1.0 means "no price recorded", so the first position update after a symbol
                // change only records the trigger price and does not refresh quantities.
                val symbol = o as String?
                fragment.lastTriggerPrice = -1.0

                // For limit orders, prefill the price with the symbol's latest cached close.
                if (fragment.orderType.isLimit) {
                    // If no entity is found, the limit price LiveData becomes null and the price
                    // field is blanked.
                    val entity = FavoriteListProvider.findEntity(symbol)
                    fragment.futuresViewModel.limitPriceLiveData.value = entity?.c
                    fragment.binding.xtlPrice.text = entity?.c ?: ""
                }

                fragment.futuresViewModel.marketTradeType.value = fragment.marketTradeType
                UIUtils.makeVisibility(fragment.binding.ckStopLoss)
                fragment.binding.ckStopLoss.setEnabled(true)

                val popBuyCurrency = fragment.popMenuManger
                // Invoking the listener directly resets the order type to MARKET exactly as a user
                // selection would. The `!!` throws if the menu or its listener is not set up yet.
                popBuyCurrency!!.selectionListener!!.onItemSelected(TradingOrderType.MARKET)

                // The trigger-type listener only fires when the type is not already LAST_PRICE,
                // which avoids a redundant reselection.
                if (fragment.conditionalStopPriceType !== ConditionalOrderStopPriceType.LAST_PRICE) {
                    val srtPopBuyCurrency = fragment.triggerPopMenuManger
                    srtPopBuyCurrency!!.selectionListener!!
                        .onItemSelected(ConditionalOrderStopPriceType.LAST_PRICE)
                }

                val tifPopBuyCurrency = fragment.timeInForcePopManger
                // Time in force is always reset to GTC on a symbol change.
                tifPopBuyCurrency!!.selectionListener!!.onItemSelected(TimeInForce.GTC)

                // Clear the fifth, sixth and ninth TP/SL values, keeping the others.
                val configLiveData = fragment.futuresViewModel.tpslConfig
                val update = configLiveData.value
                // The arguments are positional, so reordering the config's constructor parameters
                // would silently clear the wrong fields. A null config is written back as null.
                configLiveData.value = update?.copy(
                    update.component1(), update.component2(), update.component3(), update.component4(), 0.0, "",
                    update.component7(), update.component8(), "", update.component10(), update.component11(),
                    update.component12()
                )

                // The stop-loss checkbox is unchecked and both price views are reset, so no TP/SL
                // values from the previous symbol carry over.
                fragment.binding.ckStopLoss.setChecked(false)
                fragment.binding.tvTakeProfit.reset()
                fragment.binding.tvStopLoss.reset()

                FuturesTradeHelper.updateTradeButtonsVisibility(fragment)
                fragment.onMarketTradeTypeChanged(fragment.marketTradeType)
                fragment.refreshMaxQuantity()
                FuturesTradeHelper.updateTradeViews(fragment)
                fragment.binding.tvAmountAsset.setText(fragment.futuresViewModel.tradeUnit())
                fragment.refreshAvailableBalance()
            }

            4 -> {
                // A null model passes the ONE_WAY check and only fails at the `!!` below, after
                // the helper updates and the log have already run.
                val model = o as FuturesMode?
                FuturesTradeHelper.updateTradeButtonsVisibility(fragment)
                FuturesTradeHelper.updateTifViews(fragment)
                FuturesTradeHelper.updateTradeViews(fragment)

                LogUtil.e("trade_type", "modelLiveData——onChange" + model + "---" + fragment.marketTradeType)

                // TRADE_MARGIN is switched to AMOUNT when the mode is ONE_WAY.
                if (model === FuturesMode.ONE_WAY
                    && fragment.marketTradeType === MarketTradeType.TRADE_MARGIN
                ) {
                    fragment.onMarketTradeTypeChanged(MarketTradeType.AMOUNT)
                }

                // In multi mode the margin-type button is disabled, greyed out and stripped of its
                // arrow. Otherwise it is enabled with the down arrow shown.
                if (model!!.isMulti()) {
                    fragment.binding.mbtMarginType.setEnabled(false)
                    fragment.binding.mbtMarginType.setTextColor(fragment.resources.getColor(R.color.f_text_2))
                    fragment.binding.mbtMarginType.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                } else {
                    fragment.binding.mbtMarginType.setEnabled(true)
                    fragment.binding.mbtMarginType.setTextColor(fragment.resources.getColor(R.color.f_text_1))
                    val drawable = fragment.resources.getDrawable(R.drawable.svg_arrow_down_new)
                    fragment.binding.mbtMarginType.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
                }
            }

            5 -> {
                val futures = o as DataResult<FuturesAllPosition?>?
                val allPosition = futures!!.data
                if (allPosition != null) {
                    fragment.onPositionUpdated(allPosition)

                    val currentPrice = fragment.lastTriggerPrice
                    // Refreshing only happens when a price was recorded and has since changed. For
                    // example, 100.0 recorded and 101.5 now triggers a refresh and a progress
                    // sync, while -1.0 recorded skips it.
                    if (currentPrice > 0 && currentPrice != fragment.futuresViewModel.currentTriggerPrice()) {
                        fragment.refreshMaxQuantity()
                        BaseNewFuturesFragment.syncProgressFromAmount(fragment)
                    }
                    fragment.lastTriggerPrice = fragment.futuresViewModel.currentTriggerPrice()

                    // The first contract whose symbol matches the current one decides the label.
                    // With no match, the margin-type text is left unchanged.
                    val contractPosition: Contracts? = allPosition.contracts
                        .firstOrNull { it.symbol == fragment.futuresViewModel.getCurrentSymbol() }
                    if (contractPosition != null) {
                        fragment.binding.mbtMarginType.setText(
                            if (contractPosition.marginTypeEnum === MarginType.CROSSED)
                                fragment.resources.getString(R.string.app_futures_cross)
                            else
                                fragment.resources.getString(R.string.app_futures_isolated)
                        )
                    }
                    fragment.refreshAvailableBalance()
                }
            }

            else -> {
                // A null value throws here. Clicks with a non-positive price, or clicks while a
                // market order is selected, are ignored.
                val clickPriceEntity = o as ItemClickPriceEntity
                val price = clickPriceEntity.itemClickPrice
                if (price <= 0.0 || fragment.orderType === TradingOrderType.MARKET) {
                    return
                }
                fragment.binding.rgPercentLayout.clearSelection()

                // Because `&&` binds tighter than `||`, this reads as "LIMIT, or conditional with
                // LIMIT_STOP_PRICE". The price is rounded down to multiModeCode, so 123.4567 at
                // scale 2 becomes "123.45".
                if (fragment.orderType === TradingOrderType.LIMIT
                    || (fragment.orderType.isConditionalOrder)
                    && (fragment.stopPriceType === StopPriceType.LIMIT_STOP_PRICE)
                ) {
                    fragment.binding.xtlPrice.text =
                        BigDecimal.valueOf(price).setScale(fragment.multiModeCode, BigDecimal.ROUND_DOWN).toPlainString()
                }

                val account = AccountStore.instance
                // Amount prefill requires a logged-in account, a LIMIT order and the AMOUNT trade
                // type. Every other case returns after the price has been set.
                if (!account.isLoggedIn) return
                if (fragment.orderType !== TradingOrderType.LIMIT
                    || fragment.marketTradeType !== MarketTradeType.AMOUNT
                ) return

                // Clicking an ask computes the maximum for BUY, and clicking a bid computes it for
                // SELL.
                val maxQuantity = fragment.futuresViewModel.calcMaxQuantity(
                    if (clickPriceEntity.isAsk) TradingType.BUY else TradingType.SELL,
                    clickPriceEntity
                )
                // Written as a negation, this check also rejects NaN as well as zero and negative
                // values.
                if (!(maxQuantity > 0.0)) return

                if (fragment.marketTradeType === MarketTradeType.TRADE_VOLUME) {
                    val amount = clickPriceEntity.itemClickPrice * maxQuantity
                    fragment.binding.edAmount.setText(
                        BigDecimal.valueOf(amount).setScale(fragment.hedgeModeCode, BigDecimal.ROUND_DOWN).toPlainString()
                    )
                } else {
                    // The quantity is rounded down to divideScale, so 3.14159 at scale 3 becomes
                    // "3.141" and never exceeds the computed maximum.
                    fragment.binding.edAmount.setText(
                        BigDecimal.valueOf(maxQuantity).setScale(fragment.divideScale, BigDecimal.ROUND_DOWN).toPlainString()
                    )
                }
            }
        }
    }
}

/*
 * Applies lifecycle Observer updates to the futures depth screen, with the constructor's kind
 * choosing how the untyped value is cast and applied. Every branch writes straight into the
 * fragment's fields, adapters and binding views, so the observer keeps no state of its own. A
 * symbol change updates depthKey and may request products. Product data sets the price and
 * quantity scales that later ticker, trade and funding updates format with, so prices shown before
 * it arrives use whatever priceScale the fragment already held. Each kind must be registered on a
 * stream of the matching type, or the cast throws ClassCastException.
 */
package io.garvotix.exchange.trading.ui.futures

import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer

import com.neovisionaries.ws.client.WebSocketState

import app.display.DateUtils
import app.futures.info.CacheRegistry
import app.trading.calc2.TradingCalc
import io.garvotix.exchange.kline.util.DepthType
import io.garvotix.exchange.trading.base.BaseDepthFragment
import io.garvotix.exchange.trading.copytrading.trader.TraderApplyConsumer
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.ui.entity.DepthData
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData
import io.garvotix.exchange.trading.ui.entity.ProductFutures
import io.garvotix.exchange.trading.ui.entity.Summary
import io.garvotix.exchange.trading.ui.entity.TradesBean
import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class FuturesDepthObserver(private val fragment: FuturesDepthFragment, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                val newKey = o as String
                // Repeated emissions of the same key are ignored, so onSymbolChanged runs only on
                // a real change.
                if (!TextUtils.equals(newKey, fragment.depthKey)) {
                    fragment.depthKey = newKey
                    fragment.onSymbolChanged(newKey)
                    // Products are requested only when the futures product cache has no entry for
                    // the new symbol.
                    if (!CacheRegistry.getFuturesProductCache().containsSymbol(newKey)) fragment.requestProducts()
                }
            }
            1 -> {
                val depthType = o as DepthType
                // The view model is updated first, then the lists are shown or hidden: DEF shows
                // both, ASK shows only asks, and any other type shows only bids.
                fragment.futuresViewModel.setDepthType(depthType)
                when (depthType) {
                    DepthType.DEF -> {
                        fragment.binding.rvAsk.visibility = View.VISIBLE
                        fragment.binding.rvBid.visibility = View.VISIBLE
                    }
                    DepthType.ASK -> {
                        fragment.binding.rvAsk.visibility = View.VISIBLE
                        fragment.binding.rvBid.visibility = View.GONE
                    }
                    else -> {
                        fragment.binding.rvAsk.visibility = View.GONE
                        fragment.binding.rvBid.visibility = View.VISIBLE
                    }
                }
                fragment.binding.tvChangeDepthType.text = depthType.displayName
                // The left icon comes from the depth type and the right one is always the down
                // arrow, set as relative start and end drawables.
                val left = fragment.resources.getDrawable(depthType.leftDrawable)
                val right = fragment.resources.getDrawable(R.drawable.svg_input_arrow_down)
                fragment.binding.tvChangeDepthType.setCompoundDrawablesRelativeWithIntrinsicBounds(left, null, right, null)
            }
            2 -> {
                val type = o as MarketTradeType
                // The column label names the base asset for AMOUNT and USDT for every other unit
                // type.
                if (type == MarketTradeType.AMOUNT) fragment.binding.tvSizeAmount.text = fragment.getString(R.string.app_trade_ob_amount) + '(' + fragment.futuresViewModel.getBaseAsset2() + ')'
                else fragment.binding.tvSizeAmount.text = fragment.getString(R.string.app_futures_amount_type3) + "(USDT)"
                // Each adapter is redrawn only when its unit type really differs, and a null
                // adapter is skipped.
                fragment.askAdapter?.takeIf { it.unitType != type }?.apply { unitType = type }?.notifyDataSetChanged()
                fragment.bidAdapter?.takeIf { it.unitType != type }?.apply { unitType = type }?.notifyDataSetChanged()
            }
            3 -> {
                val list = o as List<DepthData>?
                if (!list.isNullOrEmpty()) {
                    fragment.askList.clear()
                    fragment.askList.addAll(list)
                    // The ask adapter must exist by the time non-empty data arrives, or the !!
                    // throws.
                    val adapter = fragment.askAdapter!!
                    adapter.emptyState = false
                    adapter.notifyDataSetChanged()
                }
            }
            4 -> {
                val list = o as List<DepthData>?
                if (!list.isNullOrEmpty()) {
                    fragment.bidList.clear()
                    fragment.bidList.addAll(list)
                    val adapter = fragment.bidAdapter!!
                    adapter.emptyState = false
                    adapter.notifyDataSetChanged()
                }
            }
            5 -> {
                val bean = o as Summary?
                if (bean != null) {
                    // The price is formatted to the fragment's current priceScale, and the change
                    // passes the summary's o and c to TradingCalc.percentChange.
                    fragment.binding.tickerNowPrice.text = DecimalUtil.beautifulDouble(bean.c, fragment.priceScale)
                    fragment.updatePriceChange(TradingCalc.percentChange(bean.o, bean.c))
                }
            }
            6 -> {
                val bean = o as TradesBean?
                if (bean != null) {
                    fragment.binding.tickerNowPrice.text = DecimalUtil.beautifulDouble(bean.p, fragment.priceScale)
                    // A trade updates the price at once, but the change needs the summary's o, so
                    // it is skipped until a summary has been received.
                    val summary = fragment.futuresViewModel.summary.value
                    summary?.let { fragment.updatePriceChange(TradingCalc.percentChange(it.o, bean.p)) }
                }
            }
            7 -> {
                val bean = o as ProductFutures
                // Scales are stored first because both adapter formats read quantityScale from the
                // fragment; min and max fraction digits are set equal, so a scale of 3 always
                // gives three decimals.
                fragment.quantityScale = bean.qtyScale
                fragment.priceScale = bean.priceScale
                fragment.bidAdapter!!.amountFormat.apply { minimumFractionDigits = fragment.quantityScale; maximumFractionDigits = fragment.quantityScale }
                fragment.askAdapter!!.amountFormat.apply { maximumFractionDigits = fragment.quantityScale; minimumFractionDigits = fragment.quantityScale }
                // depthList must be assigned before getSavedDepth reads it, and the depth picker
                // is shown only when there is more than one display scale.
                fragment.depthList = bean.disPlayScale
                fragment.binding.tickerDeep.visibility = if (fragment.depthList!!.size > 1) View.VISIBLE else View.GONE
                fragment.saveDepth(BaseDepthFragment.getSavedDepth(bean.symbol, fragment.depthList), false)
            }
            8 -> {
                val state = o as WebSocketState
                // The connection banner is hidden only in OPEN; any other socket state, such as
                // CONNECTING, shows it.
                if (state === WebSocketState.OPEN) fragment.binding.llConnection.visibility = View.GONE
                else fragment.binding.llConnection.visibility = View.VISIBLE
            }
            else -> {
                val data = o as FuturesPricingData?
                if (data == null) {
                    fragment.binding.tvFuturesFundingTime.text = "-:-:-"
                    fragment.binding.tvFuturesFundingValue.text = "--%"
                } else {
                    val pricing = data.getFuturesPricing(fragment.futuresViewModel.getCurrentSymbol())
                    // Nothing is updated when the current symbol has no pricing entry or its
                    // markPrice is null.
                    if (pricing?.markPrice != null) {
                        fragment.binding.tvFuturesIndexValue.text = DecimalUtil.beautifulDouble(pricing.markPrice, fragment.priceScale)
                        fragment.binding.tvFuturesFundingValue.text = DecimalUtil.formatFundingRate(pricing.fundingRate)
                        fragment.nextFundingTime = pricing.nextFundingTime
                        // The countdown is the remaining milliseconds, so a funding time one hour
                        // ahead passes 3600000 to formatDuration, and a time already past gives a
                        // negative value.
                        fragment.binding.tvFuturesFundingTime.text = DateUtils.formatDuration(pricing.nextFundingTime - System.currentTimeMillis())
                        // At most one timer runs: a new one-second interval, delivered on the main
                        // thread to TraderApplyConsumer with kind 3, starts only if none exists or
                        // the last one was disposed.
                        if (fragment.fundingTimer == null || fragment.fundingTimer!!.isDisposed)
                            fragment.fundingTimer = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(TraderApplyConsumer(fragment, 3))
                    }
                }
            }
        }
    }
}

/*
 * Futures order form: a buy or sell tap picks a side and a position-mode string, the form fields
 * and the view model's prices are copied into a FuturesOrderBuilder, and the order is validated.
 * Outside hedge-close mode it also goes through a margin check before being sent through the view
 * model. The limit, market and conditional tabs switch the order type through the same handler as
 * the order-type menu, then redraw the form. Order results come back through the view model's
 * adjustResult, and both result streams are reset to EMPTY when the view is destroyed.
 */
package io.garvotix.exchange.trading.ui.futures

import app.datastate.StatusResult
import toast.ToastUtil
import io.fubit.exchange.R
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.trading.calc.FuturesOrderBuilder
import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.futures.dialog.DialogLowMarginBalance
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil
import app.datastate.DataResult

class FuturesTradeInfoNewFragment : BaseNewFuturesFragment() {

    /**
     * The order most recently built for submission.
     */
    var pendingOrder: FuturesOrderBuilder? = null

    /**
     * Builds the order from the form, stores it in pendingOrder, validates it, and then submits it
     * or stops. A failed validation, a missing position or too little margin ends the call with
     * nothing sent.
     */
    fun submitOrder(side: String, positionMode: String) {
        val ctx = requireContext()
        // Throws if no symbol has been set yet.
        val symbol = futuresViewModel.symbolLiveData.getValue()!!
        val order = FuturesOrderBuilder(ctx, symbol)

        order.side = side
        order.positionMode = positionMode
        order.lastPrice = DecimalUtil.getSafeDouble(futuresViewModel.getLastPrice())
        order.stopPrice = binding.xtlTriggerPrice.doubleValue
        order.tradingOrderType = orderType
        order.stopPriceType = stopPriceType
        order.markPrice = DecimalUtil.getSafeDouble(futuresViewModel.getMarkPrice())
        order.lastPrice = DecimalUtil.getSafeDouble(futuresViewModel.getLastPrice())
        order.stopLossPrice = DecimalUtil.getSafeDouble(binding.tvStopLoss.getPrice())
        order.takeProfitPrice = DecimalUtil.getSafeDouble(binding.tvTakeProfit.getPrice())

        // Take-profit and stop-loss limit prices and trigger types are copied only when a config
        // exists; otherwise the builder keeps its own values.
        val tpslConfig = futuresViewModel.tpslConfig.getValue()
        if (tpslConfig != null) {
            order.openTakeProfitLimitPrice = DecimalUtil.getSafeDouble(tpslConfig.tpLimitPrice)
            order.takeProfitTriggerType = tpslConfig.tpPriceType
            order.openStopLimitPrice = DecimalUtil.getSafeDouble(tpslConfig.slLimitPrice)
            order.stopLossTriggerType = tpslConfig.slPriceType
        }

        order.conditionalOrderStopPriceType = conditionalStopPriceType

        val currentPos = futuresViewModel.getCurrentPosition()
        if (currentPos != null) {
            currentPos.hasPos(futuresViewModel.getCurrentSymbol())
        }

        order.tpSlEnabled = binding.ckStopLoss.isChecked
        order.trailingValue = binding.xtlPrice.getValue()
        order.timeInForce = timeInForce
        // Hedge-close mode always sends reduce-only, whatever the switch shows.
        order.reduceOnly = if (isHedgeCloseMode()) true else binding.switchReduceOnly.isChecked

        // Market orders carry the last price as their input price, because they have no price
        // field.
        order.inputOrderPrice =
            if (orderType.isMarket) order.lastPrice
            else binding.xtlPrice.doubleValue

        // The amount field is read as a volume only when the market trade type is not AMOUNT; text
        // that getSafeDouble cannot parse gives whatever that method returns.
        if (marketTradeType !== MarketTradeType.AMOUNT) {
            order.volume = DecimalUtil.getSafeDouble(binding.edAmount.text.toString())
        }

        // In every branch amountInputMode is false and amountOrVolume comes from the current long
        // or short figure for the side. In one-way mode "buy" reads long; in the other two
        // branches "sell" reads short and anything else reads long.
        if (isOneWayMode()) {
            order.amountInputMode = false
            order.amountOrVolume = if (side == "buy") DecimalUtil.getSafeDouble(binding.tvCurrentLong.text.toString())
            else DecimalUtil.getSafeDouble(binding.tvCurrentShort.text.toString())
        } else if (isHedgeCloseMode()) {
            order.amountInputMode = false
            order.amountOrVolume =
                if (side == "sell") DecimalUtil.getSafeDouble(binding.tvCurrentShort.text.toString())
                else DecimalUtil.getSafeDouble(binding.tvCurrentLong.text.toString())
        } else {
            order.amountInputMode = false
            order.amountOrVolume =
                if (side == "sell") DecimalUtil.getSafeDouble(binding.tvCurrentShort.text.toString())
                else DecimalUtil.getSafeDouble(binding.tvCurrentLong.text.toString())
        }

        // The order is kept even when validation then fails, so pendingOrder can hold an order
        // that was never sent.
        pendingOrder = order

        if (order.validate().not()) {
            return
        }

        if (isHedgeCloseMode()) {
            // Submit directly, without a margin check
            futuresViewModel.submitOrder(pendingOrder!!.buildRequestBody())
        } else {
            // Check the required margin against the free margin first
            val position = futuresViewModel.getCurrentPosition() ?: return
            // One-way mode uses all contracts for the symbol. Otherwise only the mode string
            // "hedgel" reads long contracts, and any other string reads short contracts.
            val contracts = if (isOneWayMode()) position.getContracts(futuresViewModel.getCurrentSymbol())
            else if (pendingOrder!!.positionMode == "hedgel") position.getContractsLong(
                futuresViewModel.getCurrentSymbol()
            )
            else position.getContractsShort(futuresViewModel.getCurrentSymbol())

            // The result held in leverage is compared with free margin below. When amountInputMode
            // is set, the amount is divided by the input price to get a quantity; for example 500
            // / 25 = 20.
            val leverage =
                FuturesViewModel.calcRequiredMargin(
                    contracts,
                    FuturesTradeHelper.getOrderQty(this, true, side == "buy", true),
                    if (pendingOrder!!.amountInputMode) pendingOrder!!.amountOrVolume / pendingOrder!!.inputOrderPrice else pendingOrder!!.amountOrVolume,
                    if (side == "buy") TradingType.BUY else TradingType.SELL
                )

            // Not enough free margin for this order
            if (leverage > position.getGroupFreeMargin() || position.getAccountTotalMargin() <= 0.0) {
                // For example, if the check needs 120 but group free margin is 100, the dialog
                // opens and nothing is submitted. The same happens whenever total account margin
                // is zero or below.
                DialogLowMarginBalance().show(childFragmentManager, "dlm")
                return
            }

            futuresViewModel.submitOrder(pendingOrder!!.buildRequestBody())
        }
    }

    override fun onPositionUpdated(position: FuturesAllPosition) {
        super.onPositionUpdated(position)
    }

    fun onBuySellClicked(is_purchase: Boolean) {
        if (is_purchase) {
            // If the trade check fails, no order is built.
            if (FuturesTradeHelper.checkTradeAllowed(this)) {
                if (isOneWayMode())
                    submitOrder("buy", FuturesMode.ONE_WAY.v)
                else if (isHedgeCloseMode())
                    // In hedge-close mode the mode string is the opposite side's: buy sends
                    // "hedges" and sell sends "hedgel".
                    submitOrder("buy", "hedges")
                else {
                    // Outside one-way and hedge-close mode, "multil" is used in multi mode and
                    // "hedgel" otherwise.
                    var pmod = "multil"
                    if (isMultiMode().not())
                        pmod = "hedgel"
                    submitOrder("buy", pmod)
                }
            }
        } else if (FuturesTradeHelper.checkTradeAllowed(this)) {
            if (isOneWayMode())
                submitOrder("sell", FuturesMode.ONE_WAY.v)
            else if (isHedgeCloseMode())
                submitOrder("sell", "hedgel")
            else {
                var pmod = "multis"
                if (isMultiMode().not())
                    pmod = "hedges"
                submitOrder("sell", pmod)
            }
        }
    }

    override fun initView() {
        super.initView()
        // Long buys, short sells; the log-in / open-futures action below the form runs the trade check.
        binding.mbtLong.setOnClickListener(FuturesTradeInfoClickListener(this, 1))
        binding.mbtShort.setOnClickListener(FuturesTradeInfoClickListener(this, 0))
        binding.tvUnTradeAction.setOnClickListener(FuturesTradeInfoClickListener(this, 2))
        binding.firstModeTab.setOnClickListener(View.OnClickListener {
            // DEFAULT_INDEX5 is 0, so the first tab selects LIMIT.
            setDefaultMode(DEFAULT_INDEX5)
            refreshOrderType()
            binding.firstModeTab.isEnabled = false
        })
        binding.secondModeTab.setOnClickListener(View.OnClickListener {
            setDefaultMode(1)
            refreshOrderType()
            binding.secondModeTab.isEnabled = false
        })
        binding.thirdModeTab.setOnClickListener(View.OnClickListener {
            setDefaultMode(2)
            refreshOrderType()
            binding.thirdModeTab.isEnabled = false
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the observer to the view lifecycle stops results from reaching a destroyed view.
        futuresViewModel.adjustResult
            .observe(getViewLifecycleOwner(), Observer<Any?> { callback ->
                this.onMarginAdjustPositionAdjust(callback)
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData hands its last value to each new observer. Resetting both results to EMPTY
        // keeps a recreated view from repeating an old toast or clearing its amount again.
        futuresViewModel.orderResult.setValue(DataResult<Any>(DataStatus.EMPTY))
        futuresViewModel.adjustResult.setValue(DataResult<Any>(DataStatus.EMPTY))
    }
    /**
     * The order-type tabs in menu order: limit, market, conditional. The chosen type goes through
     * the same handler as a pick in the order-type menu; the other tabs become tappable again.
     */
    fun setDefaultMode(index: Int) {
        // The index must be 0, 1 or 2; anything else throws.
        val type = MODE_TAB_TYPES[index]
        FuturesOptionSelectListener(this, DEFAULT_INDEX).onItemSelected(type)
        // The same type is marked as selected in the pop-up menu, so the tab and the menu agree.
        popMenuManger.select(type)
        binding.firstModeTab.isEnabled = index != 0
        binding.secondModeTab.isEnabled = index != 1
        binding.thirdModeTab.isEnabled = index != 2
    }

    /** Redraws what depends on the order type: limits, order buttons and the submit state. */
    fun refreshOrderType() {
        // The maximum quantity is refreshed first, before the trade views, button visibility and
        // submit state are updated.
        refreshMaxQuantity()
        FuturesTradeHelper.updateTradeViews(this)
        FuturesTradeHelper.updateTradeButtonsVisibility(this)
        FuturesTradeHelper.updateSubmitEnabled(this, true)
    }

    /**
     * Result of an order placed from this form: on success it says so, empties the amount and
     * reloads the positions; a failure shows the server's message.
     */
    fun onMarginAdjustPositionAdjust(result: Any?) {
        // Values that are not a StatusResult, such as an EMPTY reset, are ignored.
        val status = result as? StatusResult ?: return
        if (status.isSuccess()) {
            ToastUtil.show(getString(R.string.futures_order_success))
            // Clearing the amount keeps a second tap from resending the same size.
            binding.edAmount.setText("")
            futuresViewModel.refreshPositions()
        } else if (status.isError() && !status.message.isNullOrEmpty()) {
            ToastUtil.show(status.message)
        }
    }

    companion object {
        const val DEFAULT_INDEX5: Int = 0

        /**
         * The order must match the tabs: index 0 is the first tab, 1 the second and 2 the third.
         */
        private val MODE_TAB_TYPES = arrayOf(
            TradingOrderType.LIMIT,
            TradingOrderType.MARKET,
            TradingOrderType.CONDITIONAL_ORDER_TYPE
        )
    }
}

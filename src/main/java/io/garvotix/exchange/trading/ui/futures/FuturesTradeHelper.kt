/*
 * Drives the futures order panel of BaseNewFuturesFragment: it decides which rows and buttons are
 * shown, whether the percent selector is enabled, and which price, maximum quantity and estimated
 * margin to display. Every function is stateless and works through the fragment passed in, reading
 * its binding, futuresViewModel, openOrderListViewModel and the global AccountStore. getOrderPrice
 * picks a price by order type, getOrderQty adds the make-up ratio to it, and both getEstimatedCost
 * and the max-quantity functions build on these. getEstimatedCost also restyles the shared cost
 * text through updateWarningStyle, so the last call made sets that style.
 */
package io.garvotix.exchange.trading.ui.futures

import app.account2.AccountStore
import android.view.View
import io.garvotix.exchange.account.ui.login.LoginActivity
import io.garvotix.exchange.main.webview.agreement.ExchangeAgreementActivity
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R
import kotlin.math.abs
import kotlin.math.min

/** Other names callers use for [FuturesTradeHelper]. */
typealias FuturesActions = FuturesTradeHelper
typealias FuturesTradeViewUpdater = FuturesTradeHelper

/**
 * Holds no fields; each call reads the fragment's current state, so results follow whatever the
 * views and view models hold at that moment.
 */
object FuturesTradeHelper {

    /**
     * Keeps the stop-loss checkbox and its panel consistent with the order type. Conditional and
     * trailing-stop orders always lose both the panel and the check. Other types show the panel
     * only while canPlaceConditionalOrder holds and the box is checked. When the fragment cannot
     * place conditional orders the check is cleared too, so a hidden panel never keeps a checked
     * state.
     */
    fun updateStopLoss(fragment: BaseNewFuturesFragment) {
        if ((fragment.orderType == TradingOrderType.CONDITIONAL_ORDER_TYPE)
            || (fragment.orderType == TradingOrderType.TRAILING_STOP)) {
            if (fragment.binding.llStopLoss.visibility == View.VISIBLE) {
                UIUtils.makeGone(fragment.binding.llStopLoss)
            }
            fragment.binding.ckStopLoss.isChecked = false
            return
        }
        if (fragment.canPlaceConditionalOrder()) {
            if (fragment.binding.ckStopLoss.isChecked) {
                UIUtils.makeVisibility(fragment.binding.llStopLoss)
            } else if (fragment.binding.llStopLoss.visibility == View.VISIBLE) {
                UIUtils.makeGone(fragment.binding.llStopLoss)
            }
        } else {
            fragment.binding.ckStopLoss.isChecked = false
            if (fragment.binding.llStopLoss.visibility == View.VISIBLE) {
                UIUtils.makeGone(fragment.binding.llStopLoss)
            }
        }
    }

    /**
     * Despite its name this returns a price: the side's price from getOrderPrice, optionally moved
     * by defaultRatio. getMaxSellQty and getMaxBuyQty call it with both price and isTp set to
     * true.
     */
    fun getOrderQty(
        fragment: BaseNewFuturesFragment,
        price: Boolean,
        longEnable: Boolean,
        isTp: Boolean
    ): Double {
        // longEnable selects the side. True takes the buy-side price and marks it up, false
        // takes the sell side and marks it down.
        val buy = longEnable
        var orderPrice = getOrderPrice(fragment, buy)
        // A price of zero or less (for example an empty limit or trigger input) falls back to the
        // last price only when isTp is set.
        if (orderPrice <= 0 && isTp) {
            orderPrice = DecimalUtil.getSafeDouble(fragment.futuresViewModel.getLastPrice())
        }
        // Example: price 100 with defaultRatio 0.01 gives 101 on the buy side and 99 on the sell
        // side. Without price (the make-up flag) or isNeedMakeUp the price is returned unchanged.
        return if (fragment.orderType.isNeedMakeUp() && price) {
            val ratio = fragment.defaultRatio.toDouble()
            if (longEnable) orderPrice * (1 + ratio) else orderPrice * (1 - ratio)
        } else {
            orderPrice
        }
    }

    /**
     * Computes how much can be sold against the long contract of the current symbol. It takes the
     * absolute position size, subtracts maxPartialQty and, for partial positions, the unfilled
     * quantity summed from open orders. The result is capped by the commission-aware order size at
     * the marked-down sell price. Returns 0.0 when there is no position or no long contract.
     */
    fun getMaxSellQty(fragment: BaseNewFuturesFragment): Double {
        val position = fragment.futuresViewModel.getCurrentPosition() ?: return 0.0
        val pos = position.getContractsLong(fragment.futuresViewModel.getCurrentSymbol()) ?: return 0.0
        val valueLong = pos.maxPartialQty()
        var unFilledQty = 0.0
        if (pos.isPartial) {
            unFilledQty = fragment.openOrderListViewModel.sumUnfilledQty(pos)
        }
        // BigDecimal subtraction keeps binary rounding out of the result, whereas plain doubles
        // give 0.19999999999999998 for 0.3 minus 0.1. Example: a position of -5, maxPartialQty 2
        // and 1 unfilled gives 5 - 2 - 1 = 2.
        val maxSellQty = abs(pos.posDouble)
            .toBigDecimal()
            .subtract(valueLong.toBigDecimal())
            .subtract(unFilledQty.toBigDecimal())
            .toDouble()
        // Takes the smaller of the position room and the margin-based size; for example, room 2
        // against a margin size of 1.5 returns 1.5.
        return min(
            maxSellQty,
            fragment.futuresViewModel.getMaxOrderSizeWithCommission(
                true,
                fragment.futuresViewModel.getCurrentSymbol(),
                getOrderQty(fragment, true, false, true),
                TradingType.SELL
            )
        )
    }

    /**
     * Mirrors getMaxSellQty for the short contract, using the marked-up buy-side price and
     * TradingType.BUY for the margin-based cap.
     */
    fun getMaxBuyQty(fragment: BaseNewFuturesFragment): Double {
        val position = fragment.futuresViewModel.getCurrentPosition() ?: return 0.0
        val pos: Contracts = position.getContractsShort(fragment.futuresViewModel.getCurrentSymbol()) ?: return 0.0
        val maxPartialQty = pos.maxPartialQty()
        var buyMaxQty = 0.0
        var unFilledQty = 0.0
        if (pos.isPartial) {
            unFilledQty = fragment.openOrderListViewModel.sumUnfilledQty(pos)
        }
        // Plain double arithmetic here rather than the BigDecimal path of getMaxSellQty; for
        // example, a position of -5, maxPartialQty 2 and 1 unfilled gives 2.
        buyMaxQty = abs(pos.posDouble) - maxPartialQty - unFilledQty
        return min(
            buyMaxQty,
            fragment.futuresViewModel.getMaxOrderSizeWithCommission(
                true,
                fragment.futuresViewModel.getCurrentSymbol(),
                getOrderQty(fragment, true, true, true),
                TradingType.BUY
            )
        )
    }

    /**
     * Chooses the price source by order type, checked in this order: any type for which isLimit
     * holds, then MARKET using the best price for the side, then TRAILING_STOP using the mark
     * price, and every remaining type the trigger price input. Callers treat a result of zero or
     * less as having no price.
     */
    fun getOrderPrice(fragment: BaseNewFuturesFragment, isBuy: Boolean): Double {
        return if (fragment.orderType.isLimit()) {
            fragment.binding.xtlPrice.doubleValue // 限价单 提交的是输入的价格
        } else if (fragment.orderType == TradingOrderType.MARKET) {
            fragment.futuresViewModel.getBestPrice(isBuy)
        } else if (fragment.orderType == TradingOrderType.TRAILING_STOP) {
            DecimalUtil.getSafeDouble(fragment.futuresViewModel.getMarkPrice())
        } else {
            fragment.binding.xtlTriggerPrice.doubleValue // 触发单 提交的是输入的触发价
        }
    }

    /**
     * Formats the estimated margin for an order as a two-decimal USDT string. It returns "-- USDT"
     * when the price or quantity is not positive or the computed margin is negative. tradingType
     * must not be null, because the !! throws otherwise. As a side effect it recolours the cost
     * text through updateWarningStyle whenever a current position exists.
     */
    fun getEstimatedCost(
        fragment: BaseNewFuturesFragment,
        contracts: Contracts?,
        qty: Double,
        tradingType: TradingType?
    ): String {
        val isBuy = tradingType!!.isBuy
        val orderPrice = getOrderPrice(fragment, isBuy)
        if (orderPrice <= 0 || qty <= 0) {
            return "-- USDT"
        }
        val fix = isBuy
            // Order types that need make-up are priced with the same ratio as in getOrderQty, so
            // the margin is estimated at the higher buy price or the lower sell price rather than
            // at the raw input.
            val newOrderPrice =
                if (!fragment.orderType.isNeedMakeUp()) orderPrice else {
                    val ratios = fragment.defaultRatio.toDouble()
                    if (fix) orderPrice * (1 + ratios) else orderPrice * (1 - ratios)
                }
            val cost: Double = FuturesViewModel.calcRequiredMargin(
                contracts,
                newOrderPrice, qty, tradingType
            )
            // In one-way mode a reduce-only order is shown with zero cost, which also keeps the
            // warning below off.
            val cost1 = if (fragment.isOneWayMode() && fragment.binding.switchReduceOnly.isChecked) {
                0.0 // true, 表示减仓
            } else {
                cost
            }
            val position = fragment.futuresViewModel.getCurrentPosition()
            var highTips = false
            if (position != null) {
                // The warning turns on only when the cost is positive and exceeds the group's free
                // margin; for example, a cost of 120 against free margin of 100 turns the text
                // red.
                if (cost1 > 0 && cost1 > position.getGroupFreeMargin()) {
                    highTips = true
                }
                updateWarningStyle(fragment, highTips)
            }
            if (cost1 < 0) {
                return "-- USDT" // 小于0肯定是错误
            }
            return DecimalUtil.beautifulDouble(cost1, 2) + " USDT"
    }

    /**
     * Guards order placement. A logged-out user is sent to login. A user whose futureTermsAccepted
     * is below 1 gets the futures agreement screen through the fragment's agreementLauncher. Both
     * of these return false so the caller stops, and only a logged-in user who has accepted gets
     * true.
     */
    fun checkTradeAllowed(fragment: BaseNewFuturesFragment): Boolean {
        if (!AccountStore.instance.isLoggedIn()) {
            LoginActivity.startLogin(fragment.requireActivity())
            return false
        } else if (AccountStore.instance
                .getUser()
                .futureTermsAccepted < 1
        ) {
            val intentData: ExchangeAgreementActivity.SelectedExchangeAgreement.InputData =
                ExchangeAgreementActivity.SelectedExchangeAgreement.InputData(
                    ExchangeType.FUTURES,
                    1
                )
            fragment.agreementLauncher.launch(intentData)
            return false
        }
        return true
    }

    /**
     * Switches tvCost between a warning style and the normal style. The warning also clears the
     * percent selection, so a chosen percentage does not stay marked next to an over-limit cost.
     */
    fun updateWarningStyle(fragment: BaseNewFuturesFragment, showTips: Boolean) {
        if (showTips) {
            fragment.binding.tvCost
                .setTextColor(fragment.resources.getColor(R.color.f_error))
            fragment.binding.rgPercentLayout.clearSelection()
            fragment.binding.tvCost
                .setCompoundDrawablesWithIntrinsicBounds(
                    fragment.resources.getDrawable(R.drawable.svg_tips),
                    null,
                    null,
                    null
                )
        } else {
            fragment.binding.tvCost
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            fragment.binding.tvCost
                .setTextColor(fragment.resources.getColor(R.color.f_text_1))
        }
    }

    fun updateTradeButtonsVisibility(fragment: BaseNewFuturesFragment) {
        // positionMode must already hold a value, because the !! throws on null. Only HEDGE shows
        // the trade buttons; ONE_WAY and every other mode hide them.
        val futuresMode = fragment.futuresViewModel.positionMode.value!!
        if (futuresMode == FuturesMode.HEDGE) {
            UIUtils.makeVisibility(fragment.binding.ckTradeButtons)
        } else if (futuresMode == FuturesMode.ONE_WAY) {
            UIUtils.makeGone(fragment.binding.ckTradeButtons)
        } else {
            UIUtils.makeGone(fragment.binding.ckTradeButtons)
        }
    }


    /**
     * Sets whether the percent selector can be used. It is disabled first and re-enabled only when
     * a current position exists, its free margin is above zero and, for LIMIT orders, the typed
     * price is above zero; with no position it stays disabled. When clearAlert is set, the
     * selection, the progress text and the amount field are reset before those checks run.
     */
    fun updateSubmitEnabled(fragment: BaseNewFuturesFragment, clearAlert: Boolean) {
        val isLoggedIn = AccountStore.instance.isLoggedIn()
        if (!isLoggedIn) {
            fragment.binding.rgPercentLayout.setEnabled(false)
            return
        }
        fragment.binding.rgPercentLayout.setEnabled(false)
        if (clearAlert) {
            fragment.binding.rgPercentLayout.clearSelection()
            UIUtils.makeGone(fragment.binding.tvAmountProgress)
            fragment.binding.edAmount.setText("")
        }
        val curPos = fragment.futuresViewModel.getCurrentPosition()
        if (curPos != null) {
            if (curPos.getGroupFreeMargin() <= 0) {
                fragment.binding.rgPercentLayout.setEnabled(false)
                return
            }
            var check = true
            if (fragment.orderType == TradingOrderType.LIMIT) {
                if (fragment.binding.xtlPrice.doubleValue <= 0) {
                    check = false
                }
            }
            fragment.binding.rgPercentLayout.setEnabled(check)
        }
    }

    /**
     * Fills the margin text on the long and short buttons from the quantities shown in
     * tvCurrentLong and tvCurrentShort. One-way mode prices both sides against the symbol's single
     * contract. Hedge close mode shows a fixed zero and resets the warning style. Otherwise each
     * side uses its own long or short contract.
     */
    fun updateMaxQtyTexts(fragment: BaseNewFuturesFragment) {
        if (fragment.isOneWayMode()) {
            fragment.binding.mbtLong.setMarginText(
                getEstimatedCost(
                    fragment,
                    fragment.futuresViewModel.getCurrentPosition()?.getContracts(
                        fragment.futuresViewModel.getCurrentSymbol()
                    ),
                    DecimalUtil.getSafeDouble(
                        fragment.binding.tvCurrentLong.text?.toString()
                    ), TradingType.BUY
                )
            )
            // Both getEstimatedCost calls restyle the shared tvCost, so this second, short-side
            // call decides the final warning state.
            fragment.binding.mbtShort.setMarginText(
                getEstimatedCost(
                    fragment,
                    fragment.futuresViewModel.getCurrentPosition()?.getContracts(
                        fragment.futuresViewModel.getCurrentSymbol()
                    ),
                    DecimalUtil.getSafeDouble(
                        fragment.binding.tvCurrentShort.text?.toString()
                    ), TradingType.SELL
                )
            )
        } else if (fragment.isHedgeCloseMode()) {
            updateWarningStyle(fragment, false)
            fragment.binding.mbtLong.setMarginText("0 USDT")
            fragment.binding.mbtShort.setMarginText("0 USDT")
        } else {
            fragment.binding.mbtLong.setMarginText(
                getEstimatedCost(
                    fragment,
                    fragment.futuresViewModel.getCurrentPosition()?.getContractsLong(
                        fragment.futuresViewModel.getCurrentSymbol()
                    ),
                    DecimalUtil.getSafeDouble(
                        fragment.binding.tvCurrentLong.text?.toString()
                    ), TradingType.BUY
                )
            )
            fragment.binding.mbtShort.setMarginText(
                getEstimatedCost(
                    fragment,
                    fragment.futuresViewModel.getCurrentPosition()?.getContractsShort(
                        fragment.futuresViewModel.getCurrentSymbol()
                    ),
                    DecimalUtil.getSafeDouble(
                        fragment.binding.tvCurrentShort.text?.toString()
                    ), TradingType.SELL
                )
            )
        }
    }


    /**
     * Lays out the TIF and reduce-only controls. A logged-out user sees the TIF views with
     * reduce-only hidden. One-way mode always offers reduce-only and shows the TIF views only for
     * LIMIT orders. Other modes hide reduce-only and, for non-LIMIT orders, the whole clTif row.
     */
    fun updateTifViews(fragment: BaseNewFuturesFragment) {
        if (!AccountStore.instance.isLoggedIn()) {
            UIUtils.makeVisibility(fragment.binding.clTif)
            UIUtils.makeGone(fragment.binding.tvReduceOnly)
            UIUtils.makeGone(fragment.binding.switchReduceOnly)
            UIUtils.makeVisibility(fragment.binding.tvTif)
            UIUtils.makeVisibility(fragment.binding.tvTifValue)
            return
        }
        if (fragment.futuresViewModel.positionMode.value == FuturesMode.ONE_WAY) {
            UIUtils.makeVisibility(fragment.binding.clTif)
            if (fragment.orderType == TradingOrderType.LIMIT) {
                UIUtils.makeVisibility(fragment.binding.tvTif)
                UIUtils.makeVisibility(fragment.binding.tvTifValue)
                UIUtils.makeVisibility(fragment.binding.tvReduceOnly)
                UIUtils.makeVisibility(fragment.binding.switchReduceOnly)
            } else {
                UIUtils.makeGone(fragment.binding.tvTif)
                UIUtils.makeGone(fragment.binding.tvTifValue)
                UIUtils.makeVisibility(fragment.binding.tvReduceOnly)
                UIUtils.makeVisibility(fragment.binding.switchReduceOnly)
            }
        } else {
            UIUtils.makeVisibility(fragment.binding.clTif)
            UIUtils.makeGone(fragment.binding.tvReduceOnly)
            UIUtils.makeGone(fragment.binding.switchReduceOnly)
            // Unchecking here stops a reduce-only choice made in one-way mode from staying set
            // while the switch is hidden.
            fragment.binding.switchReduceOnly.isChecked = false
            if (fragment.orderType == TradingOrderType.LIMIT) {
                UIUtils.makeVisibility(fragment.binding.tvTif)
                UIUtils.makeVisibility(fragment.binding.tvTifValue)
            } else {
                UIUtils.makeGone(fragment.binding.clTif)
            }
        }
    }

    /**
     * Switches the lower panel between the trade views and a prompt. Logged-out users see the
     * login prompt, and logged-in users whose futureTermsAccepted equals 0 see the terms prompt
     * and its tips. Everyone else gets the trade views, with button titles chosen by position
     * mode.
     */
    fun updateTradeViews(fragment: BaseNewFuturesFragment) {
        if (AccountStore.instance.isLoggedIn()) {
            if (AccountStore.instance.getUser().futureTermsAccepted == 0) {
                // view的状态提示去阅读条款
                UIUtils.makeVisibility(fragment.binding.llUnTrade)
                // 关闭多空两个区域
                UIUtils.makeGone(fragment.binding.llTradeViews)
                UIUtils.makeVisibility(fragment.binding.tvLoginTips)
                fragment.binding.tvUnTradeAction.text =
                    fragment.getString(R.string.futures_bottom_read_terms)
                fragment.binding.tvLoginTips.text =
                    fragment.getString(R.string.futures_bottom_tips_terms)
                return
            } else {
                UIUtils.makeGone(fragment.binding.llUnTrade)
                UIUtils.makeGone(fragment.binding.tvLoginTips)
                UIUtils.makeVisibility(fragment.binding.llTradeViews)
                UIUtils.makeVisibility(fragment.binding.llAvailable)
                if (fragment.futuresViewModel.positionMode.value == FuturesMode.HEDGE
                    || fragment.futuresViewModel.positionMode.value == FuturesMode.MULTI) {
                    if (fragment.futuresViewModel.positionMode.value == FuturesMode.MULTI) {
                        fragment.binding.mbtLong.title = fragment.getString(R.string.app_futures_trade_open_long)
                        fragment.binding.mbtLong.applySpannableText()
                        fragment.binding.mbtShort.title = fragment.getString(R.string.app_futures_trade_open_short)
                        fragment.binding.mbtShort.applySpannableText()
                    } else {
                        // In HEDGE mode the rbBuy radio of ckTradeButtons selects the open titles.
                        // Otherwise the long button carries the close-short title and the short
                        // button the close-long title.
                        if (fragment.binding.ckTradeButtons.binding.rbBuy.isChecked) {
                            //开
                            fragment.binding.mbtLong.title = fragment.getString(R.string.app_futures_trade_open_long)
                            fragment.binding.mbtLong.applySpannableText()
                            fragment.binding.mbtShort.title = fragment.getString(R.string.app_futures_trade_open_short)
                            fragment.binding.mbtShort.applySpannableText()
                        } else {
                            //平
                            fragment.binding.mbtLong.title = fragment.getString(R.string.app_futures_trade_close_short)
                            fragment.binding.mbtLong.applySpannableText()
                            fragment.binding.mbtShort.title = fragment.getString(R.string.app_futures_trade_close_long)
                            fragment.binding.mbtShort.applySpannableText()
                        }
                    }
                } else {
                    // Any mode other than HEDGE and MULTI, ONE_WAY included, uses the max buy and
                    // max sell titles.
                    fragment.binding.mbtLong.title = fragment.getString(R.string.app_futures_hedge_max_buy)
                    fragment.binding.mbtLong.applySpannableText()
                    fragment.binding.mbtShort.title = fragment.getString(R.string.app_futures_hedge_max_sell)
                    fragment.binding.mbtShort.applySpannableText()
                }
            }
        } else {
            UIUtils.makeGone(fragment.binding.llAvailable)
            UIUtils.makeVisibility(fragment.binding.llUnTrade)
            UIUtils.makeGone(fragment.binding.llTradeViews)
            UIUtils.makeGone(fragment.binding.tvLoginTips)
            fragment.binding.tvUnTradeAction.text =
                fragment.getString(R.string.app_login_signup_login)
        }
    }

}

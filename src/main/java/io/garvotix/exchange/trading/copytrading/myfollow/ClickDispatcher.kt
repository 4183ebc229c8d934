/*
 * Routes clicks from many trading screens through one View.OnClickListener. Each instance holds a
 * target object and an integer kind; onClick casts the target to the type tied to that kind and
 * runs that screen's handler. Most kinds only finish an activity or dismiss a dialog. Others open
 * confirmation or tooltip dialogs, toggle a chart panel or build a search popup. Kind 9 checks a
 * spot order in stages: input fields, then product lot, tick and notional limits, then available
 * balance, then a limit price deviation test. Only an order that passes every stage is sent to the
 * view model.
 */
package io.garvotix.exchange.trading.copytrading.myfollow

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bind.SpanClickAction
import flutter.bridge.CallbackDispatcher
import app.datastate.DataResult
import app.kline.listeners.PopupDismissListener
import edsearch.EdSearchListener
import app.display.JsonBodyUtils
import app.display.DensityUtil2
import io.garvotix.exchange.account.ui.login.LoginActivity
import io.garvotix.exchange.kline.entity.BalanceEntity
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration
import io.garvotix.exchange.market.ui.dialog.AboutUSDDialogFragment
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.garvotix.exchange.trading.copytrading.trader.TraderSearchActivity
import io.garvotix.exchange.trading.copytrading.trader.detail.DataAnalysisFragment
import io.garvotix.exchange.trading.copytrading.trader.detail.FollowRateTipsBottomDialog
import io.garvotix.exchange.trading.copytrading.trader.follow.TraderFansActivity
import io.garvotix.exchange.trading.copytrading.trader.profit.detail.TraderProfitDetailActivity
import io.garvotix.exchange.trading.copytrading.trader.setting.FollowerOrderSettingActivity
import io.garvotix.exchange.trading.draw.cash.CashDrawerTabFragment
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.entitytype.isBuy
import io.garvotix.exchange.trading.nvwsocket.beta.BaseSocketViewModel
import io.garvotix.exchange.trading.ui.cash.ui.TradingInfoFragment
import io.garvotix.exchange.trading.ui.cash.ui.TradingListFragment
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel
import io.garvotix.exchange.trading.ui.futures.TradeKlineFragment
import io.garvotix.exchange.trading.ui.futures.calculator.SelectSymbolBottomDialog
import io.garvotix.exchange.trading.ui.futures.dialog.DialogConfirmCloseAll
import io.garvotix.exchange.trading.ui.futures.dialog.FragmentFutureClosePosition
import io.garvotix.exchange.trading.ui.order.openorder.CashOpenOrderListFragment
import io.garvotix.exchange.trading.ui.order.openorder.base.BaseOpenOrderListFragment
import io.garvotix.exchange.trading.ui.order.openorder.base.OpenOrderListClickListener
import io.garvotix.exchange.trading.ui.order.orderhistroy.CashOrderListRecordActivity
import io.garvotix.exchange.trading.ui.order.orderhistroy.simple.SimpleCashOrderHistoryActivity
import io.garvotix.exchange.trading.ui.order.orderhistroy.simple.SimpleFuturesOrderHistoryActivity
import io.garvotix.exchange.trading.ui.order.orderhistroy.simple.SimpleMarginOrderHistoryActivity
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.SpannableStringUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.widget.EmptyLayout
import io.garvotix.exchange.widget.search.EdFuturesSearch
import io.garvotix.exchange.widget.search.SearchEditText
import io.garvotix.exchange.widget.search.SearchListAdapter
import io.garvotix.exchange.widget.x_widget.XCalculatorInputLayout
import io.garvotix.exchange.widget.x_widget.XCloseOrderInputLayout
import io.garvotix.exchange.widget.x_widget.XToolBar
import io.fubit.exchange.R
import io.reactivex.ObservableEmitter
import kotlin.math.abs
import app.trading.calc.FuturesOrderBuilder
import app.trading.calc.OrderRequest
import app.trading.observer.SummaryObserver
import app.futures.info.CacheRegistry
import app.account2.AccountStore
import toast.ToastUtil
import app.text.model.NamedText
import app.analytics.Analytics

/**
 * One class serves every screen, so the pairing of kind and target is the only contract: a target
 * whose runtime type does not match the cast for its kind throws ClassCastException on click.
 */
class ClickDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {
    /**
     * Each click reads kind once and runs exactly one branch. A kind outside 0 to 24 falls to the
     * toolbar branch at the end.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
// Closes the follower's whole position at market. The dialog must already hold a traderOrder,
// since the double-bang throws if it is null.
val this_ = target as FollowerOrderCloseBottomDialog
val traderOrder = this_.traderOrder!!
val builder = FuturesOrderBuilder(this_.requireContext(), traderOrder.symbol)
builder.lastPrice = DecimalUtil.getSafeDouble(this_.futuresViewModel.getLastPrice())
builder.orderPrice = DecimalUtil.getSafeDouble(traderOrder.avgOpenPx)
// abs keeps the order amount non-negative whatever sign the stored position carries, so the full
// position is closed.
builder.amount = abs(DecimalUtil.getSafeDouble(traderOrder.position))
builder.tradingOrderType = TradingOrderType.MARKET
// reduceOnly marks the order as one that only shrinks the existing position.
builder.reduceOnly = true
// A long position is closed by selling and a short one by buying. The mode strings "multil" and
// "multis" are passed through as they stand.
if (traderOrder.isLong) {
    builder.side = "sell"
    builder.positionMode = "multil"
} else {
    builder.side = "buy"
    builder.positionMode = "multis"
}
builder.positionId = traderOrder.positionId
// When validate() fails, nothing is submitted and the dialog stays open.
if (builder.validate()) {
    this_.futuresViewModel.submitOrder(builder.buildRequestBody())
    this_.dismiss()
}
            }
            1 -> {
val this_ = target as FollowerOrderPositionFragment
// With no positions listed there is nothing to close, so no confirmation dialog is shown.
if (this_.adapter.data.isEmpty()) return
DialogConfirmCloseAll.newInstance(null).show(
    this_.childFragmentManager,
    "follow_close_all_position"
)
            }
            2 -> {
val this_ = target as HistoryFollowerOrderFragment
// Without a trader id the settings screen has nothing to open, so the host activity is closed
// instead.
if (this_.traderId == null) {
    this_.requireActivity().finish()
    return
}
this_.settingLauncher.launch(
    FollowerOrderSettingActivity.InputData(null, this_.traderId!!)
)
            }
            3 -> {
val this_ = target as TraderSearchActivity
this_.finish()
            }
            4 -> {
val this_ = target as DataAnalysisFragment
// The help center label is inserted into the tooltip text, then located again so only that
// substring gets the primary color and a click span.
val helpCenter = this_.getString(R.string.app_account_help_center)
val tooltip = this_.getString(
    R.string.app_follower_history_performance_tooltips,
    helpCenter
)
val text = SpannableStringUtil.applayColor(
    tooltip,
    helpCenter,
    this_.resources.getColor(R.color.f_primary1, null)
)
val clickSpan = SpanClickAction(this_, 7)
// The span is attached only when the formatted tooltip really contains the label, so indexOf never
// yields -1 for setSpan.
if (tooltip.contains(helpCenter)) {
    text.setSpan(
        clickSpan,
        tooltip.indexOf(helpCenter),
        tooltip.indexOf(helpCenter) + helpCenter.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}
// The tooltip list holds one entry with an empty title and the styled text as its body.
ToolTipsDialogFragment(
    this_.getString(R.string.app_follower_history_performance),
    arrayListOf(NamedText("", text))
).show(this_.childFragmentManager, "history_performance_tooltips")
            }
            5 -> {
val this_ = target as FollowRateTipsBottomDialog
this_.dismiss()
            }
            6 -> {
val this_ = target as TraderFansActivity
this_.finish()
            }
            7 -> {
val this_ = target as TraderProfitDetailActivity
this_.finish()
            }
            8 -> {
val this_ = target as CashDrawerTabFragment
val value = this_.getString(R.string.market_usd_about_content)
// The about text goes into a fresh arguments Bundle under "aboutUsdText" before the dialog is
// shown.
AboutUSDDialogFragment().apply { arguments =
    Bundle()
}.let {
    it.arguments?.putString("aboutUsdText", value)
    it
}.show(this_.childFragmentManager, "usd_d")
            }
            9 -> {
val this_ = target as TradingInfoFragment
val type = ExchangeType.CASH

// A logged-out user is sent to login before the buy button is disabled, so this early return
// leaves the button untouched.
if (!AccountStore.instance.isLoggedIn) {
    LoginActivity.Companion.startLogin(this_.getHostActivity())
    return
}
AccountStore.instance.getUser().marginTermsAccepted

// The button stays disabled while the checks run. Every failing path re-enables it, and the submit
// path returns with it still disabled.
this_.binding.buyBtn.isEnabled = false
Analytics.logSimpleEvent("现货下单按钮点击")
val viewModel = this_.viewModel as CashTradingViewModel
// A fresh OrderRequest is stored on the fragment each click, built from the current symbol and the
// price, amount and trigger fields. Text that does not parse goes through
// DecimalUtil.getSafeDouble.
this_.helper = OrderRequest(this_.context, viewModel.symbolLiveData.value as String?)
this_.helper.marketPrice = DecimalUtil.getSafeDouble(viewModel.getCurrentPrice())
this_.helper.limitPrice = DecimalUtil.getSafeDouble(this_.binding.eiePrice.getText().toString())
this_.helper.quantity = DecimalUtil.getSafeDouble(this_.binding.eieAmountOrTradingVolume.getText().toString())
this_.helper.stopPrice = DecimalUtil.getSafeDouble(this_.binding.eieTriggerPrice.getText().toString())
this_.helper.orderType = this_.orderType
// Only a market buy entered as trade volume sets isNotionalQty. For example, a market buy with
// MarketTradeType.TRADE_VOLUME sets it true; a market sell or any limit order sets it false.
val isMarker: Boolean = this_.helper.orderType.isMarket()
this_.helper.tradingType = this_.tradingType
if (isMarker && this_.tradingType.isBuy() && this_.marketTradeType == MarketTradeType.TRADE_VOLUME) {
    this_.helper.isNotionalQty = true
} else {
    this_.helper.isNotionalQty = false
}

// Input checks: amount, limit price and trigger price must be filled in
val request = this_.helper
val orderType = request.orderType
val limitPrice = request.limitPrice
val quantity = request.quantity
val stopPrice = request.stopPrice
val context = request.context
// Checks stop at the first failure, so only one toast is shown. Quantity comes first, then limit
// price for limit types, then trigger price.
val inputValid = if (quantity <= 0.0) {
    ToastUtil.show(context.resources.getString(R.string.app_trade_cant_null_amount))
    false
} else if (orderType.isLimit() && limitPrice <= 0.0) {
    ToastUtil.show(context.resources.getString(R.string.app_trade_cant_null_price))
    false
} else if (!orderType.isStop() && !orderType.isProfit() || !(stopPrice <= 0.0)) {
    true
} else {
    ToastUtil.show(context.resources.getString(R.string.app_trade_trigger_not_null))
    false
}

// Product checks: lot and tick size, then notional limits
var orderValid = false
if (inputValid) {
    // If the product cache has no entry for the symbol, the lot, tick and notional checks are all
    // skipped and the order counts as valid.
    val product = CacheRegistry.getProductCache().getProduct(request.symbol)
    if (product == null) {
        orderValid = true
    } else {
        var sizeValid = true
        // Lot and tick checks are skipped for notional-quantity orders, because the quantity there
        // is a quote amount rather than a lot count.
        if (!request.isNotionalQty) {
            val tickLotConfig = product.tickLotConfig
            // The order is lot size, then stop price tick, then limit price tick. Each test runs
            // only if the product enables lot or tick use.
            sizeValid = if (tickLotConfig.isUseLot && !OrderRequest.isMultipleOf(quantity, tickLotConfig.lotSize)) {
                ToastUtil.show(
                    String.format(
                        context.getString(R.string.app_trade_amount_size_error_toast),
                        tickLotConfig.lotSize
                    )
                )
                false
            } else if (orderType.isStop() && tickLotConfig.isUseTick
                && !OrderRequest.isMultipleOf(stopPrice, tickLotConfig.tickSize)
            ) {
                ToastUtil.show(
                    String.format(
                        context.getString(R.string.app_trade_stop_price_size_error_toast),
                        tickLotConfig.tickSize
                    )
                )
                false
            } else if (!orderType.isLimit() || !tickLotConfig.isUseTick
                || OrderRequest.isMultipleOf(limitPrice, tickLotConfig.tickSize)
            ) {
                true
            } else {
                ToastUtil.show(
                    String.format(
                        context.getString(R.string.app_trade_price_size_error_toast),
                        tickLotConfig.tickSize
                    )
                )
                false
            }
        }
        if (sizeValid) {
            val maxMinQty = product.maxMinQty
            var notionalValid = true
            // With a market price of 0.0 the notional range check is skipped entirely.
            if (request.marketPrice != 0.0) {
                val amount = request.calculateAmount()
                val maxNotional = DecimalUtil.getSafeDouble(maxMinQty.maxNotional)
                val minNotional = DecimalUtil.getSafeDouble(maxMinQty.minNotional)
                // Notional is the value from calculateAmount(), compared against both bounds. One
                // toast quotes both limits with the quote asset when either bound is broken.
                if (amount > maxNotional || amount < minNotional) {
                    ToastUtil.show(
                        context.getString(R.string.app_balance_deal_amount_cant_large) + " "
                                + maxMinQty.maxNotional + " " + maxMinQty.quoteAsset
                                + context.getString(R.string.app_balance_deal_amount_cant_small) + " "
                                + maxMinQty.minNotional + " " + maxMinQty.quoteAsset
                    )
                    notionalValid = false
                }
            }
            orderValid = notionalValid
        }
    }
}

if (orderValid) {
    // Balance check against the available quote or base asset
    val balanceData = viewModel.balanceLiveData
    // A missing or unsuccessful balance result gives a null balance. That yields false without a
    // toast, and the button is re-enabled at the end.
    val balance: BalanceEntity? =
        if (balanceData.value == null || !(balanceData.value as DataResult<*>).isSuccess()) {
            null
        } else {
            (balanceData.value as DataResult<*>).data as BalanceEntity?
        }
    val balanceEnough = if (balance != null) {
        // A buy needs a positive quote balance that covers calculateAmount(). A sell needs a base
        // balance of at least the order quantity.
        if (request.tradingType.isBuy()) {
            if (DecimalUtil.getSafeDouble(balance.quoteAsset.availableBalance) <= 0.0
                || DecimalUtil.getSafeDouble(balance.quoteAsset.availableBalance) < request.calculateAmount()
            ) {
                ToastUtil.show(context.getString(R.string.app_trade_remaind_not_enough))
                false
            } else {
                true
            }
        } else if (request.quantity > DecimalUtil.getSafeDouble(balance.baseAsset.availableBalance)) {
            ToastUtil.show(context.getString(R.string.app_trade_remaind_not_enough))
            false
        } else {
            true
        }
    } else {
        false
    }

    if (balanceEnough) {
        // Only limit orders get the deviation check. Market and other types go straight to
        // placeOrder.
        if (this_.orderType.isLimit()) {
            // Warn when the limit price deviates more than 5% from the reference price
            val socketViewModel: BaseSocketViewModel = this_.viewModel as CashTradingViewModel
            val limitRequest = this_.helper
            var priceValid = true
            if (limitRequest.orderType == TradingOrderType.LIMIT) {
                // The reference price comes from the market snapshot when there is one. Otherwise
                // it falls back to the depth price for the order's side.
                val marketData = MarketAllViewModel.getEntity(socketViewModel.symbolLiveData.value as String?)
                val referencePrice = if (marketData == null) {
                    socketViewModel.getDepthPrice(limitRequest.tradingType.isBuy())
                } else {
                    DecimalUtil.getSafeDouble(marketData.c)
                }
                // No deviation check is made when the reference price is zero or negative, so
                // priceValid stays true.
                if (!(referencePrice <= 0.0)) {
                    val price = limitRequest.limitPrice
                    // For example, with reference 100 a buy at 106 exceeds 105 and a sell at 94
                    // falls below 95; both open the warning.
                    priceValid = if (limitRequest.tradingType.isBuy()) {
                        price <= referencePrice * 1.05
                    } else {
                        price >= referencePrice * 0.95
                    }
                }
            }
            if (!priceValid) {
                val sm = SampleDialogFragment.newInstance()
                sm.iconResId = R.drawable.svg_warning_big
                // The warning text depends on the side: one message for a buy priced too high,
                // another for a sell priced too low.
                sm.content = if (this_.tradingType.isBuy()) {
                    this_.resources.getString(R.string.app_trade_order_price_bad)
                } else {
                    this_.resources.getString(R.string.app_trade_order_price_bad_low)
                }
                // The dialog's button is handled by CallbackDispatcher with code 18. The order is
                // not placed here, and the button is re-enabled before returning.
                sm.buttonClickListener = CallbackDispatcher(this_, 18)
                sm.show(this_.childFragmentManager, "sm")
                this_.binding.buyBtn.isEnabled = true
                return
            }
        }
        // The request parameters are turned into a JSON body and submitted as a CASH exchange
        // order. Returning here skips the re-enable below.
        viewModel.placeOrder(
            JsonBodyUtils.fromMap(this_.helper.toParams()),
            type
        )
        return
    }
}
// Reached on every validation or balance failure, so the user can try again.
this_.binding.buyBtn.isEnabled = true
            }
            10 -> {
// The click goes through a SummaryObserver wrapper and is passed on to the TradingListFragment it
// holds.
val trading = (target as SummaryObserver).target as TradingListFragment
trading.onViewClicked(view)
            }
            11 -> {
val this_ = target as TradeKlineFragment
// Toggles the chart. Hiding it collapses the chart and divider, shows the title and turns the
// arrow 180 degrees. Showing it does the reverse.
if (this_.binding.chartLayout.visibility == View.VISIBLE) {
    UIUtils.makeGone(this_.binding.chartLayout)
    UIUtils.makeGone(this_.binding.hzView)
    UIUtils.makeVisibility(this_.binding.tvKlineTitle)
    this_.binding.ivArrow.rotation = 180f
    val scroll = this_.requireActivity().findViewById<NestedScrollView>(R.id.nestedScrollView)
    // Animates the host activity's nestedScrollView from scrollY 300 to 0 over 500 ms. The expand
    // branch below runs from 0 to 300.
    val objectAnimator = ObjectAnimator.ofInt(scroll, "scrollY", 300, 0).setDuration(500)
    objectAnimator.start()
} else {
    UIUtils.makeVisibility(this_.binding.hzView)
    UIUtils.makeVisibility(this_.binding.chartLayout)
    UIUtils.makeGone(this_.binding.tvKlineTitle)
    this_.binding.ivArrow.rotation = 0f
    val scroll = this_.requireActivity().findViewById<NestedScrollView>(R.id.nestedScrollView)
    val objectAnimator = ObjectAnimator.ofInt(scroll, "scrollY", 0, 300).setDuration(500)
    objectAnimator.start()
}
            }
            12 -> {
val this_ = target as SelectSymbolBottomDialog
this_.dismiss()
            }
            13 -> {
val this_ = target as FragmentFutureClosePosition
this_.dismiss()
            }
            14 -> {
val this_ = target as CashOpenOrderListFragment
// Order history needs a login, so a logged-out user is sent to login first.
if (!AccountStore.instance.isLoggedIn) {
    LoginActivity.Companion.startLogin(this_.requireActivity())
    return
}
// The double-bang requires a current symbol and an existing checkbox when logged in.
val symbol = this_.getCurrentSymbol()!!
Utils.hideKeyBoard(this_.getHostActivity())
val activity: Activity = this_.getHostActivity()
// With the checkbox ticked, history is filtered to the current symbol. Otherwise a null symbol is
// passed as the extra.
val symbolValue: String? =
    if (this_.justSymbolCheckBox!!.isChecked) symbol else null
val intent = Intent(activity, CashOrderListRecordActivity::class.java)
intent.putExtra("extra_symbol", symbolValue)
intent.putExtra("extra_category", "CASH")
activity.startActivity(intent)
val bundle = Bundle()
bundle.putString("category", "cash")
Analytics.logEvent2(bundle, "历史订单按钮点击")
            }
            15 -> {
val this_ = target as BaseOpenOrderListFragment
// Opens a cancel-all confirmation. OpenOrderListClickListener with code 2 handles its button.
val cancel = SampleDialogFragment.newInstance()
cancel.title = this_.resources.getString(R.string.app_trade_cancel_all)
cancel.content = this_.resources.getString(R.string.app_trade_delete_all_msg)
cancel.buttonClickListener = OpenOrderListClickListener(this_, 2)
cancel.show(this_.childFragmentManager, "cancel")
            }
            16 -> {
val this_ = target as CashOrderListRecordActivity
this_.finish()
            }
            17 -> {
val this_ = target as SimpleCashOrderHistoryActivity
this_.finish()
            }
            18 -> {
val this_ = target as SimpleFuturesOrderHistoryActivity
this_.finish()
            }
            19 -> {
val this_ = target as SimpleMarginOrderHistoryActivity
this_.finish()
            }
            // The view and the emitter are handed to UIUtils.emitClickIfActive.
            20 -> UIUtils.emitClickIfActive(view, target as ObservableEmitter<*>)
            21 -> {
val this_ = target as EdFuturesSearch
// The popup, its list, its adapter and its listeners are built only on the first click. Later
// clicks reuse them.
if (this_.popupWindow == null) {
    val view = LayoutInflater.from(this_.context).inflate(R.layout.pop_ed_search_content, null)
    this_.searchEditText = view.findViewById<SearchEditText>(R.id.et_search)
    this_.emptyLayout = view.findViewById<EmptyLayout>(R.id.empty_layout)
    this_.resultList = view.findViewById<RecyclerView>(R.id.recycler_view)
    this_.searchEditText.setHint(view.context.getString(R.string.balance_search_coin_hint))
    val windowWidth = DensityUtil2.getScreenWidth(this_.context)
    val windowHeight = DensityUtil2.dp2px(this_.context, 320)
    // The popup spans the screen width and is 320 dp tall. The true argument makes it focusable,
    // and outside touches are allowed.
    this_.popupWindow = PopupWindow(view, windowWidth, windowHeight, true).apply {
        isOutsideTouchable = true
    }

    val layoutManager = LinearLayoutManager(this_.context)
    layoutManager.orientation = RecyclerView.VERTICAL
    this_.resultList.setLayoutManager(layoutManager)
    this_.resultList.setNestedScrollingEnabled(false)
    this_.resultList.addItemDecoration(
        ThemeLineItemDecoration(
            this_.context.resources.getColor(R.color.f_bg_line3),
            1
        )
    )
    // The adapter starts from the widget's current items. The same EdSearchListener type handles
    // item child clicks and search input.
    this_.adapter = SearchListAdapter(this_.showSortName).apply {
        setNewInstance(this_.items)
    }
    this_.resultList.setAdapter(this_.adapter)
    this_.adapter.setOnItemChildClickListener(EdSearchListener(this_))
    this_.emptyLayout.hide()
    this_.searchEditText.setOnSearchListener(EdSearchListener(this_))

    // PopupDismissListener with code 2 is attached so a dismiss from outside is also reported back
    // to the widget.
    this_.popupWindow.setOnDismissListener(PopupDismissListener(this_, 2))
}
// Each click toggles the popup, and sortArrow's checked state follows it. Opening also clears the
// previous search text.
if (!this_.popupWindow.isShowing) {
    this_.popupWindow.showAsDropDown(this_.rootLayout)
    this_.sortArrow.isChecked = true
    this_.searchEditText.getEditText().setText("")
} else {
    this_.sortArrow.isChecked = false
    this_.popupWindow.dismiss()
}
            }
            // Clears the search field's text.
            22 -> (target as SearchEditText).editText.setText("")
            23 -> {
val this_ = target as XCalculatorInputLayout
// In leverage mode the click is ignored. Otherwise the input gets focus and the keyboard, with the
// cursor at the end.
if (!this_.leverageMode) {
    this_.binding.edContent.callOnClick()
    this_.binding.edContent.requestFocus()
    Utils.showKeyBoard(this_.binding.edContent)
    this_.moveCursorToEnd()
}
            }
            24 -> {
val this_ = target as XCloseOrderInputLayout
// Unlike the calculator input, this layout always focuses its field and shows the keyboard, with
// no mode check.
this_.binding.edContent.callOnClick()
this_.binding.edContent.requestFocus()
Utils.showKeyBoard(this_.binding.edContent)
            }
            else -> (target as XToolBar).onClickListener?.onClick(view)
        }
    }
}

/*
 * Handles clicks in a futures trading fragment, branching on an action code fixed per listener
 * instance. Action 0 checks the amount and price, copies them into the view model's TP/SL config
 * and then opens the TP/SL dialog that follows from it. Other codes preselect and show popup
 * menus, open the margin mode, leverage and transfer screens for logged-in users, switch between
 * buy and sell, toggle the stop loss section, or show tooltip dialogs. All state comes from the
 * fragment: its binding views, its view model's LiveData and its menu managers.
 */
package io.garvotix.exchange.trading.ui.futures

import app.account2.AccountStore
import android.os.Bundle
import android.view.View
import app.futures.info.CacheRegistry
import io.garvotix.exchange.account.ui.login.LoginActivity
import io.garvotix.exchange.balance.ui.future.model.TransferType
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity
import io.garvotix.exchange.trading.base.dialogframent.BottomToolTipsFragment
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.entity.OrderTPSLConfig
import io.garvotix.exchange.trading.ui.futures.dialog.DialogAdjustLeverage
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeCrossOrIsolated
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChooseAmountType
import io.garvotix.exchange.trading.ui.futures.dialog.DialogFutureStopProfitLossSettingFragment
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.Utils
import io.fubit.exchange.R
import app.text.model.NamedText
import toast.ToastUtil

/**
 * Several views can share this class, each with its own instance and action code; the fragment is
 * only read and driven, never replaced.
 */
class FuturesOnClickListener(val fragment: BaseNewFuturesFragment, val action: Int) :
        View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // An amount of 0 or less stops here with the empty-amount toast; for example "0"
            // stops, while "1.5" goes on to the price check.
            0 -> if (DecimalUtil.getSafeDouble(fragment.binding.edAmount.getText().toString()) <= 0) {
                ToastUtil.show(fragment.getString(R.string.app_trade_cant_null_amount))
            } else if (fragment.orderType != TradingOrderType.LIMIT || fragment.binding.xtlPrice.getValue().isNotEmpty()) {
                // The keyboard is hidden and focus is taken from both TP/SL price inputs before
                // the config is copied and the dialog is shown, so neither input keeps focus
                // behind the dialog.
                Utils.hideKeyBoard(fragment.requireActivity())
                val takeProfitBinding = fragment.binding.tvTakeProfit.binding
                if (takeProfitBinding.acetPriceInput.hasFocus()) {
                    takeProfitBinding.acetPriceInput.clearFocus()
                }
                val stopLossBinding = fragment.binding.tvStopLoss.binding
                if (stopLossBinding.acetPriceInput.hasFocus()) {
                    stopLossBinding.acetPriceInput.clearFocus()
                }
                // The order type, limit price and parsed amount are copied into the config before
                // the dialog is shown, so the dialog gets them through the config. With no config
                // held, null is stored.
                fragment.futuresViewModel.tpslConfig.setValue(
                        (fragment.futuresViewModel.tpslConfig.getValue() as OrderTPSLConfig?)?.copy(
                                tradeOrderType = fragment.orderType,
                                limitOrderPrice = fragment.binding.xtlPrice.getValue(),
                                amount = DecimalUtil.getSafeDouble(fragment.binding.edAmount.getText().toString())
                        )
                )
                DialogFutureStopProfitLossSettingFragment().show(fragment.getChildFragmentManager(), "DialogFutureStopProfitLossSettingFragment")
            } else ToastUtil.show(fragment.getString(R.string.app_trade_cant_null_price))
            1 -> {
                // Each popup is given the fragment's current value first, so it opens with that
                // entry selected; it is anchored at the clicked view with no offset.
                fragment.triggerPopMenuManger.select(fragment.conditionalStopPriceType)
                fragment.triggerPopMenuManger.showAt(v, 0, 0)
            }
            2 -> {
                fragment.stopPricePopMenuManger.select(fragment.stopPriceType)
                fragment.stopPricePopMenuManger.showAt(v, 0, 0)
            }
            // Trailing stop orders ignore this click. The dialog's third argument is true when the
            // fragment is in hedge close mode or reduce-only is switched on.
            3 -> if (fragment.orderType != TradingOrderType.TRAILING_STOP) {
                val symbol = fragment.futuresViewModel.getBaseAsset2()
                DialogChooseAmountType.instanceIntent(
                    symbol,
                    fragment.marketTradeType,
                    fragment.isHedgeCloseMode() || fragment.binding.switchReduceOnly.isChecked
                ).show(fragment.getChildFragmentManager(), "--am")
            }
            4 -> {
                fragment.timeInForcePopManger.select(fragment.timeInForce)
                fragment.timeInForcePopManger.showAt(v, 0, 0)
            }
            5 -> {
                // The percent selection, the clicked view itself and the amount are all cleared,
                // and progress is set to 0.0 before the keyboard is shown on the focused amount
                // field.
                fragment.binding.rgPercentLayout.clearSelection()
                UIUtils.makeGone(v)
                fragment.binding.edAmount.requestFocus()
                fragment.binding.edAmount.setText("")
                fragment.updateAmountProgress(0.0)
                Utils.showKeyBoard(fragment.binding.edAmount)
            }
            6 -> {
                fragment.popMenuManger.select(fragment.orderType)
                fragment.popMenuManger.showAt(v, 0, 0)
            }
            // A logged-out user is sent to login. Logged in, the dialog opens only when a position
            // exists and reports a margin type for the current symbol, passed under the
            // "marginType" argument.
            7 -> if (AccountStore.getInstance().isLoggedIn()) {
                if (fragment.futuresViewModel.getCurrentPosition() != null) {
                    fragment.futuresViewModel.getCurrentPosition()?.getSymbolMarginType(fragment.futuresViewModel.getCurrentSymbol()
                    )?.let { type ->
                        val isolated = DialogChangeCrossOrIsolated()
                        val ba = Bundle()
                        ba.putSerializable("marginType", type)
                        isolated.setArguments(ba)
                        isolated.show(fragment.getChildFragmentManager(), "_change_margin")
                    }
                }
            } else {
                LoginActivity.startLogin(fragment.requireActivity())
            }
            8 -> if (AccountStore.getInstance().isLoggedIn()) {
                // Nothing opens while symbolLiveData is empty; otherwise the dialog gets the
                // current symbol and its display name from the futures product cache.
                fragment.futuresViewModel.symbolLiveData.getValue()?.let {
                    val symbolName = CacheRegistry.getFuturesProductCache().getDisplayName(it)
                    val symbol = fragment.futuresViewModel.getCurrentSymbol()
                    DialogAdjustLeverage.instanceIntent(
                        symbol,
                        symbolName
                    ).show(fragment.getChildFragmentManager(), "adjust_leverage")
                }
            } else {
                LoginActivity.startLogin(fragment.requireActivity())
            }
            9 -> {
                // Switching to buy clears the amount and refreshes the time-in-force views and
                // stop loss, but keeps the current amount type.
                fragment.futuresViewModel.tradingTypeLiveData.setValue(TradingType.BUY)
                fragment.binding.edAmount.setText("")
                FuturesTradeHelper.updateTifViews(fragment)
                FuturesTradeHelper.updateStopLoss(fragment)
            }
            10 -> {
                fragment.futuresViewModel.tradingTypeLiveData.setValue(TradingType.SELL)
                FuturesTradeHelper.updateTifViews(fragment)
                fragment.binding.edAmount.setText("")
                // Unlike buy, switching to sell moves a TRADE_MARGIN amount type to AMOUNT through
                // the fragment's handler.
                if (fragment.marketTradeType == MarketTradeType.TRADE_MARGIN) fragment.onMarketTradeTypeChanged(
                    MarketTradeType.AMOUNT
                )
                FuturesTradeHelper.updateStopLoss(fragment)
            }
            11 -> {
                if (!AccountStore.getInstance().isLoggedIn()) {
                    LoginActivity.startLoginForResult(fragment.requireActivity(), -1)
                } else {
                    // The transfer screen opens only when the user is logged in. When logged out,
                    // the login screen is started instead with request code -1.
                    TransferFundActivity.start(fragment.requireActivity(), "USDT", TransferType.CASH_TO_FUTURE)
                }
            }
            12 -> {
                // A logged-out user is sent to login and the box is unchecked again, so the stop
                // loss section is not shown.
                if (!AccountStore.getInstance().isLoggedIn()) {
                    LoginActivity.startLogin(fragment.requireActivity())
                    fragment.binding.ckStopLoss.setChecked(false)
                }else if (fragment.canPlaceConditionalOrder()) {
                    if (fragment.binding.ckStopLoss.isChecked()) {
                        UIUtils.makeVisibility(fragment.binding.llStopLoss)
                    } else {
                        UIUtils.makeGone(fragment.binding.llStopLoss)
                        fragment.binding.tvTakeProfit.reset()
                        fragment.binding.tvStopLoss.reset()
                    }
                } else {
                    UIUtils.makeGone(fragment.binding.llStopLoss)
                    fragment.binding.ckStopLoss.setChecked(false)
                    ToastUtil.show(fragment.getString(R.string.futures_hedge_disable))
                }
            }

            13 -> {
                // Each NamedText pairs a title with its body; the time-in-force tooltip lists four
                // of them in this order.
                val list = arrayListOf(
                    NamedText(
                        fragment.getString(R.string.tips_tif_sub_title_1),
                        fragment.getString(R.string.tips_tif_sub_content_1)
                    ),
                    NamedText(
                        fragment.getString(R.string.app_trade_post_only),
                        fragment.getString(R.string.tips_post_sub_content1)
                    ),
                    NamedText(
                        fragment.getString(R.string.tips_tif_sub_title_2),
                        fragment.getString(R.string.tips_tif_sub_content_2)
                    ),
                    NamedText(
                        fragment.getString(R.string.tips_tif_sub_title_3),
                        fragment.getString(R.string.tips_tif_sub_content_3)
                    )
                )
                ToolTipsDialogFragment(fragment.getString(R.string.tips_tif_title), list).show(
                    fragment.getChildFragmentManager(),
                    "tif"
                )
            }
            14 -> {
                // A single entry with an empty title makes the TP/SL tip a plain text body.
                ToolTipsDialogFragment(
                    fragment.getString(R.string.app_balance_future_stop_profit_loss),
                    arrayListOf(NamedText("", fragment.getString(R.string.app_futures_tp_sl_tips)))
                ).show(
                    fragment.getChildFragmentManager(), "tp_ls"
                )
            }
            15 -> {
                val list = arrayListOf(
                    NamedText(
                        fragment.getString(R.string.app_futures_order_type_limit),
                        fragment.getString(R.string.tips_oder_type_sub_content1)
                    ),
                    NamedText(
                        fragment.getString(R.string.app_futures_order_type_market),
                        fragment.getString(R.string.tips_oder_type_sub_content2)
                    ),
                    NamedText(
                        fragment.getString(R.string.app_future_stop_loss_order),
                        fragment.getString(R.string.tips_oder_type_tp_ls)
                    ),
                    NamedText(
                        fragment.getString(R.string.app_futures_order_type_trail_stop),
                        fragment.getString(R.string.tips_oder_type_sub_content5)
                    )
                )
                // Unlike the other tips, order types are shown in a bottom tooltip sheet.
                BottomToolTipsFragment(fragment.getString(R.string.app_trade_order_type), list).show(fragment.getChildFragmentManager(), "order_type")
            }
            16 -> {
                ToolTipsDialogFragment(fragment.getString(R.string.app_trade_order_c_amount), arrayListOf(
                        NamedText("", fragment.getString(R.string.tips_available_sub_content1))
                    )
                ).show(fragment.getChildFragmentManager(), "available_only")
            }
            else -> {
                // Any action code other than 0 through 16, negative ones included, shows the
                // reduce-only tooltip.
                ToolTipsDialogFragment(fragment.getString(R.string.app_trade_reduce_only), arrayListOf(
                        NamedText("", fragment.getString(R.string.tips_reduce_only_sub_content1))
                    )).show(fragment.getChildFragmentManager(), "reduce_only")
            }
        }
    }

}

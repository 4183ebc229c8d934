/*
 * Drives the order-entry panel of a futures trading screen. It inflates one layout binding, takes
 * FuturesViewModel and OpenOrderListViewModel from the activity, and recomputes the maximum,
 * closable and per-percentage quantities shown beside the long and short buttons. State comes in
 * through LiveData observers and view listeners (FuturesFragmentObserver, FuturesOnClickListener,
 * OrderInputWatcher, FuturesCheckedChangeListener), each built with this fragment and an integer
 * code. It goes out through refreshMaxQuantity and updateAmountProgress, which read the position
 * mode, the reduce-only switch, the buy tab and marketTradeType. The market trade type is kept in
 * MMKV, restored in onCreate and reapplied at the end of onViewCreated, so binding and both view
 * models must exist before those methods run.
 */
package io.garvotix.exchange.trading.ui.futures

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.account2.AccountStore
import app.futures.info.CacheRegistry
import app.futures.menu.CurrencyPopupHelper
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmFuturesTradeInfoNewLayoutBinding
import io.garvotix.exchange.main.webview.agreement.ExchangeAgreementActivity
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.entitytype.StopPriceType
import io.garvotix.exchange.trading.entitytype.TimeInForce
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.futures.dialog.TradeDialogMarker
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChooseAmountType
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.trading.ui.order.openorder.viewmodel.OpenOrderListViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.LogUtil
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Open so that subclasses can extend initView, onPositionUpdated and onViewCreated, while
 * onCreate, onCreateView and onResume are final. Implementing OnMarketTradeTypeChange lets the
 * amount-type dialog call onMarketTradeTypeChanged directly.
 */
open class BaseNewFuturesFragment : BaseFragment(), TradeDialogMarker, DialogChooseAmountType.Companion.OnMarketTradeTypeChange {
    /**
     * Assigned in onCreateView from the activity's ViewModelProvider, so other fragments of the
     * same activity get the same instance. Reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var futuresViewModel: FuturesViewModel
    /**
     * Stored under the key ExchangeType.FUTURES.name, so it is a separate instance from any
     * OpenOrderListViewModel the activity keeps under another key.
     */
    lateinit var openOrderListViewModel: OpenOrderListViewModel

    /**
     * Current order-form selections. They start as a market order, a last-price trigger, a market
     * stop price and GTC time in force.
     */
    var orderType = TradingOrderType.MARKET
    var conditionalStopPriceType = ConditionalOrderStopPriceType.LAST_PRICE
    var stopPriceType = StopPriceType.MARKET_STOP_PRICE
    var lastTriggerPrice = -1.0
    var timeInForce = TimeInForce.GTC

    var defaultRatio = "0.03"
    /**
     * Number of decimals kept by divideToPlainString and by the truncated percentage amounts in
     * updateAmountProgress.
     */
    var divideScale = 4

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun syncProgressFromAmount(fragment: BaseNewFuturesFragment) {
            val text = fragment.binding.edAmount.text?.toString()
            fragment.updateAmountProgress(
                DecimalUtil.getSafeDouble(
                    text
                )
            )
        }
    }

    /**
     * Restored from MMKV in onCreate and otherwise changed only by onMarketTradeTypeChanged. It
     * must be set before updateAmountProgress or refreshMaxQuantity reads it.
     */
    lateinit var marketTradeType: MarketTradeType

    var multiModeCode: Int = 1
    var hedgeModeCode: Int = 2

    lateinit var binding: FmFuturesTradeInfoNewLayoutBinding

    /**
     * Built on first access, with the four order types and a FuturesOptionSelectListener using
     * code DEFAULT_INDEX. Because of lazy, the apply block and its show call run only once, and
     * later accesses return the same helper.
     */
    val popMenuManger: CurrencyPopupHelper by lazy {
        CurrencyPopupHelper(
            arrayListOf(
                TradingOrderType.LIMIT,
                TradingOrderType.MARKET,
                TradingOrderType.CONDITIONAL_ORDER_TYPE,
                TradingOrderType.TRAILING_STOP
            )
        ).apply {
            show(
                requireContext(),
                FuturesOptionSelectListener(this@BaseNewFuturesFragment, DEFAULT_INDEX),
                208f
            )
        }
    }

    /**
     * Same lazy pattern for the last-price and mark-price trigger choices; its listener is built
     * with code 3.
     */
    val triggerPopMenuManger: CurrencyPopupHelper by lazy {
        CurrencyPopupHelper(
            arrayListOf(
                ConditionalOrderStopPriceType.LAST_PRICE,
                ConditionalOrderStopPriceType.MARK_PRICE
            )
        ).apply {
            show(
                requireContext(),
                FuturesOptionSelectListener(this@BaseNewFuturesFragment, 3),
                208f
            )
        }
    }

    /**
     * Same lazy pattern for the limit and market stop-price choices; its listener is built with
     * code 1.
     */
    val stopPricePopMenuManger: CurrencyPopupHelper by lazy {
        CurrencyPopupHelper(
            arrayListOf(
                StopPriceType.LIMIT_STOP_PRICE,
                StopPriceType.MARKET_STOP_PRICE
            )
        ).apply {
            show(
                requireContext(),
                FuturesOptionSelectListener(this@BaseNewFuturesFragment, 1),
                208f
            )
        }
    }

    /**
     * Same lazy pattern for the four time-in-force options; its listener is built with code 2 and
     * the width passed to show is 108f.
     */
    val timeInForcePopManger: CurrencyPopupHelper by lazy {
        CurrencyPopupHelper(
            arrayListOf(
                TimeInForce.GTC,
                TimeInForce.POST,
                TimeInForce.IOC,
                TimeInForce.FOK
            )
        ).apply {
            show(
                requireContext(),
                FuturesOptionSelectListener(this@BaseNewFuturesFragment, 2),
                108f
            )
        }
    }

    /**
     * Created in a property initializer because the Activity Result API requires registration
     * before the fragment reaches the started state. BaseNewFuturesResultCallback receives the
     * result.
     */
    val agreementLauncher = registerForActivityResult(
        ExchangeAgreementActivity.SelectedExchangeAgreement(),
        BaseNewFuturesResultCallback(this)
    )

    // Hedge mode with the "open" tab not selected, i.e. closing positions
    fun isHedgeCloseMode(): Boolean =
        futuresViewModel.positionMode.value == FuturesMode.HEDGE &&
                !binding.ckTradeButtons.binding.rbBuy.isChecked

    /**
     * True only for ONE_WAY. A null positionMode value makes this and isMultiMode false.
     */
    fun isOneWayMode(): Boolean =
        futuresViewModel.positionMode.value == FuturesMode.ONE_WAY

    fun isMultiMode(): Boolean =
        futuresViewModel.positionMode.value == FuturesMode.MULTI

    /**
     * In multi mode only orderType.isCanConditional decides. In other modes the result is false if
     * the current symbol already has a position or an open order, or if the form is in hedge close
     * mode. Otherwise it is true only when the order type allows conditionals and reduce-only is
     * off.
     */
    fun canPlaceConditionalOrder() =
        if (isMultiMode()) {
            orderType.isCanConditional
        } else {
            val hasPos = futuresViewModel.getCurrentPosition()
                ?.hasPos(futuresViewModel.getCurrentSymbol()) == true
            if (hasPos || futuresViewModel.getCurrentPosition()
                    ?.hasOrder(futuresViewModel.getCurrentSymbol()) == true
            ) {
                false
            } else if (isHedgeCloseMode()) {
                false
            } else if (orderType.isCanConditional) {
                !binding.switchReduceOnly.isChecked
            } else {
                false
            }
        }

    /**
     * Called by the amount-type dialog and once at the end of onViewCreated to apply the restored
     * type. It persists the type, publishes it to the view model, resets the amount field, its
     * unit and its hint, and then recomputes the max labels.
     */
    override fun onMarketTradeTypeChanged(type: MarketTradeType) {
        LogUtil.e("trade_type", "onChange——$type")
        this.marketTradeType = type
        // onCreate reads this key back and maps 0 to AMOUNT, 1 to TRADE_MARGIN and anything else
        // to TRADE_VOLUME, so the v values written here must match that mapping.
        MMKV.defaultMMKV().encode("market_trade_type", type.v)
        futuresViewModel.marketTradeType.value = marketTradeType
        // Cleared because the previous number was entered in the previous unit, which the lines
        // below replace.
        binding.edAmount.setText("")
        if (type == MarketTradeType.AMOUNT) {
            binding.tvAmountAsset.text = futuresViewModel.getBaseAsset2()
        } else {
            binding.tvAmountAsset.text = "USDT"
        }

        // Any type other than AMOUNT and TRADE_MARGIN, including TRADE_VOLUME, gets the third
        // hint.
        when (type) {
            MarketTradeType.AMOUNT -> binding.edAmount.hint =
                getString(R.string.app_futures_amount_type1)

            MarketTradeType.TRADE_MARGIN -> binding.edAmount.hint =
                getString(R.string.app_futures_amount_type2)

            else -> binding.edAmount.hint = getString(R.string.app_futures_amount_type3)
        }
        // Runs last so that the max labels use the new marketTradeType and unit.
        refreshMaxQuantity()
    }

    /**
     * Does nothing when the user is logged out. Otherwise it refreshes the max labels, shows the
     * group free margin with 2 decimals in USDT, and updates the submit state and the stop-loss
     * views through FuturesTradeHelper.
     */
    open fun onPositionUpdated(position: FuturesAllPosition) {
        if (AccountStore.instance.isLoggedIn) {
            refreshMaxQuantity()
            binding.tvAvailable.text =
                DecimalUtil.beautifulDouble(position.getGroupFreeMargin(), 2) + " USDT"
            FuturesTradeHelper.updateSubmitEnabled(this, false)
            FuturesTradeHelper.updateStopLoss(this)
        }
    }

    /**
     * Despite its name, it only writes the leverage button text from the view model.
     */
    fun refreshAvailableBalance() {
        binding.mbtLeverage.text = futuresViewModel.getLeverageText()
    }

    /**
     * Divides with BigDecimal built from the doubles' string forms, so 0.1 becomes exactly 0.1.
     * The quotient keeps divideScale decimals, truncated toward zero. For example 10 / 3 gives
     * 3.3333, and 100 / 1 gives 100.0000, which stripTrailingZeros turns into 1E+2 and
     * toPlainString prints as "100".
     */
    fun divideToPlainString(num1: Double, num2: Double): String {
        // An infinite divisor yields "--". A zero divisor would make divide throw
        // ArithmeticException, so updateAmountProgress tests for 0.0 before calling.
        if (java.lang.Double.isInfinite(num2)) {
            return "--"
        }
        return BigDecimal(num1.toString()).divide(
            BigDecimal(num2.toString()), divideScale,
            RoundingMode.DOWN
        ).stripTrailingZeros().toPlainString()
    }

    /**
     * Fills the long and short amount previews. When the percentage label is visible, the preview
     * is taken from that percentage; when it is hidden, it comes from the typed amount converted
     * by marketTradeType.
     */
    fun updateAmountProgress(amount: Double) {
        var tempAmount = amount
        if (binding.tvAmountProgress.visibility == View.VISIBLE) {
            // Turns a label such as "25%" into 25. A null text gives 0.
            val progress = binding.tvAmountProgress.text?.toString()?.replace("%", "")?.toInt() ?: 0
            if (progress > 0) {
                // Closing case, which is hedge close mode or one-way mode with reduce-only on.
                // Here the previews are the percentage of the closable buy and sell quantities.
                // For example, 25% of a max long of 0.8 gives 0.2 with divideScale decimals, and
                // both margins show "0 USDT".
                if (isHedgeCloseMode() || (isOneWayMode() && binding.switchReduceOnly.isChecked)) {
                    val price = progress / 100f
                    val maxLong = FuturesTradeHelper.getMaxBuyQty(this)
                    val maxShort = FuturesTradeHelper.getMaxSellQty(this)
                    val amountString1 =
                        DecimalUtil.beautifulDoubleDown(maxLong * price, divideScale)
                    val amountString2 =
                        DecimalUtil.beautifulDoubleDown(maxShort * price, divideScale)
                    binding.tvCurrentShort.text = amountString2
                    binding.tvCurrentLong.text = amountString1
                    binding.mbtLong.setMarginText("0 USDT")
                    binding.mbtShort.setMarginText("0 USDT")
                } else {
                    // Opening case. The value returned by getOrderQty for each side bounds
                    // getMaxOrderSize and is reused by calcRequiredMargin. A side whose max is not
                    // positive shows "--".
                    val quantity = FuturesTradeHelper.getOrderQty(this, price = true, longEnable = true, isTp = true)
                    val maxQuantityLong = futuresViewModel.getMaxOrderSize(TradingType.BUY, quantity)
                    val quantity2 = FuturesTradeHelper.getOrderQty(this, price = true, longEnable = false, isTp = true)
                    val maxQuantityShort = futuresViewModel.getMaxOrderSize(TradingType.SELL, quantity2)
                    if (maxQuantityLong > 0) {
                        val amountString = DecimalUtil.beautifulDoubleDown(
                            (progress / 100f) * maxQuantityLong,
                            divideScale
                        )
                        val value = FuturesViewModel.calcRequiredMargin(
                            futuresViewModel.getCurrentPosition()
                                ?.getContractsLong(futuresViewModel.getCurrentSymbol()),
                            quantity,
                            amountString.toDouble(),
                            TradingType.BUY
                        )
                        // A negative result from calcRequiredMargin means no margin figure can be
                        // shown, so "-- USDT" is displayed.
                        val requiredMarginFormat =
                            if (value < 0) "-- USDT" else DecimalUtil.beautifulDouble(value, 2) + " USDT"
                        binding.mbtLong.setMarginText(requiredMarginFormat)
                        binding.tvCurrentLong.text = amountString
                    } else {
                        binding.mbtLong.setMarginText("-- USDT")
                        binding.tvCurrentLong.text = "--"
                    }
                    if (maxQuantityShort > 0) {
                        val amountString = DecimalUtil.beautifulDoubleDown(
                            (progress / 100f) * maxQuantityShort,
                            divideScale
                        )
                        val value = FuturesViewModel.calcRequiredMargin(
                            futuresViewModel.getCurrentPosition()
                                ?.getContractsShort(futuresViewModel.getCurrentSymbol()),
                            quantity2,
                            amountString.toDouble(),
                            TradingType.SELL
                        )
                        val requiredMarginFormat =
                            if (value < 0) "-- USDT" else DecimalUtil.beautifulDouble(value, 2) + " USDT"

                        binding.mbtShort.setMarginText(requiredMarginFormat)
                        binding.tvCurrentShort.text = amountString
                    } else {
                        binding.mbtShort.setMarginText("--")
                        binding.tvCurrentShort.text = "--"
                    }
                }
                // Shows the preview row only for a positive percentage. At 0% the row is hidden
                // and both previews reset to "0".
                UIUtils.makeVisibility(binding.llCurrentAmount)
            } else {
                UIUtils.makeInVisibility(binding.llCurrentAmount)
                binding.tvCurrentLong.text = "0"
                binding.tvCurrentShort.text = "0"
            }
        } else {
            // With no percentage, an AMOUNT entry is already a quantity and is echoed to both
            // sides unchanged. An empty field hides the row.
            if (marketTradeType == MarketTradeType.AMOUNT) {
                if (binding.edAmount.text?.toString()
                        .isNullOrEmpty()
                ) {
                    UIUtils.makeInVisibility(binding.llCurrentAmount)
                    binding.tvCurrentLong.text = "0"
                    binding.tvCurrentShort.text = "0"
                } else {
                    UIUtils.makeVisibility(binding.llCurrentAmount)
                    binding.tvCurrentLong.text =
                        binding.edAmount.text?.toString()
                    binding.tvCurrentShort.text =
                        binding.edAmount.text?.toString()
                }
            } else {
                // A margin entry is first scaled by leverage. For example, 100 USDT at 10x becomes
                // 1000 of order value, and dividing by 20000 gives 0.05 for that side.
                if (marketTradeType == MarketTradeType.TRADE_MARGIN) {
                    tempAmount *= futuresViewModel.getLeverage()
                }
                val quantity = FuturesTradeHelper.getOrderQty(this, price = true, longEnable = true, isTp = true)
                val quantity2 = FuturesTradeHelper.getOrderQty(this, price = true, longEnable = false, isTp = true)
                // Any zero operand hides the row, which also keeps divideToPlainString from
                // dividing by zero.
                if (tempAmount == 0.0 || quantity == 0.0 || quantity2 == 0.0) {
                    UIUtils.makeInVisibility(binding.llCurrentAmount)
                    binding.tvCurrentLong.text = "0"
                    binding.tvCurrentShort.text = "0"
                } else {
                    UIUtils.makeVisibility(binding.llCurrentAmount)
                    binding.tvCurrentLong.text = (divideToPlainString(tempAmount, quantity))
                    binding.tvCurrentShort.text = (divideToPlainString(tempAmount, quantity2))
                }
            }
        }
    }

    /**
     * Writes the max long and max short labels for the current symbol. It returns silently if the
     * symbol is null or the futures product cache has no entry for it. qtyScale from the product's
     * lot size sets the displayed decimals.
     */
    fun refreshMaxQuantity() {
        val productFutures =
            CacheRegistry.getFuturesProductCache().getProduct(
                futuresViewModel.symbolLiveData.value ?: return
            ) ?: return
        val qtyScale = productFutures.lotSizeFilter.qtyScale
        // One-way mode. With reduce-only on, the labels show the closable amount per side from
        // getClosableAmount, in the base asset for AMOUNT and in USDT otherwise. With reduce-only
        // off, they show the formatted max order size.
        if (futuresViewModel.positionMode.value!!.isOneWay()) {
            if (binding.switchReduceOnly.isChecked) {
                // getClosableAmount receives both getOrderQty variants, with price=false and with
                // price=true, for the same side.
                val closableAmountLong = futuresViewModel.getClosableAmount(
                    marketTradeType, TradingType.BUY,
                    FuturesTradeHelper.getOrderQty(this, price = false, longEnable = true, isTp = true),
                    FuturesTradeHelper.getOrderQty(this, price = true, longEnable = true, isTp = true)
                )
                val closableAmountShort = futuresViewModel.getClosableAmount(
                    marketTradeType, TradingType.SELL,
                    FuturesTradeHelper.getOrderQty(this, price = false, longEnable = false, isTp = true),
                    FuturesTradeHelper.getOrderQty(this, price = true, longEnable = false, isTp = true)

                )
                val unit = if (marketTradeType == MarketTradeType.AMOUNT) {
                    futuresViewModel.getBaseAsset2()
                } else {
                    "USDT"
                }
                binding.tvMaxLongValue.text = resources.getString(R.string.app_futures_max) + ": " +
                    DecimalUtil.beautifulDouble(closableAmountLong, qtyScale) + " " + unit
                binding.tvMaxShortValue.text = resources.getString(R.string.app_futures_max) + ": " +
                    DecimalUtil.beautifulDouble(closableAmountShort, qtyScale) + " " + unit
            } else {
                binding.tvMaxLongValue.text = resources.getString(R.string.app_futures_max) + ": " + futuresViewModel.formatMaxOrderSize(
                    marketTradeType, TradingType.BUY,
                    FuturesTradeHelper.getOrderQty(this, price = true, longEnable = true, isTp = true),
                    qtyScale
                )
                binding.tvMaxShortValue.text = resources.getString(R.string.app_futures_max) + ": " +
                    futuresViewModel.formatMaxOrderSize(
                        marketTradeType, TradingType.SELL,
                        FuturesTradeHelper.getOrderQty(this, price = true, longEnable = false, isTp = true),
                        qtyScale
                    )
            }
        } else if (isHedgeCloseMode()) {
            if (marketTradeType == MarketTradeType.AMOUNT) {
                binding.tvMaxShortValue.text = resources.getString(R.string.app_futures_max_long_close) + ": " +
                    DecimalUtil.beautifulDouble(
                        FuturesTradeHelper.getMaxSellQty(this), qtyScale,
                    ) + " " +
                    futuresViewModel.getBaseAsset2()
                binding.tvMaxLongValue.text =
                    resources.getString(R.string.app_futures_max_short_close) + ": " +
                        DecimalUtil.beautifulDouble(
                            FuturesTradeHelper.getMaxBuyQty(this), qtyScale,
                        ) + " " +
                        futuresViewModel.getBaseAsset2()
            } else {
                // For non-AMOUNT types, the close quantity is multiplied by the getOrderQty result
                // with isTp=false and shown with 2 decimals in USDT.
                val price1 = FuturesTradeHelper.getOrderQty(this, price = true, longEnable = true, isTp = false)
                binding.tvMaxShortValue.text = resources.getString(R.string.app_futures_max_long_close) + ": " +
                    DecimalUtil.beautifulDouble(
                        FuturesTradeHelper.getMaxSellQty(this) * price1, 2,
                    ) + " USDT"
                val price2 = FuturesTradeHelper.getOrderQty(this, price = true, longEnable = false, isTp = false)
                binding.tvMaxLongValue.text =
                    resources.getString(R.string.app_futures_max_short_close) + ": " +
                        DecimalUtil.beautifulDouble(
                            FuturesTradeHelper.getMaxBuyQty(this) * price2, 2,
                        ) + " USDT"
            }
        } else {
            // Every remaining case, meaning multi mode or the open side of hedge mode, uses the
            // same max-order-size formatting as one-way mode without reduce-only.
            binding.tvMaxLongValue.text = resources.getString(R.string.app_futures_max) + ": " +
                futuresViewModel.formatMaxOrderSize(
                    marketTradeType, TradingType.BUY,
                    FuturesTradeHelper.getOrderQty(this, price = true, longEnable = true, isTp = true),
                    qtyScale
                )
            binding.tvMaxShortValue.text = resources.getString(R.string.app_futures_max) + ": " +
                futuresViewModel.formatMaxOrderSize(
                    marketTradeType, TradingType.SELL,
                    FuturesTradeHelper.getOrderQty(this, price = true, longEnable = false, isTp = true),
                    qtyScale
                )
        }
    }

    /**
     * Wires every input and click. Take-profit and stop-loss edits write into the current
     * tpslConfig value, and nothing happens when that value is null. Price-type changes are also
     * persisted through saveTpPriceType and saveSlPriceType.
     */
    open fun initView() {
        binding.tvTakeProfit.priceTypeListener = {
            futuresViewModel.tpslConfig.value?.tpPriceType = it
            futuresViewModel.tpslConfig.value?.saveTpPriceType()
        }
        binding.tvTakeProfit.inputChangeListener = {
            futuresViewModel.tpslConfig.value?.tpPrice = it
        }
        binding.tvStopLoss.priceTypeListener = { priceType ->
            futuresViewModel.tpslConfig.value?.slPriceType = priceType
            futuresViewModel.tpslConfig.value?.saveSlPriceType()
        }
        binding.tvStopLoss.inputChangeListener = {
            futuresViewModel.tpslConfig.value?.slPrice = it
        }
        // Each view gets its own FuturesOnClickListener built with a distinct integer code.
        // Changing a code changes which action that view is routed to.
        binding.tvTpSlAdvanced.setOnClickListener(FuturesOnClickListener(this, 0))
        binding.clOrderType.setOnClickListener(FuturesOnClickListener(this, 6))
        binding.mbtMarginType.setOnClickListener(FuturesOnClickListener(this, 7))
        binding.mbtLeverage.setOnClickListener(FuturesOnClickListener(this, 8))
        binding.tvTif.setOnClickListener(FuturesOnClickListener(this, 13))
        binding.ivTpLs.setOnClickListener(FuturesOnClickListener(this, 14))
        binding.ivOrderTypeQuestion.setOnClickListener(FuturesOnClickListener(this, 15))
        binding.tvAvailableTitle.setOnClickListener(FuturesOnClickListener(this, 16))
        binding.tvReduceOnly.setOnClickListener(FuturesOnClickListener(this, 17))
        binding.ckTradeButtons.binding.rbBuy.setOnClickListener(FuturesOnClickListener(this, 9))
        binding.ckTradeButtons.binding.rbSell.setOnClickListener(FuturesOnClickListener(this, 10))
        binding.ibTransferBtn.setOnClickListener(FuturesOnClickListener(this, 11))
        // The percentage row reports to BaseNewFuturesResultCallback, the same class that handles
        // the agreement result.
        binding.rgPercentLayout.setmOnItemPercentClickListener(BaseNewFuturesResultCallback(this))
        binding.ckStopLoss.setOnClickListener(FuturesOnClickListener(this, 12))
        binding.ckStopLoss.setOnCheckedChangeListener(FuturesCheckedChangeListener(this, 1))
        binding.xtlTriggerPrice.binding.tvAction.setOnClickListener(FuturesOnClickListener(this, 1))
        // OrderInputWatcher codes 0, 1 and 2 belong to the trigger price, price and amount fields.
        binding.xtlTriggerPrice.binding.edContent.addTextChangedListener(OrderInputWatcher(this, 0))
        binding.xtlPrice.binding.tvAction.setOnClickListener(FuturesOnClickListener(this, 2))
        binding.xtlPrice.binding.edContent.addTextChangedListener(OrderInputWatcher(this, 1))
        binding.tvAmountAsset.setOnClickListener(FuturesOnClickListener(this, 3))
        binding.tvTifValue.setOnClickListener(FuturesOnClickListener(this, 4))
        binding.switchReduceOnly.setOnCheckedChangeListener(FuturesCheckedChangeListener(this, 0))
        binding.tvAmountProgress.setOnClickListener(FuturesOnClickListener(this, 5))
        binding.edAmount.addTextChangedListener(OrderInputWatcher(this, 2))
    }

    /**
     * Runs before onCreateView. It only restores marketTradeType, so the lateinit is set before
     * onViewCreated reapplies it.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key gives 0, so the default is AMOUNT.
        val tradeType = MMKV.defaultMMKV()
            .decodeInt("market_trade_type", 0)
        this.marketTradeType = when (tradeType) {
            0 -> {
                MarketTradeType.AMOUNT
            }

            1 -> {
                MarketTradeType.TRADE_MARGIN
            }

            else -> {
                MarketTradeType.TRADE_VOLUME
            }
        }
        LogUtil.e("trade_type", "1111$marketTradeType")
    }

    /**
     * Inflates the layout, binds it and fetches both view models, so later lifecycle calls can use
     * binding, futuresViewModel and openOrderListViewModel.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fm_futures_trade_info_new_layout, container, false)
        binding = FmFuturesTradeInfoNewLayoutBinding.bind(root)
        futuresViewModel = ViewModelProvider(requireActivity())[FuturesViewModel::class.java]
        openOrderListViewModel = ViewModelProvider(requireActivity())[ExchangeType.FUTURES.name, OpenOrderListViewModel::class.java]
        return binding.root
    }

    /**
     * Refreshes the trade views and the leverage text every time the screen returns. Logged-out
     * users always see the cross margin label.
     */
    final override fun onResume() {
        super.onResume()
        FuturesTradeHelper.updateTradeViews(this)
        refreshAvailableBalance()
        if (!AccountStore.instance.isLoggedIn) {
            binding.mbtMarginType.text = this.resources.getString(R.string.app_futures_cross)
        }
    }

    /**
     * initView runs before the observers are attached so that listeners exist before the first
     * LiveData values arrive. The observers use viewLifecycleOwner, so they are removed when the
     * view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Each FuturesFragmentObserver code, 0 through 6, matches the LiveData it is attached to.
        futuresViewModel.tradingTypeLiveData.observe(viewLifecycleOwner, FuturesFragmentObserver(this, 0))
        futuresViewModel.tpslConfig.observe(viewLifecycleOwner, FuturesFragmentObserver(this, 1))
        futuresViewModel.futuresLiveData.observe(viewLifecycleOwner,FuturesFragmentObserver(this, 2))
        futuresViewModel.symbolLiveData.observe(viewLifecycleOwner, FuturesFragmentObserver(this, 3))
        futuresViewModel.positionMode.observe(viewLifecycleOwner, FuturesFragmentObserver(this, 4))
        futuresViewModel.positionResult.observe(viewLifecycleOwner, FuturesFragmentObserver(this, 5))
        futuresViewModel.clickPriceData.observe(viewLifecycleOwner, FuturesFragmentObserver(this, 6))
        // Reapplies the type restored in onCreate. This sets the unit and hint, clears the amount,
        // refreshes the max labels and writes the same value back to MMKV.
        onMarketTradeTypeChanged(this@BaseNewFuturesFragment.marketTradeType)
    }

}

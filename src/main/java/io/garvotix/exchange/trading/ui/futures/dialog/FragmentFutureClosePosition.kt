/*
 * Form inside a close-position dialog that closes all or part of one futures position, either at
 * market or at a typed limit price. onAttach reads the contract and mode from the arguments and
 * loads the product's price and quantity scales, which onCreateView then uses to set up its
 * inputs. onViewCreated fetches the activity-scoped view models, prefills the inputs and disables
 * confirm when nothing can be closed. Text watchers and percent buttons keep the size and the
 * estimated profit or loss in step. The confirm click validates the input, dismisses the parent
 * dialog and submits a reduce-only order through the futures view model.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.dispatch.DispatchRunnable
import app.futures.info.CacheRegistry
import app.trading.calc.FuturesOrderBuilder
import io.garvotix.exchange.databinding.FutureDialogClosePositionBinding
import io.garvotix.exchange.trading.copytrading.myfollow.ClickDispatcher
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.entity.ProductFutures
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.trading.ui.order.openorder.viewmodel.OpenOrderListViewModel
import io.garvotix.exchange.utils.CashierInputFilter
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.widget.tradeinput.TradeInputTextWatcher
import io.fubit.exchange.R
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import toast.ToastUtil

class FragmentFutureClosePosition : Fragment(), View.OnClickListener {
    lateinit var binding: FutureDialogClosePositionBinding
    private lateinit var contract: Contracts
    /**
     * Taken from the view model in onViewCreated. updateExpectedProfit does nothing while this is
     * null, so watcher callbacks that fire earlier are ignored.
     */
    private var position: FuturesAllPosition? = null
    private var viewModel: FuturesViewModel? = null
    private lateinit var openOrderListViewModel: OpenOrderListViewModel
    private var product: ProductFutures? = null
    /**
     * Scales are set in onAttach because onCreateView reads them when it builds the input filter
     * and the price watcher.
     */
    private var priceScale = 0
    private var qtyScale = 0
    /**
     * True means a market close: the price comes from the contract's mark price and there is no
     * price check. False means a limit close with a price the user types.
     */
    private var isMarket = false

    /**
     * The absolute position size minus maxPartialQty, minus the unfilled open-order quantity for
     * this contract when the contract is partial. For example, a position of -5 with maxPartialQty
     * 1 and 1.5 unfilled gives 5 - 1 - 1.5 = 2.5. BigDecimal.valueOf keeps the subtraction free of
     * binary double drift.
     */
    private fun getClosableQty(): Double {
        return BigDecimal.valueOf(abs(contract.posDouble)).subtract(
            BigDecimal.valueOf(contract.maxPartialQty())
        ).subtract(BigDecimal.valueOf(if (contract.isPartial) openOrderListViewModel.sumUnfilledQty(contract) else 0.0))
            .toDouble()
    }

    fun dismiss() {
        // The parent fragment must be a DialogVpClosePositionFragment; otherwise the cast or the
        // !! throws.
        val dailog = parentFragment as DialogVpClosePositionFragment?
        dailog!!.dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bundle = arguments
        // The "contract" argument is required and must be a Contracts. The product must already be
        // in the futures product cache, or the !! below throws.
        contract = bundle?.getSerializable("contract") as Contracts
        isMarket = bundle?.getBoolean("isMarket") ?: false
        val productCache = CacheRegistry.getFuturesProductCache()
        product = productCache.getProduct(contract.symbol)
        priceScale = product!!.priceFilter.priceScale
        qtyScale = product!!.lotSizeFilter.qtyScale
    }

    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.tv_confirm -> {
                val clickBundle = bundleOf("type" to if (isMarket) "market" else "limit")

                val price = binding.xClosePriceInput.edContent
                val size = binding.xCloseSizeInput.edContent
                // A market close dismisses at once, without the price and size checks of the limit
                // branch.
                if (isMarket) {
                    dismiss()
                    Analytics.logEvent2(clickBundle, "平仓按钮点击")
                } else {
                    Analytics.logEvent2(clickBundle, "平仓按钮点击")
                    if (TextUtils.isEmpty(price)) {
                        ToastUtil.show(v.context.getString(R.string.app_futures_input_price))
                        return
                    }
                    if (TextUtils.isEmpty(size)) {
                        ToastUtil.show(v.context.getString(R.string.app_futures_input_amount))
                        return
                    }
                    // With a current position, a limit size above the closable quantity is
                    // rejected before the dialog is dismissed.
                    if (viewModel!!.getCurrentPosition() != null) {
                        if (size.toDouble() > getClosableQty()) {
                            ToastUtil.show(v.context.getString(R.string.app_futures_postion_input_error))
                            return
                        }
                    }
                    dismiss()
                }
                Utils.hideKeyBoard(this.requireActivity())
                val isMartetOrder = isMarket
                // An order is only built when the view model still has a current position.
                if (viewModel!!.getCurrentPosition() != null) {
                    val type = if (isMartetOrder) TradingOrderType.MARKET else TradingOrderType.LIMIT
                    val orderPrice = DecimalUtil.getSafeDouble(price)
                    val amount = DecimalUtil.getSafeDouble(size)
                    // For a market close this is the only size check, and it runs after the dialog
                    // has already been dismissed.
                    if (abs(amount) > getClosableQty()) {
                        ToastUtil.show(resources.getString(R.string.futures_close_error_larger_than_position_size))
                        return
                    }
                    // The order is marked reduce-only, so it is sent as a close of the existing
                    // position.
                    val futuresOrderBuilder = FuturesOrderBuilder(requireContext(), contract.symbol)
                        .setLastPrice(DecimalUtil.getSafeDouble(viewModel!!.getLastPrice()))
                        .setOrderPrice(orderPrice)
                        .setAmount(amount)
                        .setTradingOrderType(type!!)
                        .setIsReduceOnly(true)
                        .setMarkPrice(DecimalUtil.getSafeDouble(viewModel!!.getMarkPrice()))
                        .setLastPrice(DecimalUtil.getSafeDouble(viewModel!!.getLastPrice()))
                    // The side is always opposite to the position: a long is closed with a sell, a
                    // short with a buy. The mode string depends on multi, hedge or net. Only multi
                    // mode attaches the position id.
                    if (contract.isMulti) {
                        if (contract.isLong) {
                            futuresOrderBuilder.setSide("sell")
                            futuresOrderBuilder.setPositionMode("multil")
                        } else {
                            futuresOrderBuilder.setSide("buy")
                            futuresOrderBuilder.setPositionMode("multis")
                        }
                        futuresOrderBuilder.setPositionId(contract.positionId)
                    } else {
                        if (contract.isHedge) {
                            if (contract.isLong) {
                                futuresOrderBuilder.setSide("sell")
                                futuresOrderBuilder.setPositionMode("hedgel")
                            } else {
                                futuresOrderBuilder.setSide("buy")
                                futuresOrderBuilder.setPositionMode("hedges")
                            }
                        } else {
                            if (contract.isLong) futuresOrderBuilder.setSide("sell") else futuresOrderBuilder.setSide(
                                "buy"
                            )
                            futuresOrderBuilder.setPositionMode("net")
                        }
                    }
                    // If validate fails, nothing is submitted and no message is shown here.
                    if (futuresOrderBuilder.validate()) {
                        viewModel!!.submitOrder(futuresOrderBuilder.buildRequestBody())
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FutureDialogClosePositionBinding.inflate(inflater, container, false)
        binding.tvConfirm.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(ClickDispatcher(this, 13))
        // The quantity filter is built from qtyScale, which is already set because onAttach runs
        // first.
        binding.xCloseSizeInput.setFilters(arrayOf<InputFilter>(CashierInputFilter(qtyScale)))
        binding.xClosePriceInput.binding.edContent.addTextChangedListener(TradeInputTextWatcher(priceScale))
        // Size edits recompute the estimate in both modes.
        binding.xCloseSizeInput.binding.edContent.doAfterTextChanged { s ->
            updateExpectedProfit(this@FragmentFutureClosePosition, s?.toString())
        }
        // The percent buttons scale the closable quantity and floor it to qtyScale. For example,
        // 2.5 times 0.5 with a qtyScale of 1 gives 1.25, which becomes 1.2. Writing the size then
        // triggers the size watcher.
        binding.rgPercentLayout.setmOnItemPercentClickListener { btn, value ->
            val qty = BigDecimal.valueOf(getClosableQty()).multiply(BigDecimal.valueOf(value))
                .setScale(qtyScale, RoundingMode.FLOOR)
            binding.xCloseSizeInput.edContent = qty.toPlainString()
        }
        // The price watcher is only added for limit closes, and it waits until both price and size
        // are filled.
        if (!isMarket) binding.xClosePriceInput.binding.edContent.doAfterTextChanged { s ->
            if (TextUtils.isEmpty(s) || TextUtils.isEmpty(binding.xCloseSizeInput.edContent)) return@doAfterTextChanged
            updateExpectedProfit(
                this@FragmentFutureClosePosition,
                binding.xCloseSizeInput.edContent
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models are scoped to the activity, so this form shares its position, prices
        // and open orders with the trading screen. The open-order model is looked up under the
        // FUTURES key.
        viewModel = ViewModelProvider(requireActivity())[FuturesViewModel::class.java]
        openOrderListViewModel = ViewModelProvider(requireActivity())
            .get(ExchangeType.FUTURES.name, OpenOrderListViewModel::class.java)
        // With no current position there is nothing to close, so the dialog is dismissed before
        // any input is set up.
        if (viewModel!!.getCurrentPosition() == null) {
            dismiss();return
        }
        position = viewModel!!.getCurrentPosition()
        binding.xCloseSizeInput.setHintText(DecimalUtil.beautifulDoubleDown(getClosableQty(), qtyScale))
        // When nothing is closable, the error hint is shown and confirm is disabled. A
        // DispatchRunnable is also posted to the parent dialog.
        if (getClosableQty() <= 0) {
            UIUtils.makeVisibility(binding.tvErrorHint)
            view.post(
                DispatchRunnable(
                    19, view, requireParentFragment() as DialogVpClosePositionFragment
                )
            )
            binding.tvConfirm.isEnabled = false
        }
        binding.xClosePriceInput.setIsMarketInput(isMarket)
        if (product != null) {
            binding.xCloseSizeInput.setCrypto(product!!.baseAsset)
            binding.xClosePriceInput.setCrypto(product!!.quoteAsset)
            binding.xCloseSizeInput.setCryptoLogoUrl(
                CacheRegistry.getProductCache().getLogoUrl(product!!.baseAsset)
            )
            binding.xClosePriceInput.setCryptoLogoUrl(
                CacheRegistry.getProductCache().getLogoUrl(product!!.quoteAsset)
            )
        }
        // A limit close starts at the mark price. A market close simulates a click on the default
        // percent button, so the size is filled and the estimate follows through the size watcher.
        if (!isMarket) {
            binding.xClosePriceInput.edContent = contract.markPrice
        } else {
            binding.rgPercentLayout.onClick(binding.rgPercentLayout.defaultPercentButton)
        }
    }

    /** Re-estimates the profit or loss of closing [size] at the current price. */
    fun calculateByQuantity(size: String?) {
        updateExpectedProfit(this, size)
    }

    companion object {
        /**
         * This lives in the companion and takes the fragment explicitly. It reads that fragment's
         * binding, contract and position.
         */
        private fun updateExpectedProfit(obj: FragmentFutureClosePosition, size: String?) {
            // The price used is the mark price for a market close and the typed price for a limit
            // close.
            val markPrice = if (obj.isMarket) obj.contract.markPrice else obj.binding.xClosePriceInput.edContent
            if (!obj.isMarket && TextUtils.isEmpty(markPrice)) {
                return
            }
            if (obj.position != null) {
                if (TextUtils.isEmpty(markPrice) || TextUtils.isEmpty(size)) return
                val expectedProfit: BigDecimal
                // A long gives (price - average open) × size, and a short gives the reverse. With
                // an average open of 100, a price of 110 and a size of 2, a long shows a profit of
                // 20 and a short shows a loss of 20.
                expectedProfit = if (!obj.contract.isShort) {
                    DecimalUtil.subtract(markPrice, obj.contract.avgOpenPrice)
                        .multiply(DecimalUtil.getSafeBigDecimal(size))
                } else {
                    DecimalUtil.subtract(obj.contract.avgOpenPrice, markPrice)
                        .multiply(DecimalUtil.getSafeBigDecimal(size))
                }
                // A zero result is labelled as profit.
                if (expectedProfit.toDouble() >= 0) {
                    obj.binding.tvExpected.text = obj.getString(R.string.app_futures_expected_profit)
                } else {
                    obj.binding.tvExpected.text = obj.getString(R.string.app_futures_expected_loss)
                }
                // The amount is shown without its sign, with two decimals; the label above carries
                // whether it is a profit or a loss.
                obj.binding.tvProfitAndLoss.text =
                    DecimalUtil.beautifulDoubleDown(expectedProfit.abs().toDouble(), 2)
            }
        }
    }
}

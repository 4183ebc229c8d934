/*
 * Shows a bottom sheet for adding to an existing futures position with a market order. getInstance
 * packs a Contracts into the arguments, and onViewCreated reads it back, applies product settings
 * from CacheRegistry, fills in the position summary and wires the observers and listeners, each
 * built with this fragment and a numeric code. placeOrder builds a market order whose side follows
 * the position's direction, submits it through the FuturesViewModel and closes the sheet.
 * onCreateView must run first, because it sets the binding and view model that everything else
 * reads.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.databinding.DialogAddPositionLayoutBinding
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R
import app.datastate.DataResult
import app.futures.info.CacheRegistry
import app.trading.calc.FuturesOrderBuilder
import app.trading.calc.TradeInputConfigurator
import app.account.ui.InputTextWatcher

class DialogAddPositionFragment : BaseBottomSheetDialogFragment(){

    companion object {
        /**
         * The Contracts is stored under the key "cons", and onViewCreated reads it back with that
         * same key, so the two strings must stay in step.
         */
        fun getInstance(contracts: Contracts):DialogAddPositionFragment{
            val dialog = DialogAddPositionFragment()
            val bundle = Bundle()
            bundle.putSerializable("cons",contracts)

            dialog.arguments = bundle

            return dialog
        }
    }

    /**
     * These lateinit fields are set in onCreateView and onViewCreated, so calling placeOrder
     * before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var futuresViewModel: FuturesViewModel
    lateinit var binding : DialogAddPositionLayoutBinding
    lateinit var contracts: Contracts
    /**
     * These are defaults for when the symbol is missing from the product cache; otherwise
     * onViewCreated overwrites both from the cached product.
     */
    var marketOrderMarkup = 0.03
    var qtyScale = 4

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAddPositionLayoutBinding.inflate(inflater,container, false)

        // Scoping the view model to the activity means this sheet observes and submits through the
        // same instance that other screens of that activity use.
        futuresViewModel = ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clears any observers on the app-wide market LiveData that are bound to this view's
        // lifecycle owner, so they cannot outlive the view.
        BMApplication.instance.marketAllViewModel.marketLiveData.removeObservers(viewLifecycleOwner)
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A dialog built without getInstance has no "cons" argument, and this unsafe cast then
        // fails on null.
        contracts = arguments?.getSerializable("cons") as Contracts
        val futures = CacheRegistry.getFuturesProductCache().getProduct(contracts.symbol)
        if (futures != null) {
            marketOrderMarkup = futures.marketOrderPriceMarkup.toDouble()
            qtyScale = futures.lotSizeFilter.qtyScale
        }

        binding.tvAsset.text = contracts.ba

        val futuresProduct = CacheRegistry.getFuturesProductCache().getProduct(contracts.symbol)
        val configurator = TradeInputConfigurator
        val transactionField = binding.edAmount
        // The precision passed to the amount field falls back to 4 decimals; for example, a cached
        // product with qtyScale 6 passes 6 instead.
        var precision = 4
        if (futuresProduct != null) {
            precision = futuresProduct.qtyScale
        }
        configurator.initTransactionField(transactionField, precision)
        val symbol: String? = futuresProduct?.displayName
        binding.tvSymbol.text = symbol
        if (contracts.isLong) {
            binding.tvType.setBackgroundResource(R.drawable.app_bg_btn_green_corners)
            binding.tvType.text = view.context.getString(R.string.app_balance_future_long)
        } else {
            binding.tvType.setBackgroundResource(R.drawable.app_bg_btn_red_corners)
            binding.tvType.text = view.context.getString(R.string.app_balance_future_short)
        }
        binding.tvFuturesAsset.text = contracts.ba

        var marginTypeString: String? = ""
        val builder = StringBuilder()
        if (contracts.marginTypeEnum.isIsolated) {
            builder.append(view.context.getString(R.string.app_futures_isolated))
        } else if (contracts.marginTypeEnum.isCrossMargin) {
            builder.append(view.context.getString(R.string.app_futures_cross))
        }
        // For example, isolated margin at leverage 20 shows the isolated label followed by " 20X".
        // If neither margin flag is set, the text is just " 20X", with a leading space.
        builder.append(" ").append(contracts.leverage).append("X")

        marginTypeString = builder.toString()
        binding.tvLeverage.text = marginTypeString

        // The average open price is formatted to the product's priceScale, or to 4 decimals when
        // the product is not cached.
        val localAvgPrice = "${DecimalUtil.beautifulDouble(contracts.avgOpenPrice, futuresProduct?.priceScale ?: 4)} USDT"
        binding.tvOpenPrice.text = localAvgPrice

        futuresViewModel.run {
            // The numeric code tells the shared observer class which source it is handling: 0 for
            // lastPrice, 1 for positionResult and 2 for adjustResult.
            lastPrice.observe(viewLifecycleOwner, AddPositionObserver(this@DialogAddPositionFragment,0))
            positionResult.observe(viewLifecycleOwner, AddPositionObserver(this@DialogAddPositionFragment,1))
        }

        binding.mbtCancel.setOnClickListener(AddPositionClickListener(this@DialogAddPositionFragment, 0))
        binding.edAmount.addTextChangedListener(InputTextWatcher(this@DialogAddPositionFragment, 3))
        binding.tvTitle.setOnClickListener(AddPositionClickListener(this@DialogAddPositionFragment, 1))
        binding.leverageView.resetStep()
        binding.seekbarAmount.progress = 0
        binding.seekbarAmount.setOnSeekBarChangeListener(AddPositionSeekListener(this@DialogAddPositionFragment, 0))
        binding.mbtOk.setOnClickListener(AddPositionClickListener(this@DialogAddPositionFragment, 2))

        // LiveData delivers its latest value to a new observer at once, so resetting to EMPTY
        // first keeps a result left from an earlier dialog from reaching this observer.
        futuresViewModel.adjustResult.value = DataResult<Any>(DataStatus.EMPTY)
        futuresViewModel.adjustResult.observe(viewLifecycleOwner, AddPositionObserver(this@DialogAddPositionFragment, 2))
    }

    /**
     * decimal becomes amountOrVolume in the request; the execution price for the position's side
     * is looked up fresh on each call.
     */
    fun placeOrder(decimal: Double) {
        val sideType = if (contracts.isLong) {
            TradingType.BUY
        } else {
            TradingType.SELL
        }
        val executPrice: Double = futuresViewModel.getExecutionPrice(sideType, contracts.symbol)
        val futuresPrettyOrderBuilder = FuturesOrderBuilder(requireContext(), contracts.symbol)

        futuresPrettyOrderBuilder.side = if (contracts.isLong) "buy" else "sell"
        // These position-mode strings are sent as they stand, chosen by the same isLong flag as
        // the side.
        futuresPrettyOrderBuilder.positionMode = if (contracts.isLong) "multil" else "multis"
        futuresPrettyOrderBuilder.lastPrice = executPrice
        futuresPrettyOrderBuilder.positionId = this@DialogAddPositionFragment.contracts.positionId
        futuresPrettyOrderBuilder.tradingOrderType = TradingOrderType.MARKET
        futuresPrettyOrderBuilder.markPrice = DecimalUtil.getSafeDouble(futuresViewModel.getMarkPrice())
        futuresPrettyOrderBuilder.lastPrice = executPrice
        futuresPrettyOrderBuilder.inputOrderPrice = executPrice
        futuresPrettyOrderBuilder.amountOrVolume = decimal
        val map = futuresPrettyOrderBuilder.buildRequestBody()
        futuresViewModel.submitOrder(map)
        // The sheet closes right after submitting, without waiting for the order result.
        dismiss()
    }

}

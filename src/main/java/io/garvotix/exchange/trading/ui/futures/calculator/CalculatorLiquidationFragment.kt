/*
 * Drives a futures liquidation-price calculator screen by keeping the calculate button's enabled
 * state in step with three numeric inputs: open price, available balance and open size. Leverage,
 * side, symbol and calculate clicks go to listener objects, and the base class calls back into
 * onLeverageChanged, setTradeButtonsChecked and refreshSymbolInfo. Text changes from the three
 * inputs are combined and passed through validateInputs, whose Boolean reaches a consumer on the
 * main thread. onCreateView must run before any other method, because every method reads the
 * lateinit binding.
 */
package io.garvotix.exchange.trading.ui.futures.calculator

import app.callback.MultiTypeCallback
import app.futures.calculator.LiquidationClickListener
import app.futures.info.CacheRegistry
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.garvotix.exchange.databinding.FmCalculatorLiquidationLayoutBinding
import io.garvotix.exchange.trading.copytrading.trader.TraderApplyConsumer
import io.garvotix.exchange.utils.CashierInputFilter
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.tradeinput.TradeInputTextWatcher
import io.fubit.exchange.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import textchanges.TextChangeObservables

class CalculatorLiquidationFragment : BaseCalculatorFragment() {

    companion object {}

    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FmCalculatorLiquidationLayoutBinding

    override fun onLeverageChanged(newLeverageValue: Int) {
        binding.inputLeverage.setMenuLeverageText("${newLeverageValue}X")
        binding.tvLeverageUpperBound.text = calculatorViewModel.formatMaxPositionForLeverage(newLeverageValue)
        // Validation reruns on the current texts so the button state reflects the new leverage's
        // bound without waiting for the next keystroke.
        binding.mbtCalculator.isEnabled = validateInputs(binding.inputOpenPrice.edContent, binding.inputBalanceAvailable.edContent, binding.inputOpenSize.edContent)
    }

    override fun setTradeButtonsChecked(isBuy: Boolean) {
        binding.ckTradeButtons.selectSide(isBuy)
    }

    override fun refreshSymbolInfo() {
        // If no symbol is set, the labels, inputs and filters are left unchanged.
        val symbol = calculatorViewModel.symbol.value as String?
        if (symbol != null) {
            val futures = CacheRegistry.getFuturesProductCache().getProduct(symbol)
            binding.tvSymbol.text = futures?.displayName
            // The unit menu falls back to an empty label when the product is not in the cache.
            binding.inputOpenSize.setMenuText(futures?.baseAsset ?: "")
            // Clear inputs when symbol changed.
            binding.inputOpenPrice.edContent = ""
            binding.inputBalanceAvailable.edContent = ""
            binding.inputOpenSize.edContent = ""
            // The watchers and filter are rebuilt for each symbol because price and quantity
            // decimals can differ between products.
            binding.inputOpenPrice.textWatcher = TradeInputTextWatcher(20, priceDecimals)
            binding.inputBalanceAvailable.textWatcher = TradeInputTextWatcher(20, 2)
            binding.inputOpenSize.setFilters(arrayOf<InputFilter>(CashierInputFilter(quantityDecimals)))
        }
    }

    fun validateInputs(openPrice: CharSequence, balanceAvailable: CharSequence, openSize: CharSequence) : Boolean {
        // Balance is left out here, so the upper-bound check still runs while the balance field is
        // empty.
        val usdtResult = openPrice.isNotEmpty()
                && openSize.isNotEmpty()


        val openPriceValue = DecimalUtil.getSafeDouble(openPrice.toString())
        val openSizeValue = DecimalUtil.getSafeDouble(openSize.toString())
        // The position value is the absolute product of price and size, for example price 100 and
        // size -3 give 300, which is then checked against the leverage bound.
        val positionSize = DecimalUtil.mulForBigDecimal(openPriceValue.toString(), openSizeValue.toString()).abs()
        val leverageUpperBound = calculatorViewModel.getMaxPositionValue()
        if (usdtResult && positionSize > leverageUpperBound) {
            binding.tvErrorTips.text = getString(R.string.app_futures_calculator_leverage_upper_bound_tip)
            UIUtils.makeVisibility(binding.tvErrorTips)
            // The liquidation result is cleared so a stale price is not shown next to the error.
            binding.tvLiquidationPrice.text = "-- USDT"
            return false
        } else {
            UIUtils.makeGone(binding.tvErrorTips)
        }

        // The button is enabled only when all three fields are non-empty and the bound check
        // passed.
        return usdtResult && balanceAvailable.isNotEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FmCalculatorLiquidationLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.inputLeverage.setOnClickListener(LiquidationClickListener(this, 0))
        binding.ckTradeButtons.setOnCheckListener(MultiTypeCallback(this, 3))
        binding.tvSymbol.setOnClickListener(LiquidationClickListener(this, 1))
        binding.mbtCalculator.setOnClickListener(LiquidationClickListener(this, 2))
        // Validate all inputs as they changed.
        Observable.combineLatest(
                TextChangeObservables.textChanges(binding.inputOpenPrice.editText),
                TextChangeObservables.textChanges(binding.inputBalanceAvailable.editText),
                TextChangeObservables.textChanges(binding.inputOpenSize.editText),
                Function3<CharSequence, CharSequence, CharSequence, Boolean> { t1, t2, t3 ->
                    validateInputs(t1, t2, t3)
                }
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(TraderApplyConsumer(this, 5))
    }
}

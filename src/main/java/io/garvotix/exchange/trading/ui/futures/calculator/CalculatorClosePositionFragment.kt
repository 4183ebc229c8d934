/*
 * Close-position calculator screen. Each time the shared symbol changes, it looks up the product,
 * clears the price, proceeds and size inputs, and sets up their formatting again. The buy/sell
 * toggle writes the chosen side back to the shared ViewModel. The calculate button is enabled only
 * while all three inputs hold text.
 */
package io.garvotix.exchange.trading.ui.futures.calculator

import app.futures.calculator.ClosePositionClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.futures.info.CacheRegistry

import io.garvotix.exchange.databinding.FmCalculatorClosePositionLayoutBinding
import io.garvotix.exchange.utils.CashierInputFilter
import io.garvotix.exchange.widget.tradeinput.TradeInputTextWatcher
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3

import textchanges.TextChangeObservables
import io.fubit.exchange.R

class CalculatorClosePositionFragment : BaseCalculatorFragment() {

    /**
     * Assigned in onCreateView, so it can't be used before the view is inflated.
     */
    lateinit var binding: FmCalculatorClosePositionLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FmCalculatorClosePositionLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs from the base class's symbol observer. It does nothing while the symbol is null.
     */
    override fun refreshSymbolInfo() {
        val symbol = calculatorViewModel.symbol.value
        if (symbol != null) {
            // The product can be null if it isn't cached. In that case the name shows blank and
            // the size unit is an empty string.
            val futures = CacheRegistry.getFuturesProductCache().getProduct(symbol)
            binding.tvSymbol.text = futures?.displayName
            binding.inputOpenSize.setMenuText(futures?.baseAsset ?: "")
            // Clearing the inputs removes values that belonged to the previous contract. The
            // text-change stream then turns the calculate button off.
            binding.inputOpenPrice.edContent = ""
            binding.inputProceeds.edContent = ""
            binding.inputOpenSize.edContent = ""
            binding.inputOpenPrice.textWatcher = TradeInputTextWatcher(20, priceDecimals)
            // Proceeds always use 2 decimals; the price uses priceDecimals.
            binding.inputProceeds.textWatcher = TradeInputTextWatcher(20, 2)
            binding.inputOpenSize.setFilters(
                arrayOf(
                    CashierInputFilter(
                        quantityDecimals
                    )
                )
            )
        }
    }

    override fun setTradeButtonsChecked(isBuySide: Boolean) {
        binding.ckTradeButtons.selectSide(!isBuySide)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A checked id of R.id.rb_buy means buy; any other id stores false.
        binding.ckTradeButtons.setOnCheckListener { value: Int ->
            calculatorViewModel.isBuySide.value = value == R.id.rb_buy
        }
        binding.tvSymbol.setOnClickListener {
            showSymbolDialog()
        }
        // 计算并更新UI
        binding.mbtCalculator.setOnClickListener(ClosePositionClickListener(this, 1))
        val openPriceChanges = TextChangeObservables.textChanges(binding.inputOpenPrice.editText)
        val openSizeChanges = TextChangeObservables.textChanges(binding.inputProceeds.editText)
        val proceedsChanges = TextChangeObservables.textChanges(binding.inputOpenSize.editText)
        // combineLatest emits the latest text of all three fields once each one has emitted. Only
        // emptiness is checked, so the order of the three sources does not matter.
        Observable.combineLatest(openPriceChanges, openSizeChanges, proceedsChanges,
            Function3<CharSequence, CharSequence, CharSequence, Array<String>> { first, second, third ->
                arrayOf(first.toString(), second.toString(), third.toString())
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { values ->
                // The calculation needs all three inputs.
                binding.mbtCalculator.isEnabled = values.all { it.isNotEmpty() }
            }
    }

    companion object {
        /**
         * Takes no arguments. The symbol and side come from the shared ViewModel.
         */
        fun newInstance(): CalculatorClosePositionFragment = CalculatorClosePositionFragment()
    }
}

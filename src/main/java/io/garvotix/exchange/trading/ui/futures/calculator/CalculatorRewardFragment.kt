/*
 * Estimates margin, profit and return rate for a futures position from the open price, close
 * price, size, side and leverage held in the shared calculatorViewModel. onViewCreated sends side
 * taps to the view model and opens the leverage and symbol pickers. It also combines text changes
 * of the three inputs, so validateInputs decides whether the calculate button is enabled.
 * validateInputs also shows an error and placeholder results when the open value exceeds the
 * leverage's position cap. refreshSymbolInfo clears the inputs and installs the precision limits
 * for the current contract, and onLeverageChanged re-runs validation because the cap depends on
 * leverage.
 */
package io.garvotix.exchange.trading.ui.futures.calculator

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.futures.info.CacheRegistry

import io.garvotix.exchange.databinding.FmCalculatorRewardLayoutBinding
import io.garvotix.exchange.utils.CashierInputFilter
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.tradeinput.TradeInputTextWatcher
import io.fubit.exchange.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3

import textchanges.TextChangeObservables

/**
 * 预计收益计算器
 */
class CalculatorRewardFragment : BaseCalculatorFragment() {

    companion object {
        /**
         * Puts the contract symbol into the fragment arguments under the "symbol" key.
         */
        fun getInstance(symbol: String): CalculatorRewardFragment {
            return CalculatorRewardFragment().apply {
                arguments = android.os.Bundle().apply {
                    putString("symbol", symbol)
                }
            }
        }
    }

    /**
     * Set only in onCreateView, so any access before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FmCalculatorRewardLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FmCalculatorRewardLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 买卖按钮
        binding.ckTradeButtons.setOnCheckListener { id ->
            calculatorViewModel.isBuySide.value = id == R.id.rb_buy
        }

        // 杠杆选择
        binding.inputLeverage.setOnClickListener {
            // No dialog opens while the fragment is detached. Leverage is passed as 0 when it has
            // not been set yet.
            activity?.supportFragmentManager?.let { fm ->
                CalculatorLeverageBottomDialog.newInstance(calculatorViewModel.symbol.value, calculatorViewModel.leverageLivedata.value ?: 0)
                    .show(fm, "leverage_select")
            }
        }

        // Symbol选择
        binding.tvSymbol.setOnClickListener {
            // Falls back to "BTC-PERP" as the preselected contract when the view model has no
            // symbol yet.
            activity?.supportFragmentManager?.let { fm ->
                SelectSymbolBottomDialog.newInstance(calculatorViewModel.symbol.value ?: "BTC-PERP")
                    .show(fm, "symbol_select")
            }
        }

        // 计算按钮
        binding.mbtCalculator.setOnClickListener {
            val openPrice = DecimalUtil.getSafeDouble(binding.inputOpenPrice.edContent)
            val closePrice = DecimalUtil.getSafeDouble(binding.inputClosePrice.edContent)
            val openSize = DecimalUtil.getSafeDouble(binding.inputOpenSize.edContent)
            val leverage = calculatorViewModel.leverageLivedata.value ?: 0

            val open = openSize * openPrice
            val close = openSize * closePrice
            // Worked example on the buy side: open price 100, close 110, size 2 gives open 200,
            // close 220 and diff 20. The sell side reverses the sign to -20.
            val diff = if (calculatorViewModel.isBuySide.value == true) close - open else open - close
            // A leverage of 0 (unset) yields margin 0, and the next line then reports 0% instead
            // of dividing by zero. Continuing the example with leverage 10: margin 20, response 20
            // / 20 * 100 = 100%.
            val margin = if (leverage > 0) open / leverage else 0.0
            val response = if (margin > 0) diff / margin * 100 else 0.0

            // Converting through BigDecimal with toPlainString keeps large or tiny values out of
            // exponent notation (10000000.0 prints as 10000000, not 1.0E7) before thousands
            // formatting.
            binding.tvFuturesAssets.text = DecimalUtil.formatThousands(margin.toBigDecimal().toPlainString())
            binding.tvReward.text = DecimalUtil.formatThousands(diff.toBigDecimal().toPlainString())
            binding.tvResponseRate.text = DecimalUtil.formatThousands(response.toBigDecimal().toPlainString()) + "%"
        }

        // 监听输入变化
        val openPriceObs = TextChangeObservables.textChanges(binding.inputOpenPrice.editText)
        val closePriceObs = TextChangeObservables.textChanges(binding.inputClosePrice.editText)
        val openSizeObs = TextChangeObservables.textChanges(binding.inputOpenSize.editText)

        // Once every source has emitted, each edit re-runs validateInputs on all three current
        // texts. The result enables the button only when every field is filled and the open value
        // is within the cap.
        Observable.combineLatest(openPriceObs, closePriceObs, openSizeObs,
                Function3<CharSequence, CharSequence, CharSequence, Boolean> { o, c, s ->
                    validateInputs(o, c, s)
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { it -> binding.mbtCalculator.isEnabled = it }
    }

    /** The contract row was tapped: opens the contract picker. */
    fun onSymbolClick() {
        showSymbolDialog()
    }

    /**
     * The position cap depends on leverage, so the label is refreshed and validation is re-run
     * against the text already entered.
     */
    override fun onLeverageChanged(leverage: Int) {
        binding.inputLeverage.setMenuLeverageText("${leverage}X")
        val info = calculatorViewModel.formatMaxPositionForLeverage(leverage)
        binding.tvLeverageUpperBound.text = info
        binding.mbtCalculator.isEnabled = validateInputs(
                binding.inputOpenPrice.edContent,
                binding.inputClosePrice.edContent,
                binding.inputOpenSize.edContent
        )
    }

    override fun setTradeButtonsChecked(isBuy: Boolean) {
        binding.ckTradeButtons.selectSide(!isBuy)
    }

    override fun refreshSymbolInfo() {
        // With no symbol selected, nothing is refreshed.
        val symbol = calculatorViewModel.symbol.value ?: return
        val futures = CacheRegistry.getFuturesProductCache().getProduct(symbol)

        // An unknown product leaves the symbol label empty and the size suffix blank.
        binding.tvSymbol.text = futures?.displayName
        binding.inputOpenSize.setMenuText(futures?.baseAsset ?: "")

        // 重置输入
        binding.inputOpenPrice.edContent = ""
        binding.inputClosePrice.edContent = ""
        binding.inputOpenSize.edContent = ""

        // Price fields get watchers built from priceDecimals, while the size field gets an input
        // filter built from quantityDecimals.
        binding.inputOpenPrice.textWatcher = TradeInputTextWatcher(20, priceDecimals)
        binding.inputClosePrice.textWatcher = TradeInputTextWatcher(20, priceDecimals)
        binding.inputOpenSize.setFilters(arrayOf<InputFilter>(CashierInputFilter(quantityDecimals)))
    }

    fun validateInputs(openPrice: CharSequence, closePrice: CharSequence, openSize: CharSequence): Boolean {
        // The cap check applies only when both open price and size are present; close price is
        // needed only to enable the button.
        val hasOpenInput = openPrice.isNotEmpty() && openSize.isNotEmpty()
        val price = DecimalUtil.getSafeDouble(openPrice.toString())
        val size = DecimalUtil.getSafeDouble(openSize.toString())
        // The magnitude is compared, so a negative entry is checked like a positive one. Example:
        // price 50000 and size 3 give 150000, which fails against a cap of 100000.
        val positionValue = DecimalUtil.mulForBigDecimal(price.toString(), size.toString()).abs()
        // This is zero when no symbol or tier data exists, so any non-zero open value then
        // triggers the error branch.
        val maxPosition = calculatorViewModel.getMaxPositionValue()

        // 开仓价值超过当前杠杆的最大持仓时提示错误
        if (hasOpenInput && positionValue > maxPosition) {
            binding.tvErrorTips.text = getString(R.string.app_futures_calculator_leverage_upper_bound_tip)
            UIUtils.makeVisibility(binding.tvErrorTips)
            // Placeholders replace earlier results so stale figures are not shown next to the
            // error.
            binding.tvFuturesAssets.text = "-- USDT"
            binding.tvReward.text = "-- USDT"
            binding.tvResponseRate.text = "-- %"
            return false
        } else {
            UIUtils.makeGone(binding.tvErrorTips)
        }

        return hasOpenInput && closePrice.isNotEmpty()
    }
}

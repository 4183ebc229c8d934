/*
 * Base for the calculator screens. In onViewCreated it gets an activity-scoped CalculatorViewModel
 * and observes its symbol, leverage and buy-side LiveData, passing each change to the subclass
 * hooks refreshSymbolInfo, onLeverageChanged and setTradeButtonsChecked. Subclasses must call
 * super.onViewCreated before using calculatorViewModel, because that lateinit field is assigned
 * there. showSymbolDialog opens a symbol picker with the current symbol preselected.
 */
package io.garvotix.exchange.trading.ui.futures.calculator

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel

abstract class BaseCalculatorFragment : BaseFragment() {

    /**
     * Subclasses read these decimal counts when they build input filters and text watchers.
     */
    var quantityDecimals = 4 // 默认 4 位

    var priceDecimals = 2 // 默认 2 位

    // 共享的 ViewModel
    lateinit var calculatorViewModel: CalculatorViewModel

    // 子类实现方法
    abstract fun setTradeButtonsChecked(isBuySide: Boolean)
    abstract fun refreshSymbolInfo()

    // 子类可重写的杠杆变化回调
    open fun onLeverageChanged(leverage: Int) {
        // 默认空实现，子类可以重写
    }

    fun showSymbolDialog() {
        // If no symbol has been chosen yet, "BTCUSDT" is marked as the checked symbol.
        val s = calculatorViewModel.symbol.value?: "BTCUSDT"
        val args = Bundle().apply {
            putString("checkedSymbol", s)
        }
        val trdSymbolDialog = SelectSymbolBottomDialog().apply {
            arguments = args
        }
        trdSymbolDialog.show(childFragmentManager, "calculator_symbol_dialog")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // 获取 Activity 级别的 ViewModel（所有 Fragment 共享）
        calculatorViewModel = ViewModelProvider(requireActivity())
            .get(CalculatorViewModel::class.java)

        // 获取合约 ViewModel
        val futuresViewModel = ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)

        val calculatorSymbol = calculatorViewModel.symbol.value

        // 观察 ViewModel 的变化
        calculatorViewModel.symbol.observe(viewLifecycleOwner, Observer {
            refreshSymbolInfo()
        })

        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        // LiveData also sends a value that is already set as soon as observation starts, so the
        // hooks can run right away.
        calculatorViewModel.leverageLivedata.observe(viewLifecycleOwner, Observer { leverage ->
            onLeverageChanged(leverage)
        })

        calculatorViewModel.isBuySide.observe(viewLifecycleOwner, Observer { isBuySide ->
            setTradeButtonsChecked(isBuySide)
        })
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}

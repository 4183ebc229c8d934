/*
 * Holds the calculator's shared state: symbol, side (sell until set) and leverage (0 until set).
 * It also picks the position-value cap for a leverage from the cached margin requirement tiers.
 */
package io.garvotix.exchange.trading.ui.futures.calculator

import androidx.lifecycle.MutableLiveData

import app.futures.info.CacheRegistry

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil

import java.math.BigDecimal

/**
 * 计算器 ViewModel
 */
class CalculatorViewModel : AutoDisposViewModel() {

    val symbol = MutableLiveData<String>()
    val isBuySide = MutableLiveData(false)
    val leverageLivedata = MutableLiveData(0)

    /**
     * 获取最大持仓价值
     */
    fun getMaxPositionValue(): BigDecimal {
        val symbol = symbol.value ?: return BigDecimal.ZERO
        val requirements = CacheRegistry.getFuturesProductCache().getMarginRequirements(symbol) ?: return BigDecimal.ZERO
        val currentLeverage = leverageLivedata.value ?: 0

        // Tiers are sorted by ascending leverage, and the first tier whose leverage is at least
        // the current one is used. With tiers 20, 50 and 100 and leverage 30, the 50 tier's upper
        // bound applies. A leverage above every tier yields zero.
        return requirements
                .sortedBy { it.leverage() }
                .firstOrNull { currentLeverage <= it.leverage() }
                ?.let { BigDecimalUtils.bigDecimal(it.positionNotionalUpperBound) }
                ?: BigDecimal.ZERO
    }

    /**
     * 根据杠杆获取格式化的最大持仓
     */
    fun formatMaxPositionForLeverage(leverage: Int): String {
        val symbol = symbol.value ?: return "-- USDT"
        val requirements = CacheRegistry.getFuturesProductCache().getMarginRequirements(symbol) ?: return "-- USDT"

        // Uses the same tier selection as getMaxPositionValue but for the given leverage,
        // returning formatted text or "-- USDT" when no tier matches.
        return requirements
                .sortedBy { it.leverage() }
                .firstOrNull { leverage <= it.leverage() }
                ?.let { "${DecimalUtil.formatThousands(it.positionNotionalUpperBound)} USDT" }
                ?: "-- USDT"
    }
}

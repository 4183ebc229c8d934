/*
 * Serves the liquidation calculator's three clicks, and kinds 0 and 1 open dialogs. The remaining
 * kind computes notional as |size × open price|, then sums tiered maintenance margin from the
 * futures product cache's margin requirements for the symbol. It then derives the estimated
 * liquidation price from available balance, maintenance margin, notional and trade side. The
 * result or a "-- USDT" placeholder goes into tvLiquidationPrice.
 */
package app.futures.calculator

import android.os.Bundle
import android.view.View
import io.garvotix.exchange.trading.ui.entity.ProductFutures
import io.garvotix.exchange.trading.ui.futures.calculator.CalculatorLeverageBottomDialog
import io.garvotix.exchange.trading.ui.futures.calculator.CalculatorLiquidationFragment
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import toast.ToastUtil
import io.fubit.exchange.R
import app.futures.info.CacheRegistry
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * CalculatorLiquidationFragment 的 3 处 OnClickListener 合集（kind 0=杠杆弹窗 / 1=币对选择 / 2=预估强平价计算）。
 */
internal class LiquidationClickListener(private val fragment: CalculatorLiquidationFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val intValue = fragment.calculatorViewModel.leverageLivedata.value
                val str = fragment.calculatorViewModel.symbol.value
                // The leverage dialog opens only when both a leverage and a symbol are set.
                // Otherwise the click does nothing.
                if (intValue != null && str != null) {
                val calculatorLeverageBottomDialog = CalculatorLeverageBottomDialog()
                Bundle().apply {
                    // The dialog reads its starting values from these "leverage" and "symbol"
                    // argument keys.
                    putInt("leverage", intValue)
                    putString("symbol", str)
                }.run { calculatorLeverageBottomDialog.arguments = this }
                // The dialog is shown with the fragment's childFragmentManager under the tag
                // "calculator_leverage_dialog".
                calculatorLeverageBottomDialog.show(fragment.childFragmentManager, "calculator_leverage_dialog")
                }
            }
            1 -> {
                fragment.showSymbolDialog()
            }
            else -> {
                val binding = fragment.binding
                // The balance and open price stay as Strings because they are later fed to
                // BigDecimalUtils.bigDecimal.
                val bd1 = DecimalUtil.getSafeDouble(binding.inputBalanceAvailable.edContent).toString()
                val bd2 = DecimalUtil.getSafeDouble(binding.inputOpenPrice.edContent).toString()
                // abs() keeps the notional positive even if a negative size is typed.
                val mul = DecimalUtil.mulForBigDecimal(DecimalUtil.getSafeDouble(binding.inputOpenSize.edContent).toString(), bd2).abs()
                val calculatorViewModel = fragment.calculatorViewModel
                // The maintenance margin stays zero when no symbol is selected or the cache has no
                // requirements for it.
                var bigDecimalMMR = BigDecimal.ZERO
                val symbol = calculatorViewModel.symbol.value
                if (symbol != null) {
                    val requirements = CacheRegistry.getFuturesProductCache().getMarginRequirements(symbol)
                    if (requirements != null) {
                        // The tiers are walked in comparator order. Each tier whose upper bound is
                        // below the notional adds (upperBound − lowerBound) × rate and sets remaining to notional
                        // − upperBound. The tier that holds the notional adds remaining × rate.
                        // For example, with tiers [0,1000] at 0.01 and (1000,5000] at 0.02, a
                        // notional of 3000 gives 10 + 2000 × 0.02 = 50. This result depends on the
                        // lower tier being visited first.
                        val marginRequirements = requirements.sortedWith(MarginRequirementComparator2())
                        if (marginRequirements != null) {
                            // Remaining starts as the whole notional, so a notional inside the
                            // first tier visited is charged in full at that tier's rate.
                            var remaining = mul
                            val it: Iterator<*> = marginRequirements.iterator()
                            while (it.hasNext()) {
                                // The cast throws ClassCastException if the cached list holds
                                // other element types.
                                val marginRequirement = it.next() as ProductFutures.MarginRequirement
                                val lowerBound: BigDecimal = BigDecimalUtils.bigDecimal(marginRequirement.getPositionNotionalLowerBound())
                                val upperBound: BigDecimal = BigDecimalUtils.bigDecimal(marginRequirement.getPositionNotionalUpperBound())
                                // A notional exactly equal to an upper bound is not counted here.
                                // That tier's own rate is applied in the next branch instead.
                                if (mul > upperBound) {
                                    bigDecimalMMR = bigDecimalMMR.add(
                                        upperBound.subtract(lowerBound).multiply(
                                            BigDecimalUtils.bigDecimal(marginRequirement.getMaintenanceMarginRate())
                                        )
                                    )
                                    // Each tier passed overwrites remaining with the notional
                                    // minus that tier's upper bound, so the last tier passed
                                    // determines the remainder.
                                    remaining = mul.subtract(upperBound)
                                } else if (mul > lowerBound && mul <= upperBound) {
                                    // A notional at or below the lowest lower bound matches no
                                    // tier and adds nothing. For example, a notional of 0 with a
                                    // first tier starting at 0 leaves the margin at 0.
                                    bigDecimalMMR = bigDecimalMMR.add(
                                        remaining.multiply(
                                            BigDecimalUtils.bigDecimal(marginRequirement.getMaintenanceMarginRate())
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // Available balance below the maintenance margin shows a toast and the
                // placeholder, and the price calculation is skipped.
                if (bigDecimalMMR > BigDecimalUtils.bigDecimal(bd1)) {
                    ToastUtil.show(fragment.getString(R.string.app_futures_calculator_contract_maintenance_not_enough))
                    binding.tvLiquidationPrice.setText("-- USDT")
                } else if (mul.signum() == 0) {
                    // A zero notional, from zero size or zero price, shows the placeholder instead
                    // of dividing by zero.
                    binding.tvLiquidationPrice.setText("-- USDT")
                } else {
                    // This is the maintenance margin rate of the notional, e.g. 300 / 30000 =
                    // 0.01.
                    var divide = bigDecimalMMR.divide(mul, 10, RoundingMode.HALF_UP)
                    var direction: BigDecimal = BigDecimal.ONE
                    val viewModel = fragment.calculatorViewModel
                    val isBuySide = viewModel.isBuySide
                    // Only an explicit false selects the sell branch, so a null side is computed
                    // as a buy.
                    if (isBuySide.value == false) {
                        direction = BigDecimal.ONE.negate()
                        divide = BigDecimal.ONE.subtract(divide)
                    } else {
                        divide = BigDecimal.ONE.add(divide)
                    }
                    // Price = ((balance − margin) / notional / (1 ± rate) × direction + 1) × open
                    // price. For example, balance 1000, open 30000, size 1 and one tier at 0.01
                    // give margin 300. A buy gives (700/30000/1.01 + 1) × 30000 ≈ 30693.07. A sell
                    // gives (1 − 700/30000/0.99) × 30000 ≈ 29292.93.
                    val mul1 = BigDecimalUtils.bigDecimal(bd1).subtract(bigDecimalMMR)
                        .divide(mul, 10, RoundingMode.HALF_UP)
                        .divide(divide, 10, RoundingMode.HALF_UP)
                        .multiply(direction).add(BigDecimal.ONE)
                        .multiply(BigDecimalUtils.bigDecimal(bd2))
                    // A negative estimate shows the placeholder. Otherwise the price is shown only
                    // if a symbol is still selected.
                    if (mul1 < BigDecimal.ZERO) {
                        binding.tvLiquidationPrice.setText("-- USDT")
                    } else if (fragment.calculatorViewModel.symbol.value != null) {
                        // The price is rounded HALF_UP to priceDecimals and stripped of trailing
                        // zeros before thousands formatting.
                        binding.tvLiquidationPrice.setText(DecimalUtil.formatThousands(mul1.setScale(fragment.priceDecimals, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()) + " USDT")
                    }
                }
            }
        }
    }
}

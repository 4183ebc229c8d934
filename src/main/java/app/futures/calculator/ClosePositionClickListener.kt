/*
 * Serves the close-position calculator's two clicks. Kind 0 opens the symbol picker. Every other
 * kind reads the profit, open price and quantity fields, derives an estimated close price with
 * BigDecimal arithmetic, and writes it or a "-- USDT" placeholder into closePriceText.
 */
package app.futures.calculator

import android.view.View
import io.garvotix.exchange.trading.ui.futures.calculator.CalculatorClosePositionFragment
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * CalculatorClosePositionFragment 的 2 处 OnClickListener 合集（kind 0=币对选择 / 1=预估平仓价计算）。
 */
internal class ClosePositionClickListener(private val fragment: CalculatorClosePositionFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                fragment.showSymbolDialog()
            }
            else -> {
                val binding = fragment.binding
                // Each input becomes a double via getSafeDouble and then a String, because
                // DecimalUtil.div and BigDecimalUtils take string amounts.
                val bd1 = DecimalUtil.getSafeDouble(binding.inputProceeds.edContent).toString()
                val bd2 = DecimalUtil.getSafeDouble(binding.inputOpenPrice.edContent).toString()
                val bd3 = DecimalUtil.getSafeDouble(binding.inputOpenSize.edContent)
                // The close price is open + sign × profit / quantity. For example, profit 100,
                // quantity 2 and open 30000 give 30050 on the buy side and 29950 on the sell side.
                val sign = if (fragment.calculatorViewModel.isBuySide.value == true) 1 else -1
                // A zero quantity shows the placeholder instead of dividing by zero. With no
                // symbol selected, the text is left unchanged. A null isBuySide counts as the sell
                // side, because only an explicit true gives sign 1.
                if (bd3 == 0.0) {
                    binding.closePriceText.setText("-- USDT")
                } else if (fragment.calculatorViewModel.symbol.value != null) {
                    // Profit per unit is computed to 10 decimal places before it is signed and
                    // added to the open price.
                    val bigDecimalPrice: BigDecimal = BigDecimalUtils.bigDecimal(DecimalUtil.div(bd1, bd3.toString(), 10))
                    // The sum is rounded HALF_UP to the symbol's priceDecimals, so 30050.456 with
                    // 2 decimals becomes 30050.46.
                    val mul = bigDecimalPrice.multiply(BigDecimalUtils.bigDecimal(sign))
                        .add(BigDecimalUtils.bigDecimal(bd2))
                        .setScale(fragment.priceDecimals, RoundingMode.HALF_UP)
                    // A negative result shows the placeholder. For example, on the sell side,
                    // profit 100 with quantity 1 and open 50 gives 50 − 100 = −50.
                    if (mul < BigDecimal.ZERO) {
                        binding.closePriceText.setText("-- USDT")
                    } else {
                        // Trailing zeros are stripped before thousands formatting, so 29950.00 is
                        // formatted from "29950".
                        binding.closePriceText.setText(DecimalUtil.formatThousands(mul.stripTrailingZeros().toPlainString()) + " USDT")
                    }
                }
            }
        }
    }
}

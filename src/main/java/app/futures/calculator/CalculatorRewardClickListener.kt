/*
 * Turns taps on the futures calculator screen into actions, chosen by the action code fixed at
 * construction: 0 opens the leverage picker, 1 hands off to the fragment's symbol handler, and any
 * other code recomputes the margin, profit and return-rate labels. The recompute reads the
 * fragment's input fields and the view model's leverage and side each time it runs. The listener
 * itself keeps no state.
 */
package app.futures.calculator

import android.os.Bundle
import android.view.View
import io.garvotix.exchange.trading.ui.futures.calculator.CalculatorLeverageBottomDialog
import io.garvotix.exchange.trading.ui.futures.calculator.CalculatorRewardFragment
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import java.math.RoundingMode

class CalculatorRewardClickListener(val fragment: CalculatorRewardFragment, val action: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val leverage = fragment.calculatorViewModel.leverageLivedata.value
                val symbol = fragment.calculatorViewModel.symbol.value
                // The dialog opens only when both leverage and symbol are set; if either LiveData
                // is still empty, the tap does nothing.
                if (leverage != null && symbol != null) {
                    val bundle = Bundle()
                    bundle.putInt("leverage", leverage)
                    bundle.putString("symbol", symbol)
                    val dialog = CalculatorLeverageBottomDialog()
                    dialog.arguments = bundle
                    dialog.show(fragment.childFragmentManager, "calculator_leverage_dialog")
                }
            }
            1 -> {
                fragment.onSymbolClick()
            }
            else -> {
                val binding = fragment.binding

                // Each field is read as a Double and turned back into text so the BigDecimal
                // helpers below receive numeric strings. The margin multiplies the open-price
                // field by the open-size field.
                val quantityBuy = DecimalUtil.getSafeDouble(binding.inputOpenPrice.edContent).toString()
                val priceBuy = DecimalUtil.getSafeDouble(binding.inputOpenSize.edContent).toString()
                val leverage = fragment.calculatorViewModel.leverageLivedata.value ?: 0
                // A missing leverage counts as 0 and is shown as a dash, which also keeps the
                // division below from dividing by zero.
                if (leverage == 0) {
                    binding.tvFuturesAssets.text = "-- USDT"
                } else {
                    val margin = DecimalUtil.mulForBigDecimal(quantityBuy, priceBuy)
                    // Margin is price × size ÷ leverage, rounded half-up to 2 places; price 100,
                    // size 2 and leverage 10 give 200 ÷ 10 = 20.00 USDT.
                    val marginReq = margin.divide(BigDecimalUtils.bigDecimal(leverage), 2, RoundingMode.HALF_UP)
                    val tvValue = DecimalUtil.formatThousands(marginReq.toPlainString()) + " USDT"
                    binding.tvFuturesAssets.text = tvValue
                }

                val priceSold = DecimalUtil.getSafeDouble(binding.inputClosePrice.edContent).toString()
                val buyPrice = DecimalUtil.getSafeDouble(binding.inputOpenPrice.edContent).toString()
                val sellQty = DecimalUtil.getSafeDouble(binding.inputOpenSize.edContent).toString()
                // Only an explicit false marks a short position; a null side counts as long, so
                // the sign stays 1.
                val isShort = fragment.calculatorViewModel.isBuySide.value == false
                val ratio = if (isShort) -1 else 1
                // Profit is (close − open) × size × sign, rounded to 2 places; open 100, close 110
                // and size 2 on the short side give 10 × 2 × −1 = −20.00 USDT.
                val value = DecimalUtil.subtract(priceSold, buyPrice)
                        .multiply(BigDecimalUtils.bigDecimal(sellQty))
                        .multiply(BigDecimalUtils.bigDecimal(ratio))
                        .setScale(2, RoundingMode.HALF_UP)
                val tvValue = DecimalUtil.formatThousands(value.toPlainString()) + " USDT"
                binding.tvReward.text = tvValue

                val priceSoldE = DecimalUtil.getSafeDouble(binding.inputClosePrice.edContent).toString()
                val buyPriceE = DecimalUtil.getSafeDouble(binding.inputOpenPrice.edContent)
                val leverageE = fragment.calculatorViewModel.leverageLivedata.value ?: 0
                val ratioE = if (fragment.calculatorViewModel.isBuySide.value == false) -1 else 1
                // The open price is the divisor below, so an open price of 0 shows a dash instead.
                if (buyPriceE == 0.0) {
                    binding.tvResponseRate.text = "-- %"
                } else {
                    // Rate is (close − open) × leverage × sign ÷ open at 4 decimals; open 100,
                    // close 110, leverage 10, long gives 10 × 10 ÷ 100 = 1.0000 before formatting.
                    // A missing leverage reads as 0, giving a rate of 0.
                    val value = DecimalUtil.subtract(priceSoldE, buyPriceE.toString()).multiply(BigDecimalUtils.bigDecimal(leverageE)).multiply(BigDecimalUtils.bigDecimal(ratioE))
                        .divide(BigDecimalUtils.bigDecimal(buyPriceE), 4, RoundingMode.HALF_UP).toPlainString()
                    binding.tvResponseRate.text = DecimalUtil.formatEstAprValue(value)
                }
            }
        }
    }

}

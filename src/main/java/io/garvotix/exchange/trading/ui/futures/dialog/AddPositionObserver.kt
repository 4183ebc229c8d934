/*
 * Observes the add-position dialog's data, where kind picks how each emitted value is handled.
 * Kind 0 ignores the value itself and refreshes the price label. Kind 1 recomputes the maximum
 * order size and writes it into tvAvailableMargin, which is the text that the click and seek
 * listeners read back as the limit. Any other kind treats the value as the order outcome and
 * closes the dialog.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import androidx.lifecycle.Observer
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R
import app.datastate.DataResult
import toast.ToastUtil

class AddPositionObserver(val fragment: DialogAddPositionFragment, val kind: Int) :
    Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val p = it as String?
                val binding = fragment.binding
                // The live lastPrice is used only when the contract is the symbol the view model
                // is currently on; any other symbol takes c from its market entity.
                val price = when (fragment.contracts.symbol) {
                    fragment.futuresViewModel.getCurrentSymbol() -> {
                        fragment.futuresViewModel.lastPrice.value
                    }
                    else -> {
                        MarketAllViewModel.getEntity(fragment.contracts.symbol)
                            ?.c
                    }
                }
                binding.tvUsdtBalance.text = "$price USDT"
            }
            1 -> {
                val listDataResult = it as DataResult<*>?
                val direction =
                    if (fragment.contracts.isLong) TradingType.BUY else TradingType.SELL
                val price = fragment.futuresViewModel.getExecutionPrice(
                    direction, fragment.contracts.symbol
                )
                // The execution price is pushed against the order side, so a long at 100 with
                // markup 0.01 is sized at 101, and a short at 99.
                val markup = if (direction.isBuy) 1 + fragment.marketOrderMarkup else 1 - fragment.marketOrderMarkup
                val maxOrderSize = fragment.futuresViewModel.getMaxOrderSizeForSymbol(
                    fragment.contracts.symbol, direction, price * markup
                )
                val binding = fragment.binding
                // The size is shown rounded down to qtyScale, so the displayed limit never exceeds
                // the computed one.
                binding.tvAvailableMargin.text = DecimalUtil.beautifulDoubleDown(
                    maxOrderSize,
                    fragment.qtyScale
                )
            }
            else -> {
                // A null value throws at the non-null assertion. A result that is neither success
                // nor error leaves the dialog open with no message.
                val result = it as DataResult<*>?

                // success
                if (result!!.isSuccess) {
                    fragment.dismiss()
                } else if (result.isError) {
                    // error
                    fragment.dismiss()
                    // Code -1 gets a fixed buy-error string, and every other error shows the
                    // server message.
                    if (result.code == -1) {
                        ToastUtil.show(R.string.app_trade_buy_error)
                    } else {
                        ToastUtil.show(result.message)
                    }
                }
            }
        }
    }

}

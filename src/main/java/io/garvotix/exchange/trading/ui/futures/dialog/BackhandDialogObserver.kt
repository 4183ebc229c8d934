/*
 * Reacts to observed values for the reversal dialog, picked by caseIndex. Case 0 refreshes the
 * shown price, and any other case handles the reversing-order result by showing a toast and
 * closing the dialog.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import androidx.lifecycle.Observer
import app.datastate.DataResult
import toast.ToastUtil
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.fubit.exchange.R

class BackhandDialogObserver(val fragment: DialogBackhandFragment, val caseIndex: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                val price = value as String?
                fragment.binding.tvPrice.text =
                    "" + (if (fragment.contracts?.symbol == fragment.futuresViewModel.getCurrentSymbol()) {
                        fragment.futuresViewModel.lastPrice.value
                    } else {
                        MarketAllViewModel.getEntity(
                            fragment.contracts?.symbol
                        )?.c
                    }) + " USDT"
            }
            else -> {
                val res = value as DataResult<*>
                // A result that is neither success nor error changes nothing and leaves the dialog
                // open.
                if (res.isSuccess) {
                    ToastUtil.show(fragment.getString(R.string.futures_order_success))

                    fragment.dismiss()
                } else if (res.isError) {
                    ToastUtil.show(res.message)

                    fragment.dismiss()
                }
            }
        }
    }

}

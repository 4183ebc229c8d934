/*
 * Observes either the asset summary (type 0) or the futures positions (any other type) and, on
 * success, redraws the balance in HomeTopBalanceFragment. Each branch pairs its fresh value with
 * the fragment's cached copy of the other source, so either update alone triggers a full redraw.
 * Results that are not successful are ignored.
 */
package io.garvotix.exchange.home.ui

import androidx.lifecycle.Observer
import app.datastate.DataResult
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import balance.summary.AssetSummary

class BalanceObserver(
    private val type: Int,
    private val fragment: HomeTopBalanceFragment,
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (type) {
            0 -> {
                it as DataResult<AssetSummary>
                if (it.isSuccess()) {
                    fragment.updateBalance(
                        it.data, fragment.futuresViewModel.position,
                        fragment.binding.cbHideCoin.isChecked
                    )
                }
            }

            else -> {
                it as DataResult<FuturesAllPosition>
                if (it.isSuccess()) {
                    fragment.updateBalance(
                        fragment.balanceViewModel.balances.value?.data,
                        it.data, fragment.binding.cbHideCoin.isChecked
                    )
                }
            }
        }
    }
}

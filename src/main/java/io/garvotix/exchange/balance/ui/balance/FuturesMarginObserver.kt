/*
 * Routes one LiveData stream per instance into the fragment, with mode choosing how the value is
 * handled. Mode 1 fills the collateral list, mode 0 passes a later result to
 * refreshCollateralRows, mode 2 toggles hidden balances, and any other mode takes a rate entity.
 * Every branch casts the value without checking its type, so pairing a mode with the wrong stream
 * throws ClassCastException.
 */
package io.garvotix.exchange.balance.ui.balance

import androidx.lifecycle.Observer
import app.datastate.DataResult
import io.garvotix.exchange.balance.entity.Collateral2
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.market.entity.RateEntity
import kotlinx.coroutines.launch

// mode selects which of the fragment's live data sources this observer handles
class FuturesMarginObserver(
    val fragment: FuturesMarginListFragment,
    val mode: Int
) : Observer<Any?> {

    override fun onChanged(result: Any?) {
        when(mode) {
            1 -> {
                // onViewCreated
                result as DataResult<*>
                val data = fragment.collaterals

                if (result.isSuccess) {
                    val collaterals = result.data as List<Collateral2>
                    // The fragment's list is cleared and refilled in place, so the list object
                    // itself stays the same.
                    data.clear()
                    data.addAll(collaterals)
                    fragment.filterList("", false)
                }else if (result.isLoading) {
                    // The spinner and the error status only appear while the list is empty, so a
                    // reload or a failure after a first success leaves the old rows on screen.
                    if (data.isEmpty()) {
                        fragment.binding.emptyLayout.showLoading()
                    }
                } else {
                    if (data.isEmpty()) {
                        fragment.binding.emptyLayout.showStatus(result.code, result.message
                        ) {
                            // The retry action asks the view model to fetch the collateral list
                            // again.
                            fragment.futuresViewModel.loadCollaterals()
                        }
                    }
                }
            }
            0 -> {
                // onViewCreated
                result as DataResult<*>
                // The refresh needs a resumed fragment and rows in both the collateral list and
                // the adapter. It runs in the application's coroutine scope rather than the
                // fragment's.
                if (result.isSuccess && fragment.isResumed && fragment.collaterals.isNotEmpty() && fragment.mAdapter.data.isNotEmpty()) {
                    BMApplication.instance.appScope.launch {
                        fragment.refreshCollateralRows(result)
                    }
                }
            }
            2 -> {
                fragment.mAdapter.hideBalance = result as Boolean
                fragment.mAdapter.notifyDataSetChanged()
            }
            else -> {
                fragment.mAdapter.rateEntity = result as RateEntity
                // The rate is stored even when there are no rows, but the adapter is redrawn only
                // when collaterals exist.
                if (fragment.collaterals.isNotEmpty()) {
                    fragment.mAdapter.notifyDataSetChanged()
                }
            }
        }

    }
}

package io.garvotix.exchange.balance.ui.balance

import androidx.lifecycle.Observer
import app.datastate.DataResult
import io.garvotix.exchange.market.entity.RateEntity
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition

internal class BalanceFuturesObserver(
    private val fragment: BalanceFuturesFragment,
    private val observerType: Int
) : Observer<Any?> {

    companion object {
        private const val OBSERVER_POSITION_DATA = 0
        private const val OBSERVER_VISIBILITY_SHARE = 1
        private const val OBSERVER_VISIBILITY_BALANCE = 2
    }

    /**
     * observerType decides how t is cast, so each instance must observe data of the matching type.
     */
    override fun onChanged(t: Any?) {
        when (observerType) {
            OBSERVER_POSITION_DATA -> {
                // Unchecked cast. Only successful results update, and the hide flag (hideBalance) must
                // hold a value or the assertion throws.
                if ((t as DataResult<FuturesAllPosition>).isSuccess) {
                    fragment.updatePositionBalance(
                        t.data,
                        fragment.balanceViewModel.hideBalance.value!!
                    )
                }
            }
            OBSERVER_VISIBILITY_SHARE -> {
                // The emitted flag replaces the stored hide flag. Nothing is drawn
                // until positions have loaded.
                val visible = t as Boolean
                if (fragment.futuresViewModel.positionLiveData.value != null) {
                    fragment.updatePositionBalance(
                        fragment.futuresViewModel.position,
                        visible
                    )
                }
            }
            OBSERVER_VISIBILITY_BALANCE -> {
                // The emitted value is ignored; both the current positions and the hide flag are
                // read again.
                if (fragment.futuresViewModel.positionLiveData.value != null) {
                    fragment.updatePositionBalance(
                        fragment.futuresViewModel.position,
                        fragment.balanceViewModel.hideBalance.value!!
                    )
                }
            }
            else -> {
                // A null rate is ignored. The rate is stored on the fragment before the fiat
                // values are recomputed with it.
                if (t != null) {
                    fragment.rate = t as RateEntity
                    fragment.updateFiatValues(fragment.balanceViewModel.hideBalance.value!!, fragment.rate)
                }
            }
        }
    }
}

package io.garvotix.exchange.trading.ui.order.openorder

import androidx.lifecycle.Observer

import app.datastate.DataResult
import app.datastate.StatusResult
import app.futures.info.CacheRegistry
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.fubit.exchange.R
import toast.ToastUtil

/**
 * kind picks the stream: 0 is the positions result, 1 is an edit status, 2 is a symbol filter, and
 * anything else is the "just this symbol" box.
 */
class FuturesPositionObserver(
    val fragment: FuturesPositionFragment,
    val kind: Int,
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val result = it as DataResult<FuturesAllPosition>
                FuturesPositionFragment.Companion
                // The "just this symbol" box counts as on only when it is exactly true, so null means
                // off. The error view appears only while no positions are shown, so a failed
                // refresh keeps the rows already on screen.
                if (result.isSuccess()) {
                    fragment.showPositions(
                        result.data,
                        fragment.futuresViewModel.justThisSymbol.value == true
                    )
                } else if (result.isError() && fragment.positions.isEmpty()) {
                    fragment.binding.emptyLayout.showStatus(
                        result.code,
                        result.message,
                        FuturesPositionClickListener(fragment)
                    )
                }
            }
            1 -> {
                val result: StatusResult = it as DataResult<*>
                FuturesPositionFragment.Companion
                if (result.isSuccess()) {
                    ToastUtil.show(fragment.getString(R.string.app_balance_future_edit_success))
                } else if (result.isError()) {
                    ToastUtil.show(result.message)
                }
            }
            2 -> {
                val value = it as String?
                FuturesPositionFragment.Companion
                CacheRegistry.getInstance()
                val registry = CacheRegistry.getFuturesProductCache()
                // value!! throws on a null symbol. The registry maps the symbol to the display
                // name that the parent tab uses as its filter.
                val id = registry.getDisplayName(value!!)
                (fragment.parentFragment as? FuturesPositionTabFragment)?.applyFilter(id)
                fragment.futuresViewModel.getCurrentPosition()?.let { position ->
                    fragment.showPositions(
                        position,
                        fragment.futuresViewModel.justThisSymbol.value == true
                    )
                }
            }
            else -> {
                val enabled = it as Boolean?
                FuturesPositionFragment.Companion
                // Nothing is redrawn until a positions result with data exists. enabled!! throws
                // if the toggle emits null.
                val result = fragment.futuresViewModel.positionResult.value ?: return
                if (result.data == null) return
                fragment.futuresViewModel.getCurrentPosition()?.let { position ->
                    fragment.showPositions(position, enabled!!)
                }
            }
        }
    }
}

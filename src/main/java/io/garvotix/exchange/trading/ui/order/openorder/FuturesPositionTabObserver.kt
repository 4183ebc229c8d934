/*
 * Routes several LiveData streams of the futures position tab into one fragment, picking the
 * handler by the kind given at construction. Kind 0 takes position results, 1 takes mode changes,
 * 2 takes the symbol, and any other kind takes the just-this-symbol flag. Each branch casts the
 * value unchecked, so a value of another type throws ClassCastException.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import androidx.lifecycle.Observer
import app.datastate.DataResult
import app.futures.info.CacheRegistry
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode

/**
 * FuturesPositionTabFragment 的 LiveData 观察者，按 kind 区分处理
 */
class FuturesPositionTabObserver(
    val fragment: FuturesPositionTabFragment,
    val kind: Int
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val data = value as DataResult<FuturesAllPosition>
                // Loading and error results never reach the fragment.
                if (data.isSuccess) {
                    val responseData = data.data
                    fragment.showPosition(responseData)
                    // 触发布局重新计算高度
                    fragment.updateHeight()
                }
            }
            1 -> {
                val mode = value as FuturesMode
                // The current positions are passed along from positionResult, which is null until
                // a result has arrived.
                fragment.onModeChanged(
                    mode,
                    (fragment.futuresViewModel.positionResult.value as DataResult<FuturesAllPosition>?)?.data
                )
            }
            2 -> {
                // A null symbol throws at the symbol!! below.
                val symbol = value as String?
                fragment.setSymbolName(
                    CacheRegistry.getFuturesProductCache().getDisplayName(symbol!!)
                )
            }
            else -> {
                val status = value as Boolean
                fragment.binding.ckJustSymbol.setChecked(status)
                fragment.futuresViewModel.getCurrentPosition()?.let {
                    fragment.showPosition(it)
                }
            }
        }
    }
}

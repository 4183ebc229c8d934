/*
 * Forwards a child click on a depth-list row to BaseDepthFragment.emitClickPrice, passing the
 * fragment's futuresViewModel with the clicked adapter and position. The kind fixed at
 * construction picks the boolean flag, so one class can serve both the ask and bid lists.
 */
package io.garvotix.exchange.trading.ui.futures

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

import io.garvotix.exchange.trading.base.BaseDepthFragment

/** Depth list item child click. kind 0 passes true, any other kind passes false. */
class FuturesDepthItemClickListener(private val fragment: FuturesDepthFragment, private val kind: Int) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> BaseDepthFragment.emitClickPrice(fragment.futuresViewModel, adapter, position, true)
            else -> BaseDepthFragment.emitClickPrice(fragment.futuresViewModel, adapter, position, false)
        }
    }
}

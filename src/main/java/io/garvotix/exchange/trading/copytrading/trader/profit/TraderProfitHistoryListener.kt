/*
 * Serves the profit history list. Pull-to-refresh asks the fragment to reload with the refresh
 * flag set, and tapping a row opens the profit detail screen for that row's date.
 */
package io.garvotix.exchange.trading.copytrading.trader.profit

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import refresh.listeners.RefreshListener
import io.garvotix.exchange.trading.copytrading.entity.ProfitHistoryInfo
import io.garvotix.exchange.trading.copytrading.trader.profit.detail.TraderProfitDetailActivity

class TraderProfitHistoryListener(private val fragment: TraderProfitHistoryFragment) : RefreshListener, OnItemClickListener {

    override fun onRefresh(refreshLayout: SmartRefreshLayout) {
        fragment.requestData(true)
    }

    // Opens the profit detail screen for the clicked day
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the row from the fragment's lazily created adapter rather than from the adapter
        // argument; position must lie within its data.
        val value = fragment.adapterLazy.value as TraderProfitHistoryAdapter
        val historyInfo: ProfitHistoryInfo = value.data[position] as ProfitHistoryInfo
        val intent = Intent(fragment.requireContext(), TraderProfitDetailActivity::class.java).apply {
            // The date travels under the "date" extra key.
            putExtra("date", historyInfo.date)
        }
        fragment.startActivity(intent)
    }
}

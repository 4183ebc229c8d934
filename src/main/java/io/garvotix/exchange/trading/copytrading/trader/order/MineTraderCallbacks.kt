/*
 * Dispatches several list, refresh, tab and view-filter callbacks from one object to private
 * handlers, each of which casts the untyped owner to the class that callback needs. Refresh,
 * load-more and row child clicks need the owner to be a MineTraderHistoryFragment. Tab
 * configuration needs a MineTraderOrderActivity, and test2 needs an array of classes. A caller
 * must pass an owner that matches every interface it registers this object for, or the callback
 * fails with a ClassCastException when it fires.
 */
package io.garvotix.exchange.trading.copytrading.trader.order

import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import android.view.View
import app.util2.ViewFilter
import io.garvotix.exchange.balance.ui.future.FuturePaperActivity
import io.garvotix.exchange.trading.copytrading.entity.TraderOrderHistoryEntity
import io.fubit.exchange.R
import refresh.RefreshEvent
import refresh.listeners.LoadMoreListener
import refresh.listeners.RefreshListener

class MineTraderCallbacks(private val owner: Any) : OnItemChildClickListener,
    RefreshListener,
    LoadMoreListener, TabLayoutMediator.TabConfigurationStrategy,
    ViewFilter {

    override fun test2(view: View): Boolean {
        // True when the view is an instance of any class in the owner array; an empty array always
        // gives false.
        return (owner as Array<Class<*>>).any { it.isInstance(view) }
    }

    override fun onRefresh(layout: SmartRefreshLayout) {
        _onRefresh(owner as MineTraderHistoryFragment)
    }

    override fun onLoadMore(refreshLayout: RefreshEvent) {
        _onLoadMore(owner as MineTraderHistoryFragment)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        _onChildClick(owner as MineTraderHistoryFragment, adapter, view, position)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        _onConfigureTab(owner as MineTraderOrderActivity, tab, position)
    }

    fun isSameNode(o: Any?): Boolean {
        return _isSameNode(owner, o)
    }

    /**
     * Refresh calls requestData(true); load-more calls requestData(false).
     */
    private fun _onRefresh(owner: MineTraderHistoryFragment) {
        owner.requestData(true)
    }

    private fun _onLoadMore(owner: MineTraderHistoryFragment) {
        owner.requestData(false)
    }

    private fun _onChildClick(
        owner: MineTraderHistoryFragment,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The row entity is read by position before the clicked child is checked. Only the share
        // button acts: it opens FuturePaperActivity with that row and an order flag.
        val dataItem = adapter.data[position] as TraderOrderHistoryEntity
        if (view.id == R.id.ib_share) {
            val intent = Intent(owner.requireContext(), FuturePaperActivity::class.java)
            intent.putExtra("traderOrderHistoryEntity", dataItem)
            intent.putExtra("isOrder", true)
            owner.startActivity(intent)
        }
    }

    private fun _onConfigureTab(owner: MineTraderOrderActivity, tab: TabLayout.Tab, position: Int) {
        // Position 0 gets the current-trading title and every other position gets the history
        // title, so only two tabs get distinct labels.
        if (0 == position) {
            tab.text = owner.getString(R.string.cp_trading_now)
        } else {
            tab.text = owner.getString(R.string.cp_trading_his)
        }
    }

    private fun _isSameNode(me: Any, target: Any?): Boolean {
        // Compares by identity rather than equals, so a distinct but equal object gives false, and
        // so does a null target.
        return target === me
    }
}

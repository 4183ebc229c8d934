package io.garvotix.exchange.trading.copytrading

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.account2.AccountStore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.garvotix.exchange.account.ui.login.LoginActivity
import io.garvotix.exchange.trading.copytrading.entity.TraderInfo
import io.garvotix.exchange.trading.copytrading.helper.CpTraderSort
import io.garvotix.exchange.trading.copytrading.trader.TraderApplyActivity
import io.garvotix.exchange.trading.copytrading.trader.TraderSettingActivity
import io.garvotix.exchange.trading.copytrading.trader.detail.TraderDetailActivity
import io.fubit.exchange.R
import refresh.RefreshEvent
import refresh.listeners.LoadMoreListener
import refresh.listeners.RefreshListener

/**
 * The copy-trading home's list events: the home menu items, taps on a trader row or its avatar and
 * status buttons (all open the trader's detail, where following happens), pull-to-refresh and
 * load-more, and the sort chips.
 */
class CopyTradingItemListener(private val fragment: CopyTradingFragment) :
    PopupMenu.OnMenuItemClickListener, OnItemClickListener, OnItemChildClickListener,
    RefreshListener, LoadMoreListener, ChipGroup.OnCheckedChangeListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.cp_menu_apply_trader -> {
                if (!AccountStore.instance.isLoggedIn) {
                    LoginActivity.startLogin(fragment.requireActivity())
                } else {
                    fragment.startActivity(Intent(fragment.requireContext(), TraderApplyActivity::class.java))
                }
            }
            R.id.cp_menu_trader_config -> {
                fragment.startActivity(Intent(fragment.requireContext(), TraderSettingActivity::class.java))
            }
            R.id.cp_menu_help -> fragment.showFragmentHelp()
            else -> return false
        }
        return true
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        openDetail(position)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        openDetail(position)
    }

    private fun openDetail(position: Int) {
        // Rows that are not traders (or a position outside the data) are ignored.
        val info = fragment.cpAdapter.data.getOrNull(position) as? TraderInfo ?: return
        TraderDetailActivity.launcher.start(
            fragment.requireContext(),
            info.accountId,
            fragment.isTraderView(),
            info
        )
    }

    override fun onRefresh(refreshLayout: SmartRefreshLayout) {
        fragment.requestData(true)
    }

    override fun onLoadMore(refreshEvent: RefreshEvent) {
        fragment.requestData(false)
    }

    /**
     * The checked chip carries its sort option as tag. Choosing another option reloads the list
     * from the first page; a cleared selection changes nothing.
     */
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        val chip = group.findViewById<Chip>(checkedId) ?: return
        val sort = chip.tag as? CpTraderSort ?: return
        if (sort == fragment.sortType) return
        fragment.sortType = sort
        fragment.cpAdapter.sort = sort
        fragment.requestData(true)
    }
}

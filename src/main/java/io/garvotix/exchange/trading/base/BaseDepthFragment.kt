/*
 * Keeps the depth list's price-precision options (depthList), the chosen one (selectedPrice) and
 * the key (depthKey) under which a choice is stored in the multi-process MMKV store "deep_s_c".
 * showDepthMenu offers the options in a popup and passes the picked index to onDepthChange, which
 * subclasses override. getSavedDepth reads a stored choice back. The static helpers work on a
 * depth adapter's rows: fillPlaceholders zeroes and pads them, refreshDepth replaces them with a
 * socket update, and emitClickPrice posts the clicked row's price and summed amount to the view
 * model.
 */
package io.garvotix.exchange.trading.base

import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.kline.util.DepthType
import io.garvotix.exchange.trading.base.viewmodel.BaseTradingViewModel
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.cash.adapter.TradingAskAdapter
import io.garvotix.exchange.trading.ui.cash.adapter.TradingBidAdapter
import io.garvotix.exchange.trading.ui.entity.DepthData
import io.garvotix.exchange.trading.ui.entity.ItemClickPriceEntity
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.Utils
import io.fubit.exchange.R

open class BaseDepthFragment : BaseFragment() {

    var depthKey: String? = null
    var depthList: List<String> = ArrayList()
    var selectedPrice: String = "0"

    open fun saveDepth(depth: String?, saveDefault: Boolean) {
        // A null depth stores nothing and leaves any earlier choice in place.
        depth?.let { MMKV.mmkvWithID("deep_s_c", MMKV.MULTI_PROCESS_MODE).encode(depthKey, it) }
    }

    /** The precision options of the depth list (depthList). */
    val precisionList: List<String>
        get() = depthList

    /** Picks depth as the depth list's precision (saveDepth). */
    fun selectPrecision(depth: String?, saveDefault: Boolean) = saveDepth(depth, saveDefault)

    fun getDepthTypeName(type: Int): String {
        // Any type other than DEF or BID, including unknown values, gets the sell-order label.
        return if (type == DepthType.DEF.typeName) {
            resources.getString(R.string.app_futures_depth_type_default)
        } else if (type == DepthType.BID.typeName) {
            resources.getString(R.string.app_futures_depth_type_buy_order)
        } else {
            resources.getString(R.string.app_futures_depth_type_sell_order)
        }
    }

    fun showDepthMenu(view: View) {
        // With one option or none there is nothing to pick, so no menu opens.
        if (depthList.size <= 1) return

        val themeWrapper = ContextThemeWrapper(context, R.style.PopWindowStyle)
        val popupMenu = PopupMenu(themeWrapper, view)
        val menu = popupMenu.menu
        for (i in depthList.indices) {
            val color = if (depthList[i] == selectedPrice) {
                resources.getColor(R.color.f_primary1)
            } else {
                resources.getColor(R.color.theme_title)
            }
            // Item id and order are both the index into depthList, so onDepthChange receives that
            // index.
            menu.add(0, i, i, Utils.getColorSpan(depthList[i], color))
        }
        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
            onDepthChange(item.itemId)
        }
        popupMenu.show()
    }
    protected open fun onDepthChange(position: Int): Boolean { return false }

    companion object {

        /**
         * Falls back to the first option when nothing is stored or the stored value is no longer
         * offered, so deepSize must not be empty.
         */
        fun getSavedDepth(key: String?, deepSize: List<String>): String? {
            val mmkv = MMKV.mmkvWithID("deep_s_c", MMKV.MULTI_PROCESS_MODE)
            var saved = mmkv.getString(key, null)
            if (TextUtils.isEmpty(saved) || !deepSize.contains(saved)) {
                saved = deepSize.first()
            }
            return saved
        }

        @JvmStatic
        fun fillPlaceholders(baseTradingViewModel: BaseTradingViewModel, list: ArrayList<DepthData>) {
            val listSize: Int
            // Every existing row is zeroed first, so stale prices never show between the
            // placeholders.
            for (depth in list) {
                depth?.let {
                    it.price = 0.0
                    it.progress = 0
                    it.amount = 0.0
                }
            }
            // Target row count is 6 under DEF and 12 otherwise; for example, 4 rows under DEF get
            // 2 zero rows added. Longer lists are not trimmed.
            listSize = if (baseTradingViewModel.depthLiveData.value == DepthType.DEF) {
                6
            } else {
                12
            }
            if (list.size < listSize) {
                val emptyItemCount = listSize - list.size
                for (i in 0 until emptyItemCount) {
                    list.add(DepthData(0.0, 0.0))
                }
            }
        }

        @JvmStatic
        fun emitClickPrice(baseTradingViewModel: BaseTradingViewModel, adapter: BaseQuickAdapter<*, *>,
                           position: Int, isAsks: Boolean) {
            var tradingType: TradingType? = baseTradingViewModel.tradingTypeLiveData.value
            // In futures the side follows the clicked list: an ask click means buy and a bid click
            // means sell, whatever tradingTypeLiveData holds.
            if (baseTradingViewModel is FuturesViewModel) {
                tradingType = if (isAsks) TradingType.BUY else TradingType.SELL
            }
            val depthType = baseTradingViewModel.depthLiveData.value
            var amount = 0.0
            // For asks, the rows are summed from the last one up to the clicked one. For example,
            // position 3 under DEF sums rows 3, 4 and 5. The last row summed is capped at the
            // adapter's last row.
            if (tradingType!!.isBuy && isAsks) {
                val maxPosition = minOf(if (depthType == DepthType.DEF) 5 else 11, adapter.data.size - 1)
                // A click below the capped last row sums nothing, so amount stays 0.
                if (position <= maxPosition) {
                    for (i in maxPosition downTo position) {
                        val depth: DepthData = adapter.data[i] as DepthData
                        amount += depth.amount
                    }
                }
            }
            // Bids are summed from the top down to the clicked row; for example, position 2 sums
            // rows 0, 1 and 2.
            if (!tradingType.isBuy && !isAsks && position >= 0) {
                for (i in 0..position) {
                    val depth: DepthData = adapter.data[i] as DepthData
                    amount += depth.amount
                }
            }
            val depth: DepthData = adapter.data[position] as DepthData
            val priceEntity = ItemClickPriceEntity(depth.price, amount)
            priceEntity.isAsk = isAsks
            // Assigning value requires the main thread, since LiveData.setValue is main-thread
            // only.
            baseTradingViewModel.clickPriceData.value = priceEntity
        }

        /**
         * Puts a socket depth update into the adapter's rows and leaves the placeholder state set
         * by fillPlaceholders. An empty update keeps the previous rows, as the cash list does.
         */
        fun refreshDepth(depth: List<DepthData>, items: ArrayList<DepthData>, adapter: BaseQuickAdapter<*, *>,
                         baseTradingViewModel: BaseTradingViewModel) {
            // An empty update keeps the previous rows and the current empty state.
            if (depth.isEmpty()) return
            items.clear()
            items.addAll(depth)
            // Clearing emptyState stops the ask and bid adapters from drawing the placeholder
            // state.
            when (adapter) {
                is TradingAskAdapter -> adapter.emptyState = false
                is TradingBidAdapter -> adapter.emptyState = false
            }
            adapter.notifyDataSetChanged()
        }
    }
}

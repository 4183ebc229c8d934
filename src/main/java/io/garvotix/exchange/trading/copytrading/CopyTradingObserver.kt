package io.garvotix.exchange.trading.copytrading

import android.view.LayoutInflater
import androidx.lifecycle.Observer
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.databinding.HeaderCopyTradingTraderBinding
import io.garvotix.exchange.databinding.HeaderCpTradeChooseBinding
import io.garvotix.exchange.trading.copytrading.entity.TraderApplyStatus
import io.garvotix.exchange.trading.copytrading.entity.TraderInfoDetail
import io.garvotix.exchange.trading.copytrading.entity.TraderProfitInfo
import io.garvotix.exchange.utils.DecimalUtil
import app.datastate.DataResult
import app.datastate.FlagResult

/**
 * One class serves several LiveData streams. type picks the cast and handling, so T must match: 0
 * FlagResult, 1-2 and anything else DataResult.
 */
class CopyTradingObserver<T>(
    private val fragment: CopyTradingFragment,
    private val type: Int,
) : Observer<T> {

    override fun onChanged(t: T) {
        when (type) {
            0 -> { // trader list, adds the sort/filter header once
                // List state is applied on every emission. The header below is added only on the
                // first shown success, because headerChooseBinding stays set afterwards.
                fragment.onPagedResult(fragment.cpAdapter, fragment.emptyLayout, fragment.binding.smartRefresh, (t as FlagResult<*>))
                if (t.isSuccess() && t.isShown && fragment.headerChooseBinding == null) {
                    val b: HeaderCpTradeChooseBinding = HeaderCpTradeChooseBinding.inflate(LayoutInflater.from(fragment.context))
                    fragment.cpAdapter.setHeaderView(b.root, 1)
                    fragment.fillSortChips(b)
                    b.chipGroup.setOnCheckedChangeListener(CopyTradingItemListener(fragment))
                    b.ivClickLeft.setOnClickListener(CopyTradingClickListener(fragment, 8))
                    b.ivClickRight.setOnClickListener(CopyTradingClickListener(fragment, 9))
                    b.ivSearch.setOnClickListener(CopyTradingClickListener(fragment, 10))
                    fragment.headerChooseBinding = b
                }
            }
            1 -> { // TraderApplyStatus
                if ((t as DataResult<*>).isSuccess()) {
                    val a: TraderApplyStatus = t.data as TraderApplyStatus
                    // An unchanged status is skipped, avoiding a full adapter refresh and repeated
                    // loads.
                    if (fragment.traderStatus != a.status) {
                        fragment.traderStatus = a.status
                        // Persisted under "trader_status" in the default MMKV instance.
                        MMKV.defaultMMKV().encode("trader_status", a.status)
                        fragment.buildHeader()
                        fragment.cpAdapter.setTrader(fragment.isTraderView())
                        fragment.cpAdapter.notifyDataSetChanged()
                        // Positions and the current list load only once the new status counts as a
                        // trader.
                        if (fragment.isTraderView()) {
                            fragment.viewModel.loadPositions()
                            fragment.viewModel.loadCurrentList()
                        }
                    }
                }
            }
            2 -> { // TraderProfitInfo
                if ((t as DataResult<*>).isSuccess()) {
                    // If the trader header is not inflated yet, this result is dropped, not kept.
                    val b: HeaderCopyTradingTraderBinding? = fragment.traderHeaderBinding
                    if (b != null) {
                        val a: TraderProfitInfo = t.data as TraderProfitInfo
                        b.tvTotalProfit.text = DecimalUtil.beautifulDouble(a.totalProfit, 4)
                        b.tvYesterdayProfit.text = DecimalUtil.beautifulDouble(a.yesterdayProfit, 4)
                    }
                }
            }
            else -> { // TraderInfoDetail, 交易员数据详情
                if ((t as DataResult<*>).isSuccess()) {
                    if (fragment.isTraderView()) {
                        val b: HeaderCopyTradingTraderBinding? = fragment.traderHeaderBinding
                        if (b != null) {
                            val a: TraderInfoDetail = t.data as TraderInfoDetail
                            b.tvNickName.text = a.nowNickName
                            fragment.traderHeaderBinding?.tvSign?.text = a.sign
                        }
                    }
                }
            }
        }
    }
}

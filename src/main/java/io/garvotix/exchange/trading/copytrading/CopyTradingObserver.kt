/*
 * Routes each emission of a copy-trading LiveData to one of four handlers, chosen by the
 * constructor's type code, and applies the result to the owning fragment. Type 0 feeds paged
 * trader-list results to the fragment and builds the sort/filter header once. Type 1 tracks the
 * trader application status, stores it and rebuilds the screen when it changes. Type 2 and every
 * other code fill text in the trader header. All state lives on the fragment, and header updates
 * are skipped while traderHeaderBinding is null.
 */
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

    override fun onChanged(value: T) {
        when (type) {
            0 -> { // trader list, adds the sort/filter header once
                // List state is applied on every emission. The header below is added only on the
                // first shown success, because headerChooseBinding stays set afterwards.
                fragment.onPagedResult(fragment.cpAdapter, fragment.emptyLayout, fragment.binding.smartRefresh, (value as FlagResult<*>))
                // The header is built only from a first-page (refresh) success, so a load-more
                // success never creates it, and the null check stops a second header.
                if (value.isSuccess() && value.isRefresh && fragment.headerChooseBinding == null) {
                    val chooseBinding: HeaderCpTradeChooseBinding = HeaderCpTradeChooseBinding.inflate(LayoutInflater.from(fragment.context))
                    fragment.cpAdapter.setHeaderView(chooseBinding.root, 1)
                    fragment.fillSortChips(chooseBinding)
                    chooseBinding.chipGroup.setOnCheckedChangeListener(CopyTradingItemListener(fragment))
                    chooseBinding.ivClickLeft.setOnClickListener(CopyTradingClickListener(fragment, 8))
                    chooseBinding.ivClickRight.setOnClickListener(CopyTradingClickListener(fragment, 9))
                    chooseBinding.ivSearch.setOnClickListener(CopyTradingClickListener(fragment, 10))
                    fragment.headerChooseBinding = chooseBinding
                }
            }
            1 -> { // TraderApplyStatus
                if ((value as DataResult<*>).isSuccess()) {
                    val applyStatus: TraderApplyStatus = value.data as TraderApplyStatus
                    // Work runs only when the status differs from the fragment's current one, so
                    // repeated identical emissions leave the header and adapter alone.
                    if (fragment.traderStatus != applyStatus.status) {
                        fragment.traderStatus = applyStatus.status
                        // The new status is also written to the default MMKV store under
                        // "trader_status", so later reads of that key see it.
                        MMKV.defaultMMKV().encode("trader_status", applyStatus.status)
                        // The header is rebuilt and the adapter's trader flag set before the
                        // redraw, so rows are drawn with the new mode.
                        fragment.buildHeader()
                        fragment.cpAdapter.setTrader(fragment.isTraderView())
                        fragment.cpAdapter.notifyDataSetChanged()
                        if (fragment.isTraderView()) {
                            // Positions and the current list are requested only when the new
                            // status puts the screen in trader view.
                            fragment.viewModel.loadPositions()
                            fragment.viewModel.loadCurrentList()
                        }
                    }
                }
            }
            2 -> { // TraderProfitInfo
                if ((value as DataResult<*>).isSuccess()) {
                    // Copying the binding to a local lets the null check hold for both text
                    // updates.
                    val traderBinding: HeaderCopyTradingTraderBinding? = fragment.traderHeaderBinding
                    if (traderBinding != null) {
                        val profitInfo: TraderProfitInfo = value.data as TraderProfitInfo
                        // Both profit figures go through DecimalUtil.beautifulDouble with 4 as the
                        // precision argument.
                        traderBinding.tvTotalProfit.text = DecimalUtil.beautifulDouble(profitInfo.totalProfit, 4)
                        traderBinding.tvYesterdayProfit.text = DecimalUtil.beautifulDouble(profitInfo.yesterdayProfit, 4)
                    }
                }
            }
            else -> { // TraderInfoDetail, 交易员数据详情
                if ((value as DataResult<*>).isSuccess()) {
                    // A successful detail result is dropped when the screen is not in trader view.
                    if (fragment.isTraderView()) {
                        val traderBinding: HeaderCopyTradingTraderBinding? = fragment.traderHeaderBinding
                        if (traderBinding != null) {
                            val traderInfo: TraderInfoDetail = value.data as TraderInfoDetail
                            traderBinding.tvNickName.text = traderInfo.nowNickName
                            fragment.traderHeaderBinding?.tvSign?.text = traderInfo.sign
                        }
                    }
                }
            }
        }
    }
}

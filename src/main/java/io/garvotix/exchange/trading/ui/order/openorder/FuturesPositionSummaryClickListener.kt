/*
 * Handles taps in the position summary list and in its empty-state view. A child tap reads the
 * Contracts for the row and, by view id, shares it, copies its id, selects its symbol, or asks to
 * confirm a market close for that symbol and side. A plain click resets the selected position to
 * 0.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

import io.garvotix.exchange.balance.ui.future.FuturePaperActivity
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.futures.HomeFuturesFragment
import io.garvotix.exchange.trading.ui.futures.dialog.ConfirmCloseAllDialogFactory
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.ItemClickListener
import io.fubit.exchange.R

class FuturesPositionSummaryClickListener(
    val fragment: FuturesPositionSummaryFragment,
) : OnItemChildClickListener, ItemClickListener {

    override fun onClick(view: View) {
        FuturesPositionSummaryFragment.Companion
        fragment.futuresViewModel.setSelectedPosition(0)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        FuturesPositionSummaryFragment.Companion
        val contracts = adapter.data[position] as Contracts
        when (view.id) {
            R.id.ib_share -> {
                // The leverage comes from the full position for the row's symbol, with "1" as the
                // fallback. For example, if the current position has no contract for this symbol,
                // the share screen gets a copy of the row with leverage "1". The adapter's own row
                // is never changed.
                val leverage = fragment.futuresViewModel.getCurrentPosition()
                    ?.getContracts(contracts.symbol)?.leverage ?: "1"
                FuturePaperActivity.start(
                    fragment.getHostActivity(),
                    contracts.copy(leverage = leverage)
                )
            }
            R.id.iv_position_id -> {
                UIUtils.copyStringText(contracts.positionId!!, fragment.requireContext())
            }
            R.id.tv_symbol -> {
                fragment.futuresViewModel.setSelectedSymbol(contracts.symbol)
                // The search for a resumed HomeFuturesFragment runs directly on the activity's
                // top-level fragments, without first going through HomeExchangeFragment.
                fragment.requireActivity().supportFragmentManager.fragments
                    .find { it is HomeFuturesFragment && it.isResumed }
                    ?.let { HomeFuturesFragment.onSymbolSelected(it as HomeFuturesFragment) }
            }
            R.id.tv_futures_close_market -> {
                // The close covers only this row's symbol and side, with true as the third
                // argument, whereas the tab's close-all passes false.
                ConfirmCloseAllDialogFactory.newInstance(
                    contracts.symbol,
                    contracts.side,
                    true
                ).show(fragment.childFragmentManager, "position_summary_market_close")
            }
        }
    }
}

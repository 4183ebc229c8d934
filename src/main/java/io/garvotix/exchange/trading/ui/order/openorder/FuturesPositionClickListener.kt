/*
 * Routes taps in a futures position list to the action for the tapped row. A child tap takes the
 * Contracts at the adapter position and picks its action by view id: open the share screen, copy
 * the position id, select the symbol, or show a dialog in the fragment's child fragment manager.
 * The positions observer also hands this listener to the empty-state view when a load fails, so a
 * tap there reaches onClick.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

import io.garvotix.exchange.balance.ui.future.FuturePaperActivity
import io.garvotix.exchange.trading.copytrading.trader.order.TraderOrderCloseBottomDialog
import io.garvotix.exchange.trading.ui.HomeExchangeFragment
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.futures.HomeFuturesFragment
import io.garvotix.exchange.trading.ui.futures.dialog.DialogAddPositionFragment
import io.garvotix.exchange.trading.ui.futures.dialog.DialogBackhandFragment
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeMargin
import io.garvotix.exchange.trading.ui.futures.dialog.DialogVpClosePositionFragment
import io.garvotix.exchange.trading.ui.futures.dialog.StopProfitLossDialogFactory
import io.garvotix.exchange.trading.ui.order.openorder.dialog.PartPositionTakeProfitStopLossDetailDialog
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.widget.ItemClickListener
import io.fubit.exchange.R
import app.analytics.Analytics

class FuturesPositionClickListener(
    val fragment: FuturesPositionFragment,
) : OnItemChildClickListener, ItemClickListener {

    /**
     * Only resets the view model's selected position to 0, which is the route a tap on the
     * empty-state view takes.
     */
    override fun onClick(view: View) {
        FuturesPositionFragment.Companion
        fragment.futuresViewModel.setSelectedPosition(0)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        FuturesPositionFragment.Companion
        // The adapter must hold Contracts and position must be in range, or the cast or the lookup
        // throws before any branch runs.
        val contracts = adapter.data[position] as Contracts
        when (view.id) {
            R.id.ib_share -> {
                FuturePaperActivity.start(fragment.getHostActivity(), contracts)
            }
            R.id.iv_position_id -> {
                // positionId is force-unwrapped, so a row without a position id throws here
                // instead of copying an empty string.
                UIUtils.copyStringText(contracts.positionId!!, fragment.requireContext())
            }
            R.id.tv_futures_stop_profit_loss -> {
                // An analytics event is logged and the soft keyboard is closed before the
                // take-profit/stop-loss dialog opens.
                Analytics.logSimpleEvent("持仓上点击止盈止损")
                Utils.hideKeyBoard(fragment.requireActivity())
                // The follow-order flag is passed so the factory can build the dialog for either
                // kind of position.
                StopProfitLossDialogFactory.newInstance(
                    contracts,
                    contracts.isFollowOrder()
                ).show(fragment.childFragmentManager, "DialogFutureStopProfitLossFragment")
            }
            R.id.tv_futures_backhands -> {
                DialogBackhandFragment.newInstance(
                    contracts
                ).show(fragment.childFragmentManager, "d_back")
            }
            R.id.tv_futures_close -> {
                // Follow orders close through the trader close sheet, and every other position
                // closes through the standard close dialog, each under its own tag.
                if (contracts.isFollowOrder()) {
                    TraderOrderCloseBottomDialog.newInstance(contracts)
                        .show(fragment.childFragmentManager, "close")
                } else {
                    DialogVpClosePositionFragment.newInstance(
                        contracts
                    ).show(fragment.childFragmentManager, "DialogVpClosePositionFragment")
                }

            }
            R.id.tv_futures_add_margin -> {
                // This dialog gets the row through fragment arguments under the key "contracts",
                // so DialogChangeMargin must read that same key, and the row has to stay
                // Serializable.
                val bundle = Bundle()
                bundle.putSerializable("contracts", contracts)
                val margin = DialogChangeMargin()
                margin.arguments = bundle
                margin.show(
                    fragment.childFragmentManager, "DialogChangeMargin"
                )
            }
            R.id.tv_add_position -> {
                DialogAddPositionFragment.getInstance(contracts)
                    .show(fragment.childFragmentManager, "add_p")
            }
            R.id.layout_part_tp_sl_title -> {
                PartPositionTakeProfitStopLossDetailDialog.newInstance(
                    contracts
                ).show(fragment.childFragmentManager, "part_position")
            }
            R.id.tv_symbol -> {
                // The symbol is stored in the view model first, so it stays selected even when the
                // lookup below finds no resumed HomeExchangeFragment and returns early. If no
                // HomeFuturesFragment is resumed inside that tab, nothing more happens.
                fragment.futuresViewModel.setSelectedSymbol(contracts.symbol)
                val tab = fragment.requireActivity().supportFragmentManager.fragments
                    .find { it is HomeExchangeFragment && it.isResumed } ?: return
                (tab as HomeExchangeFragment).childFragmentManager.fragments
                    .find { it is HomeFuturesFragment && it.isResumed }
                    ?.let { HomeFuturesFragment.onSymbolSelected(it as HomeFuturesFragment) }
            }
        }
    }
}

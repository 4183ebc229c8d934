/*
 * Routes user events from the trader order list fragment. Pull-to-refresh and load-more both call
 * the fragment's requestData and differ only in its flag. A plain click opens the main screen for
 * futures buying. A click on a child view of a row looks up that row's TraderOrderEntity and, by
 * view id, does one of five things: opens a close sheet, opens the stop-profit/loss dialog, opens
 * a share screen, copies the position id, or opens the TP/SL detail dialog. Dialogs get the order
 * in their arguments under "data" and are shown on the fragment's child FragmentManager.
 */
package io.garvotix.exchange.trading.copytrading.trader.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import refresh.listeners.RefreshListener
import refresh.listeners.LoadMoreListener
import refresh.RefreshEvent
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.balance.ui.future.FuturePaperActivity
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.trading.copytrading.entity.TraderOrderEntity
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.futures.dialog.StopProfitLossDialogFactory
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.ItemClickListener
import io.fubit.exchange.R

class TraderOrderClickListener(private val fragment: MineTraderOrderFragment) : RefreshListener, LoadMoreListener,
    OnItemChildClickListener, ItemClickListener {

    override fun onRefresh(refreshLayout: SmartRefreshLayout) {
        // Passes true as the refresh flag; load-more below passes false, so the fragment tells the
        // two apart only through this argument.
        fragment.requestData(true)

    }

    override fun onLoadMore(refreshLayout: RefreshEvent) {
        fragment.requestData(false)
    }

    /**
     * Not tied to a list row: it opens the main screen with no coin chosen, on the buy side of the
     * futures market.
     */
    override fun onClick(view: View?) {
        MainActivity.startWithCoin(
            fragment.requireActivity(),
            CoinNameBean(null, TradingType.BUY, ExchangeType.FUTURES)
        )

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Assumes the adapter holds only TraderOrderEntity rows; any other item type at this
        // position throws ClassCastException.
        val data = adapter.data[position] as TraderOrderEntity
        when (view.id) {
            R.id.mbt_close -> {
                val bundle = Bundle()
                // Passing the order through arguments rather than a constructor lets the
                // FragmentManager recreate the dialog with the order intact.
                bundle.putParcelable("data", data)
                val dialog = TraderOrderCloseBottomDialog()
                dialog.arguments = bundle
                dialog.show(fragment.childFragmentManager, "close")
            }

            // Reuses the futures stop-profit/loss dialog by first converting the order with
            // toContracts().
            R.id.mbt_tp_ls -> {
                // Stop profit loss
                StopProfitLossDialogFactory.newInstance(data.toContracts(), true)
                    .show(fragment.childFragmentManager, "stop_loss_dialog")

            }

            R.id.ib_share -> {
                val activity = fragment.getHostActivity()
                val intent = Intent(activity, FuturePaperActivity::class.java)
                // The share screen gets the whole order plus isOrder=true, so it can tell this
                // launch apart from other callers.
                intent.putExtra("orderEntity", data)
                intent.putExtra("isOrder", true)
                activity.startActivity(intent)
            }

            R.id.tv_position_id -> {
                val positionId = data.positionId
                UIUtils.copyStringText(positionId, fragment.requireContext())
            }

            R.id.tv_stop_profit_label, R.id.tv_stop_profit -> {
                // The detail dialog opens only when the order has take-profit or stop-loss set;
                // otherwise the tap does nothing.
                if (data.hasTpSl) {
                    val bundle = Bundle()
                    bundle.putParcelable("data", data)
                    val dialog = TraderTakeProfitStopLossDetailDialog()
                    dialog.arguments = bundle
                    dialog.show(fragment.childFragmentManager, "trader_order_tp_sl_dialog")
                }
            }

            else -> {
            }
        }
    }

}

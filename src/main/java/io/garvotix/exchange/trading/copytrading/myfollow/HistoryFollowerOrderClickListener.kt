/*
 * Handles clicks in the history of follower orders on its fragment. As a plain click listener it
 * reloads orders from the start with loadOrders(true), whatever kind it was built with. As an
 * item-child listener it looks up the clicked row by position. Then, by view id, it copies the
 * position id, toggles the row's expanded state, or opens FuturePaperActivity with a converted
 * share entity.
 */
package io.garvotix.exchange.trading.copytrading.myfollow

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import io.garvotix.exchange.balance.ui.future.FuturePaperActivity
import io.garvotix.exchange.trading.copytrading.entity.HistoryFollowerOrderEntity
import io.garvotix.exchange.trading.copytrading.entity.TraderOrderHistoryEntity
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.widget.ItemClickListener
import io.fubit.exchange.R
import toast.ToastUtil

internal class HistoryFollowerOrderClickListener(
    private val fragment: HistoryFollowerOrderFragment,
    private val kind: Int
) : OnItemChildClickListener, ItemClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                fragment.loadOrders(true)
            }

            else -> {
                fragment.loadOrders(true)
            }

        }
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        with(fragment) {
            // The row is cast straight from the adapter's data, so the adapter must hold only
            // HistoryFollowerOrderEntity items.
            val followerOrder = fragment.adapter.data[position] as HistoryFollowerOrderEntity
            if (view.id == R.id.layout_position_id) {
                Utils.copyStringText(followerOrder.positionId, context)
                ToastUtil.show(getString(R.string.app_commot_copy_success))
            } else if (view.id == R.id.tv_expand_status) {
                val isExpand = (fragment.adapter.data[position] as HistoryFollowerOrderEntity).isOpen
                (fragment.adapter.data[position] as HistoryFollowerOrderEntity).isOpen = !isExpand
                fragment.adapter.notifyDataSetChanged()
            } else if (view.id == R.id.iv_share) {
                val activity: Activity = requireActivity()
                // trans converts the row into the type the paper screen reads from the
                // "traderOrderHistoryEntity" extra, and isOrder true is passed alongside it.
                val shareEntity: TraderOrderHistoryEntity = followerOrder.trans()
                val intent = Intent(activity, FuturePaperActivity::class.java)
                intent.putExtra("traderOrderHistoryEntity", shareEntity)
                intent.putExtra("isOrder", true)
                activity.startActivity(intent)
            }
        }
    }
}

/*
 * Handles the history-position list. A click of either kind reloads the history with true. A child
 * click on a row either opens FuturePaperActivity for that order or copies its position id.
 */
package io.garvotix.exchange.trading.copytrading.trader.detail

import app.account2.AccountStore
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import io.garvotix.exchange.account.ui.login.LoginActivity
import io.garvotix.exchange.balance.ui.future.FuturePaperActivity
import io.garvotix.exchange.trading.copytrading.entity.TraderOrderHistoryEntity
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.widget.ItemClickListener
import io.fubit.exchange.R
import toast.ToastUtil

internal class HistoryPositionListener(private val fragment: HistoryPositionFragment, private val kind: Int) : OnItemChildClickListener, ItemClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> fragment.loadHistoryPositions(true)
            else -> fragment.loadHistoryPositions(true)
        }
    }
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row is read from the fragment's adapter rather than the adapter argument, so the
        // position must index that list.
        val entity = fragment.adapter.data[position] as TraderOrderHistoryEntity
        when (view.id) {
            // Sharing needs a login: a logged-out user is sent to LoginActivity, and the entity is
            // not passed on.
            R.id.iv_share -> if (!AccountStore.instance.isLoggedIn()) {
                val activity: FragmentActivity = fragment.requireActivity()
                LoginActivity.startLogin(activity)
            } else {
                val activity: Activity = fragment.getHostActivity()
                val intent = Intent(activity, FuturePaperActivity::class.java)
                // The extra keys traderOrderHistoryEntity and isOrder are what the opened activity
                // receives. Putting the entity in as an extra requires a Parcelable or
                // Serializable type.
                intent.putExtra("traderOrderHistoryEntity", entity)
                intent.putExtra("isOrder", true)
                activity.startActivity(intent)
            }

            R.id.layout_position_id -> {
                Utils.copyStringText(entity.positionId, fragment.context)
                ToastUtil.show(fragment.getString(R.string.app_commot_copy_success))
            }
        }
    }
}

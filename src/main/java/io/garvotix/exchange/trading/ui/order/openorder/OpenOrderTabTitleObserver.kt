/*
 * Keeps the future page's tab titles up to date, with kind choosing the source. Kind 0 writes a
 * given count into the open-orders tab at index 2. Kind 1 counts matching orders from a list
 * result. Any other kind resets the positions tab at index 0 to its plain label.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import androidx.lifecycle.Observer
import app.datastate.DataResult
import app.datastate.StatusResult
import app.account2.AccountStore
import io.garvotix.exchange.kline.entity.NowMyOrder
import io.garvotix.exchange.trading.entitytype.TradingOrderState
import io.fubit.exchange.R

class OpenOrderTabTitleObserver(
    val fragment: FuturePageFragment,
    val kind: Int,
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val count = it as Int
                FuturePageFragment.Companion
                // The page must have at least three tabs, or getTabAt(2)!! throws.
                fragment.binding.tabs.getTabAt(2)!!.text =
                    "${fragment.requireActivity().getString(R.string.app_trade_now_entrust)} ($count)"
            }
            1 -> {
                val result = it as DataResult<*>
                FuturePageFragment.Companion
                if (result.isSuccess()) {
                    // An error result or a null list leaves the current title untouched.
                    val list = result.data ?: return
                    // Only orders whose symbol contains "-" and whose status passes isNormalState
                    // are counted. For example, with three orders where two have a dash and one of
                    // those two is normal, the title ends in "(1)".
                    val count = (list as kotlin.collections.List<NowMyOrder.DataBean>).count { data ->
                        data.symbol.contains("-") &&
                            TradingOrderState.isNormalState(data.status)
                    }
                    fragment.binding.tabs.getTabAt(2)!!.text =
                        "${fragment.requireActivity().getString(R.string.app_trade_now_entrust)} ($count)"
                }
            }
            else -> {
                val statusResult: StatusResult? = it as DataResult<*>?
                FuturePageFragment.Companion
                // A null result, a failed result or a logged-out account all reset the title to
                // the bare label. A success while logged in leaves the title as it is.
                if (statusResult == null) {
                    fragment.binding.tabs.getTabAt(0)!!.text =
                        fragment.requireActivity().getString(R.string.app_balance_postions)
                    return
                }
                if (!statusResult.isSuccess() || !AccountStore.instance.isLoggedIn) {
                    fragment.binding.tabs.getTabAt(0)!!.text =
                        fragment.requireActivity().getString(R.string.app_balance_postions)
                }
            }
        }
    }
}

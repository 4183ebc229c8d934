/*
 * Handles pull-to-refresh, popup-menu clicks and favourite-toggle results for the cash trading
 * page, always acting through the PageCashFragment it is built with. A refresh is passed to the
 * fragment's child fragments. The favourite item toggles the current symbol through
 * FavoriteHelper. The stream is subscribed with an observer from the fragment that is given a new
 * handler, so the outcome arrives in onResult and is toasted. The deposit and transfer items need
 * a logged-in account and open the login screen otherwise.
 */
package io.garvotix.exchange.trading.ui.cash

import app.account2.AccountStore
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import refresh.listeners.RefreshListener
import io.garvotix.exchange.account.ui.login.LoginActivity
import io.garvotix.exchange.balance.ui.future.model.TransferType
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity
import io.garvotix.exchange.base.ui.ResultCallback
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.market.ui.favorite.util.FavoriteResult
import io.fubit.exchange.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import toast.ToastUtil

class CashPageActionHandler(val fragment: PageCashFragment) : RefreshListener, PopupMenu.OnMenuItemClickListener, ResultCallback {
    override fun onRefresh(layout: SmartRefreshLayout) {
        fragment.refreshChildFragments()
    }

    override fun onResult(data: Any) {
        // The unchecked cast throws ClassCastException for any other payload. A failed result
        // shows no toast.
        val result = data as FavoriteResult
        if (result.isSuccess) {
            if (result.action === FavoriteAction.ADD) {
                ToastUtil.show(fragment.resources.getString(R.string.app_favorite_add_success))
            } else {
                ToastUtil.show(fragment.resources.getString(R.string.app_favorite_remove_success))
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_menu_fav -> {
                // The `!!` throws if the view model has not posted a symbol yet.
                val contractName = fragment.cashTradingViewModel.symbolLiveData.value!!
                // The last observeOn makes the observer run on the main thread, which it needs in
                // order to show toasts.
                FavoriteHelper.chaneFavorite(contractName)
                        .observeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fragment.createObserver(CashPageActionHandler(fragment), true, true))
                return true
            }
            R.id.action_deposit_coin -> {
                if (AccountStore.instance.isLoggedIn) {
                    DepositCoinActivity.start(fragment.requireActivity(), "USDT")
                    return true
                } else {
                    // Starts the login screen but does not return true, so control falls through
                    // to the final return false.
                    LoginActivity.startLoginWithPosition(fragment.requireActivity(), -1)
                }
            }
            R.id.action_menu_transfer -> {
                if (AccountStore.instance.isLoggedIn) {
                    TransferFundActivity.start(fragment.getHostActivity(), "USDT", TransferType.CASH_TO_FUTURE)
                    return true
                } else {
                    LoginActivity.startLoginWithPosition(fragment.requireActivity(), -1)
                }
            }
        }
        // Reached for unknown item ids and for deposit or transfer taps while logged out.
        return false
    }

}

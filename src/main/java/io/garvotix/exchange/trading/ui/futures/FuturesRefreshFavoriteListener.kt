/*
 * Serves the futures screen in two roles. As a pull-to-refresh listener it asks the view model to
 * reload all futures tickers. As a result callback it reacts to a favorite add or remove by
 * showing a toast and updating the pop-up menu's favorite state.
 */
package io.garvotix.exchange.trading.ui.futures

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.garvotix.exchange.base.ui.ResultCallback
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction
import io.garvotix.exchange.market.ui.favorite.util.FavoriteResult
import io.fubit.exchange.R
import toast.ToastUtil
import refresh.listeners.RefreshListener

class FuturesRefreshFavoriteListener(private val fragment: HomeFuturesFragment) : RefreshListener, ResultCallback {

    override fun onRefresh(layout: SmartRefreshLayout) {
        fragment.run {
            // Nothing here ends the refresh animation; in the code shown, only the position
            // observer calls finishRefresh.
            futuresViewModel.getAllFuturesTickers()
        }
    }


    override fun onResult(result: Any?) {
        // The result must be a FavoriteResult, so null or any other type fails the cast. Failed
        // results are ignored silently, with no toast and no menu update.
        val favoriteResult: FavoriteResult = result as FavoriteResult
        if (favoriteResult.isSuccess) {
            if (favoriteResult.action == FavoriteAction.ADD) {
                ToastUtil.show(fragment.resources.getString(R.string.app_favorite_add_success))
            } else {
                ToastUtil.show(fragment.resources.getString(R.string.app_favorite_remove_success))
            }
            // The menu receives true only for ADD; every other action, removal included, is passed
            // as false.
            fragment.popMenuManager.updateFavorite(favoriteResult.action == FavoriteAction.ADD)
        }
    }
}

/*
 * Holds the LiveData behind the trader order screens and fires CopyTradingApi requests to fill
 * them. Each request builds its service through ApiClientHolder, moves results to the main thread
 * with ObsResultWithMain, and subscribes an observer from AutoDisposViewModel that writes into one
 * LiveData. Paging for loadOrders is kept in pageState, which the same call both reads to choose
 * the next page and hands to createRhObserver for updating.
 */
package io.garvotix.exchange.trading.copytrading.trader.order

import androidx.lifecycle.MutableLiveData
import app.account2.AccountStore
import app.api.CopyTradingApi
import app.datastate.DataResult
import app.datastate.FlagResult
import app.callback2.ActionConsumer
import app.network.ApiClientHolder
import io.garvotix.exchange.base.entity.FQPage
import io.garvotix.exchange.base.entity.RhPageResult
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper

class TraderOrderListViewModel : AutoDisposViewModel() {

    val historyLiveData = MutableLiveData<Any>()
    val currentOrdersLiveData = MutableLiveData<Any>()
    val resultLiveData = MutableLiveData<Any>()
    /**
     * Starts as FlagResult(true); after a page load, its data holds the last page object, which
     * loadOrders reads to work out the next page.
     */
    val pageState = MutableLiveData(FlagResult<Any>(true))
    val cancelLiveData = MutableLiveData<Any>()
    val closeLiveData = MutableLiveData<Any>()
    val cancelAllLiveData = MutableLiveData<Any>()

    /** The trader's detail (DataResult of TraderInfoDetail). */
    val traderInfo = MutableLiveData<DataResult<*>>()

    /** The trader's preferred futures (DataResult of a TraderPreferenceEntity list). */
    val preferenceLiveData = MutableLiveData<Any>()

    /** The trader's current copy-trading positions. */
    val positionData = MutableLiveData<Any>()

    fun loadCurrentOrders() {
        // A logged-out user gets no request, and currentOrdersLiveData keeps whatever value it
        // already had.
        if (!AccountStore.instance.isLoggedIn){
            return
        }
        ApiClientHolder.createService(CopyTradingApi::class.java)
            .followerConfig
            // Stored under "app_follower_config" before results move to the main thread.
            .doOnNext(ActionConsumer(16))
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver<Any>(currentOrdersLiveData))
    }

    /** Loads the trader's detail into traderInfo. */
    fun loadTraderInfo(traderId: String) {
        // Unlike loadCurrentOrders, this runs without a login check.
        ApiClientHolder.createService(CopyTradingApi::class.java)
            .getTraderInfo(traderId)
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver<Any>(traderInfo))
    }

    fun cancelOrder(orderId: String) {
        ApiClientHolder.createService(CopyTradingApi::class.java)
            .getTraderInfo(orderId)
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver<Any>(cancelAllLiveData))
    }

    fun loadOrders(
        isRefresh: Boolean,
        traderId: String?,
        linkId: Int?,
        pswitch: String
    ) {
        // A refresh always asks for page 1. Otherwise the stored page object supplies nextPage(),
        // and data of any other type restarts at 1. The !! throws if pageState has been set to
        // null.
        val pageIndex = if (isRefresh) 1 else {
            when (val ext = pageState.value!!.data) {
                is RhPageResult<*> -> ext.nextPage()
                is FQPage<*> -> ext.nextPage()
                else -> 1
            }
        }
        // A logged-out user is sent under the fixed group "17" instead of an account group id.
        var accountGroup = if (AccountStore.instance.isLoggedIn){
            AccountStore.getAccountGroupId()
        }else{
            "17"
        }
       // A null linkId uses the account group id even when logged out, and a linkId such as 42 is
       // sent as "42".
       val accountId = if (linkId == null) {
            AccountStore.getAccountGroupId()
        } else {
           linkId.toString()
        }
        ApiClientHolder.createService(CopyTradingApi::class.java)
            .getTraderOrderHistory(accountGroup,traderId, pageIndex,accountId,pswitch)
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createRhObserver<Any>(isRefresh, pageState))
    }

}

package io.garvotix.exchange.trading.copytrading.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.CopyTradingApi
import app.datastate.DataResult
import app.datastate.FlagResult
import app.display.JsonBodyUtils
import app.network.ApiClientHolder
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.trading.copytrading.trader.setting.FollowerOrderSettingActivity
import io.garvotix.exchange.utils.RxSchedulersHelper

class CopyTradingViewModel : AutoDisposViewModel() {

    val traderDetail = MutableLiveData<Any>()
    val traderPositions = MutableLiveData<Any>()
    val followResult = MutableLiveData<Any>()
    val orderHistory = MutableLiveData<Any>()
    val profitSummary = MutableLiveData<Any>()
    val followerSettings = MutableLiveData<Any>()
    val traderList = MutableLiveData<Any>()
    val stopSettings = MutableLiveData<Any>()
    val errorMessage = MutableLiveData<FollowerOrderSettingActivity.FollowSettingParams>()

    /** Number of traders the follower copies; the "my traders" tab shows it. */
    val followerMyTraderNum = MutableLiveData<Int>()

    /** Pages of the traders the follower copies (FlagResult of RhPageResult). */
    val followedTraders = MutableLiveData<Any>()

    /** The follow info of one trader, reloaded after its settings change. */
    val followInfo = MutableLiveData<Any>()

    /**
     * A null followAsset is left out of the body entirely, while the optional fields below are
     * still sent as empty strings.
     */
    fun loadTraderDetail(traderId: String) {
        ApiClientHolder.createService(CopyTradingApi::class.java)
            .getFollowInfo(traderId)
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver<Any>(traderDetail))
    }

    fun submitFollowSettings(params: FollowerOrderSettingActivity.FollowSettingParams) {
        // An empty DataResult is posted before the call starts, so followResult observers receive
        // a value ahead of the server reply.
        followResult.value = DataResult<Any>()
        val request = HashMap<String, String>()
        params.followAsset?.let { request["followAsset"] = it }
        // Default follow fund when none was entered
        request["followFund"] = if (params.followFund.isNullOrEmpty()) "10000" else params.followFund!!
        request["followLimit"] = params.followLimit ?: ""
        request["stopProfit"] = params.stopProfit ?: ""
        request["stopLoss"] = params.stopLoss ?: ""
        // traderId and followType are non-null and always present in the request.
        request["traderId"] = params.traderId
        request["followType"] = params.followType
        request["followRate"] = params.followRate ?: ""

        ApiClientHolder.createService(CopyTradingApi::class.java)
            .followTrader(JsonBodyUtils.createJson(request))
            .compose(RxSchedulersHelper.io_main())
            .subscribe(createObserver<Any>(followResult))
    }

    /**
     * Cancels following the trader; the server closes the positions copied from that trader. The
     * result goes to traderPositions.
     */
    fun closeTrading(traderId: String) {
        val request = HashMap<String, String>()
        request["traderId"] = traderId
        ApiClientHolder.createService(CopyTradingApi::class.java)
            .unfollowTrader(JsonBodyUtils.createJson(request))
            .compose(RxSchedulersHelper.io_main())
            .subscribe(createObserver<Any>(traderPositions))
    }

    /** Reloads the follow info of the trader into followInfo. */
    fun refreshFollowInfo(traderId: String) {
        ApiClientHolder.createService(CopyTradingApi::class.java)
            .getFollowInfo(traderId)
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver<Any>(followInfo))
    }

    /** Loads a page (1-based) of the traders the follower copies into followedTraders. */
    fun loadFollowedTraders(page: Int, isRefresh: Boolean) {
        followedTraders.value = FlagResult<Any>(isRefresh)
        ApiClientHolder.createService(CopyTradingApi::class.java)
            .getFollowedTraders(page)
            .compose(RxSchedulersHelper.ObsRhResultWithMain())
            .subscribe(createRhObserver<Any>(isRefresh, followedTraders))
    }

    /** Loads the follower's totals (deposit and profit) into profitSummary. */
    fun loadFollowerInfo() {
        ApiClientHolder.createService(CopyTradingApi::class.java)
            .getFollowerInfo()
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver<Any>(profitSummary))
    }

}

package io.garvotix.exchange.trading.copytrading.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.CopyTradingApi
import app.datastate.DataResult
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
    val errorMessage = MutableLiveData<Any>()

    /**
     * A null followAsset is left out of the body entirely, while the optional fields below are
     * still sent as empty strings.
     */
    fun loadTraderDetail(traderId: String) {
        ApiClientHolder.createService(CopyTradingApi::class.java)
            .getFollowInfo(traderId)
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver(traderDetail))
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
            .followTrader(JsonBodyUtils.fromHashMap(request))
            .compose(RxSchedulersHelper.io_main())
            .subscribe(createObserver(followResult))
    }

}

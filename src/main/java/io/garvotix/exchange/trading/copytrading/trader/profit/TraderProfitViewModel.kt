/*
 * Loads a trader's profit list page by page and publishes its state through LiveData.
 * requestProfits posts a FlagResult carrying the refresh flag and resets pageIndex to 1 on
 * refresh. It then requests the current page with the device time zone ID. Each emitted result
 * first advances pageIndex through PageIncrementConsumer and then reaches the observer from
 * createRhObserver.
 */
package io.garvotix.exchange.trading.copytrading.trader.profit

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.CopyTradingApi
import app.datastate.FlagResult
import app.network.ApiClientHolder
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import java.util.TimeZone

class TraderProfitViewModel : AutoDisposViewModel() {

    val dataLiveData = MutableLiveData<Any>()
    val errorLiveData = MutableLiveData<Any>()
    val loadStateLiveData = MutableLiveData<Any>()
    val refreshLiveData = MutableLiveData<Any>()

    var pageIndex = 1
    var pageSize = 1

    fun requestProfits(userId: String?, isRefresh: Boolean) {
        loadStateLiveData.setValue(FlagResult<Any>(isRefresh))
        if (isRefresh) {
            pageIndex = 1
        }
        val api = ApiClientHolder.createService(CopyTradingApi::class.java)
        // pageIndex is read when the call is built, so a second request made before the first one
        // emits asks for the same page.
        val single = api.getProfitList(userId, pageIndex, getTimeZoneId())
        single.compose(RxSchedulersHelper.ObsRhResultWithMain())
            .doOnNext(PageIncrementConsumer(this, 1))
            .subscribe(createRhObserver(isRefresh, loadStateLiveData))
    }

    companion object {
        // Logs and returns the ID of the device's default time zone
        fun getTimeZoneId(): String {
            val localZone: TimeZone = TimeZone.getDefault()
            val id: String = localZone.getID()
            Log.e("zone", "zone:$id")
            return id
        }
    }
}

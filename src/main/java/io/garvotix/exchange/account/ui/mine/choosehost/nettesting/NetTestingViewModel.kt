/*
 * Probes how fast a host answers: handReqInfo joins the host with the first entry of apiPaths,
 * posts a pending ReqResult and enqueues the call on one shared OkHttpClient, whose
 * RequestCallback later posts the outcome to the same LiveData the caller passed in.
 */
package io.garvotix.exchange.account.ui.mine.choosehost.nettesting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class NetTestingViewModel : AutoDisposViewModel() {

    // □ apis
    private val apiPaths = arrayOf(
        "api/t/v3/market/symbols-summary",
        "api/r/v1/products/android",
    )

    val results : MutableLiveData<Any> = MutableLiveData()

    // <editor-fold desc="★ API live data">

    private val client = OkHttpClient.Builder().build()

    val api1Live : MutableLiveData<ReqResult> = MutableLiveData()
    val api2Live : MutableLiveData<ReqResult> = MutableLiveData()
    val api3Live : MutableLiveData<ReqResult> = MutableLiveData()

    fun handReqInfo(host: String, reqLive: MutableLiveData<ReqResult>) {
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                var apiHost = host
                // The path has no leading slash, so the host must already end with one or the two
                // parts run together.
                val url = apiHost + apiPaths[0]

                val request = Request.Builder()
                    .url(url)
                    .build()

                val startTime = System.currentTimeMillis()

                // Status 0 and elapsed 0 mark the request as started, and postValue is needed
                // because this runs on an IO thread.
                reqLive.postValue(ReqResult(host, 0, 0, null))

                client.newCall(request).enqueue(RequestCallback(reqLive, host, startTime))
            }
        }
    }

    // </editor-fold>
}

/*
 * Reports an OkHttp call's outcome as a ReqResult posted from the network thread to the given
 * LiveData, timed from the caller's startTime.
 */
package io.garvotix.exchange.account.ui.mine.choosehost.nettesting

import androidx.lifecycle.MutableLiveData
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.io.use

class RequestCallback(
    private val liveData: MutableLiveData<ReqResult>,
    private val host: String,
    private val startTime: Long,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        liveData.postValue(ReqResult(host, -1, 0, e))
    }

    override fun onResponse(call: Call, response: Response) {
        // Any HTTP status counts as answered, and the time is taken when headers arrive, before
        // the body is read.
        val spendTime = System.currentTimeMillis() - startTime
        liveData.postValue(
            ReqResult(
                host, 1, spendTime,
                null
            )
        )

        response.body.use { it!!.source().readUtf8() }
    }
}

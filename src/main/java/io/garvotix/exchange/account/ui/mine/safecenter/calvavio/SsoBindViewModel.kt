/*
 * View model that keeps three LiveData streams for external sign-in bindings: current bindings,
 * unbind results and bind-login results. The last is filled by AccountConnectionsBottomDialog.
 * Each request method first resets its stream to an empty DataResult, then makes an API call on
 * the io_main schedulers and subscribes an observer from createObserver that writes into that
 * stream.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.calvavio

import androidx.lifecycle.MutableLiveData

import app.datastate.DataResult
import app.display.JsonBodyUtils
import app.network.ApiClientHolder
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper

class SsoBindViewModel : AutoDisposViewModel() {

    /**
     * lazy creates each stream on first access and then returns the same instance, so all
     * observers and requests share it.
     */
    val calvaVioBindInfoLiveData by lazy { MutableLiveData<DataResult<CalvaVioBindEntity>>() }
    val calvaVioUnbindLiveData by lazy { MutableLiveData<DataResult<Any>>() }
    val calvaVioBindLoginLiveData by lazy { MutableLiveData<DataResult<Any>>() }

    fun loadBindInfo() {
        val state = calvaVioBindInfoLiveData
        state.value = DataResult()
        ApiClientHolder.getService().getCalvaVioBindInfo()
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(createObserver(state))
    }

    fun unbindAccount(brand: Int) {
        val state = calvaVioUnbindLiveData
        state.value = DataResult()
        // For example, brand 2 produces a body containing brand = 2 as the single field.
        val params = hashMapOf("brand" to brand)
        ApiClientHolder.getService()
            .unbindCalvaVio(JsonBodyUtils.createJson(params))
            .compose(RxSchedulersHelper.io_main())
            .subscribe(createObserver(state))
    }
}

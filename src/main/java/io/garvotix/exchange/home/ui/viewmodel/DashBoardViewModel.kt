package io.garvotix.exchange.home.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.datastate.DataResult
import app.datastate.UpdateResult
import app.dialog.BaseObserver
import app.network.ApiClientHolder
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.main.entitiy.UpdateEntity
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.disposables.Disposable

/**
 * The home page's data: banners and announcements (BannerFragment, filled from cache first and
 * then from the network), the app version check and the maintenance notice (BaseHomeFragment).
 */
class DashBoardViewModel : AutoDisposViewModel() {

    /** DataResult of the banner list (HomeBannerEntity). */
    @JvmField
    val bannerData = MutableLiveData<DataResult<List<*>>>()

    /** DataResult of the announcement list (Announcment). */
    @JvmField
    val announcementData = MutableLiveData<DataResult<List<*>>>()

    /** UpdateResult of the version check. */
    @JvmField
    val versionData = MutableLiveData<UpdateResult>()

    /** DataResult holding the BaseHttpResult of the maintenance tips. */
    @JvmField
    val maintenanceData = MutableLiveData<DataResult<*>>()

    private var updateDialogShown = false

    /** Loads the market lists the home page shows; refresh reloads data already shown. */
    fun loadInitData(refresh: Boolean) {
        BMApplication.instance.marketAllViewModel.loadMarkets(refresh)
    }

    /** GET /api/s/v1/app/tips for this app version. */
    fun loadMaintenanceInfo() {
        ApiClientHolder.getService().getMaintenanceTips(FROM_APP, APP_VERSION)
            .compose(RxSchedulersHelper.io_main())
            .subscribe(createObserver<Any>(maintenanceData))
    }

    fun setUpdateDialogShown(shown: Boolean) {
        updateDialogShown = shown
    }

    fun isUpdateDialogShown(): Boolean = updateDialogShown

    /**
     * The version check's answer goes into versionData as an UpdateResult (what its observer
     * reads); every other LiveData gets the shared DataResult form.
     */
    override fun <T> createObserver(result: MutableLiveData<out T>): BaseObserver {
        // Written through this typed reference: after the identity check below the compiler would
        // narrow versionData itself to the caller's MutableLiveData<out T>.
        val versionTarget: MutableLiveData<UpdateResult> = versionData
        if ((result as Any) !== versionTarget) {
            return super.createObserver<T>(result)
        }
        return object : BaseObserver() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDispos(d)
            }

            override fun onSuccess(t: Any) {
                @Suppress("UNCHECKED_CAST")
                val http = t as BaseHttpResult<UpdateEntity>
                val entity = http.data
                versionTarget.value = if (http.isSuccess && entity != null) {
                    UpdateResult(entity, false)
                } else {
                    UpdateResult(http.code, http.message, false)
                }
            }

            override fun onFailure(code: Int, msg: String) {
                versionTarget.value = UpdateResult(code, msg, false)
            }
        }
    }

    companion object {
        /** The "from" value of the tips call: this Android app. */
        const val FROM_APP = "android"
        const val APP_VERSION = "1.0.9"
    }
}

package io.garvotix.exchange.account.ui.mine.kyc.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account2.AccountStore
import app.api.AuthReferralApi
import app.datastate.DataResult
import app.display.JsonBodyUtils
import app.network.ApiClientHolder
import com.google.gson.Gson
import io.garvotix.exchange.account.entity.UserKyc
import io.garvotix.exchange.account.ui.mine.kyc.entity.CompanyInfo
import io.garvotix.exchange.account.ui.mine.kyc.entity.IdTypeResult
import io.garvotix.exchange.account.ui.mine.kyc.entity.IxrerexSignature
import io.garvotix.exchange.account.ui.mine.kyc.entity.Sdk
import io.garvotix.exchange.account.ui.mine.kyc.fragment.GT4Result
import io.garvotix.exchange.account.ui.mine.kyc.fragment.IDFaceAuthParams
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper

/**
 * State of the KYC screens (KYCActivity and its pages, Kyc1AuthActivity, Kyc1SuccessActivity):
 * the user's KYC info (GET /api/a/v1/auth/kyc/info), the level-1 form (POST /api/a/v1/auth/kyc/level1,
 * ID types from GET /api/a/v1/auth/kyc/auto-kyc/idType), the company KYC (GET /api/e/v1/entity-kyc)
 * and the liveness step: the Ixrerex SDK token (GET /api/a/v1/auth/kyc/auto-kyc-v2/signature) and
 * the report of a finished liveness run (POST /api/a/v1/auth/kyc/auto-kyc/app/callback).
 */
class UserAuthenticationViewModel : AutoDisposViewModel() {

    /** Captcha results for the liveness step; status 0 asks for the SDK token. */
    val x = MutableLiveData<GT4Result>()

    /** The SDK token for the liveness screen, or the failure that stopped it. */
    val u = MutableLiveData<Result<Sdk>>()

    /** DataResult of UserKyc. */
    val kycInfoLiveData = MutableLiveData<DataResult<UserKyc>>()

    /** The ID type picked in the level-1 form; idType "-1" means none. */
    val idTypeLiveData = MutableLiveData<IdTypeResult>()

    /** DataResult of the ID types accepted for the chosen country. */
    val idTypesLiveData = MutableLiveData<DataResult<ArrayList<String>>>()

    /** DataResult of the level-1 submission. */
    val submitKyc1LiveData = MutableLiveData<DataResult<Map<String, String>>>()

    /** DataResult of CompanyInfo. */
    val companyKycInfoLiveData = MutableLiveData<DataResult<CompanyInfo>>()

    /** DataResult of IxrerexSignature (Kyc1SuccessActivity's token request). */
    val sdkTokenLiveData = MutableLiveData<DataResult<IxrerexSignature>>()

    /** DataResult of the liveness report. */
    val idFaceSubmitLiveData = MutableLiveData<DataResult<Any>>()

    private val api: AuthReferralApi
        get() = ApiClientHolder.createService(AuthReferralApi::class.java)

    /** Reloads the user's KYC info; it is cached in the account store like the home page's copy. */
    fun loadAuthInfo() {
        kycInfoLiveData.value = DataResult()
        addDispos(
            api.getKycInfo()
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .doOnNext { AccountStore.getStorage().encode("userKyc", it as UserKyc) }
                .compose(RxSchedulersHelper.io_main())
                .subscribe(
                    { kycInfoLiveData.value = DataResult(it as UserKyc) },
                    { kycInfoLiveData.value = DataResult(-1, it.message) },
                )
        )
    }

    /** Loads the ID types accepted for [country] (its code). */
    fun loadIdTypes(country: String) {
        idTypesLiveData.value = DataResult()
        api.getAutoKycIdTypes(country)
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(createObserver<Any>(idTypesLiveData))
    }

    fun getCompanyKycInfo() {
        companyKycInfoLiveData.value = DataResult()
        api.getCompanyKycInfo()
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(createObserver<Any>(companyKycInfoLiveData))
    }

    /** Asks for the Ixrerex signature; the answer goes to sdkTokenLiveData. */
    fun requestSdkToken() {
        sdkTokenLiveData.value = DataResult()
        api.getIxrerexSignature()
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(createObserver<Any>(sdkTokenLiveData))
    }

    /**
     * Called once the captcha passed. The signature endpoint takes no captcha fields, so [validate]
     * is not sent; the SDK token of the signature goes to [u].
     */
    fun sendIxrerexKycPermission(validate: Map<String, String>) {
        addDispos(
            api.getIxrerexSignature()
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(
                    { u.value = Result.success(Sdk((it as IxrerexSignature).sdkToken)) },
                    { u.value = Result.failure(it) },
                )
        )
    }

    /** Reports a finished liveness run to the server, then reloads the KYC info. */
    fun sendIdFaceKycSubmit(params: IDFaceAuthParams) {
        idFaceSubmitLiveData.value = DataResult()
        addDispos(
            api.submitAutoKycCallback(JsonBodyUtils.getJsonRequestBody(Gson().toJson(params)))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(
                    {
                        if (it.isSuccess) {
                            idFaceSubmitLiveData.value = DataResult(Any())
                            loadAuthInfo()
                        } else {
                            idFaceSubmitLiveData.value = DataResult(it.code, it.errorMsg)
                        }
                    },
                    { idFaceSubmitLiveData.value = DataResult(-1, it.message) },
                )
        )
    }
}

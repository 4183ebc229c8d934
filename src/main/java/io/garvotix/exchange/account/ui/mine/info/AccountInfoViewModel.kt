package io.garvotix.exchange.account.ui.mine.info

import androidx.lifecycle.MutableLiveData
import app.account2.AccountStore
import app.api.AccountApi
import app.api.AuthReferralApi
import app.api.CopyTradingApi
import app.datastate.DataResult
import app.display.JsonBodyUtils
import app.network.ApiClientHolder
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.trading.copytrading.entity.TraderApplyStatus
import io.garvotix.exchange.trading.copytrading.entity.TraderSignStatus
import io.garvotix.exchange.utils.RxSchedulersHelper

/**
 * Account info screen: user info, copy-trading trader state, trader nickname and sign (declaration)
 * with their review status. Shared by AccountInfoActivity and its two edit dialogs (activity scope).
 */
class AccountInfoViewModel : AutoDisposViewModel() {
    val traderStatus = MutableLiveData<DataResult<TraderApplyStatus>>()
    val userInfo = MutableLiveData<DataResult<User>>()
    val signStatus = MutableLiveData<DataResult<TraderSignStatus>>()
    val nickNameStatus = MutableLiveData<DataResult<TraderSignStatus>>()
    val signResult = MutableLiveData<DataResult<Any>>()
    val nickNameResult = MutableLiveData<DataResult<Any>>()

    /** A trader is an approved or active copy-trading applicant. */
    fun isTrader(): Boolean = traderStatus.value?.data?.isTrader == true

    /** Traders carry a second, English nickname. */
    fun hasEnNickname(): Boolean = isTrader()

    fun loadTraderStatus() {
        traderStatus.value = DataResult()
        ApiClientHolder.createService(CopyTradingApi::class.java).getTraderApplyStatus()
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver<DataResult<TraderApplyStatus>>(traderStatus))
    }

    /** Reloads the user and stores it, so the header and the Mine page show the new name. */
    fun refreshUserInfo() {
        ApiClientHolder.createService(AccountApi::class.java).getUserInfo()
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .doOnNext { user: User? -> if (user != null) AccountStore.instance.saveUser(user) }
            .subscribe(createObserver<DataResult<User>>(userInfo))
        if (isTrader()) {
            loadNickNameStatus()
        }
    }

    fun loadSignStatus() {
        ApiClientHolder.createService(CopyTradingApi::class.java).getDeclarationStatus()
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver<DataResult<TraderSignStatus>>(signStatus))
    }

    fun refreshSignature() = loadSignStatus()

    fun loadNickNameStatus() {
        ApiClientHolder.createService(CopyTradingApi::class.java).getNicknameStatus()
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver<DataResult<TraderSignStatus>>(nickNameStatus))
    }

    /**
     * Traders submit the nickname and the English one for review (copy-trading nickname); other
     * accounts set their user name (PUT api/a/v1/auth/user/username), stored with the returned user.
     */
    fun updateNickName(nickName: String, nickNameEn: String?) {
        if (nickNameResult.value?.isLoading == true) return
        nickNameResult.value = DataResult()
        if (isTrader()) {
            val params = LinkedHashMap<String, Any>()
            params["nickName"] = nickName
            if (nickNameEn != null) params["nickNameEn"] = nickNameEn
            ApiClientHolder.createService(CopyTradingApi::class.java)
                .updateNickname(JsonBodyUtils.createJson(params))
                .compose(RxSchedulersHelper.ObsResultWithMain<Any>())
                .subscribe(createObserver<Any>(nickNameResult))
        } else {
            val params = LinkedHashMap<String, Any>()
            params["username"] = nickName
            ApiClientHolder.createService(AuthReferralApi::class.java)
                .updateUsername(JsonBodyUtils.createJson(params))
                .compose(RxSchedulersHelper.ObsResultWithMain<User>())
                .doOnNext { user: User? -> if (user != null) AccountStore.instance.saveUser(user) }
                .subscribe(createObserver<Any>(nickNameResult))
        }
    }
}

/*
 * Routes clicks from many account, balance, market, chart and dialog screens through one
 * View.OnClickListener, where the constructor's kind picks the action and target is the screen
 * object that action runs on. onClick maps kind to a private handler, and each handler casts
 * target to the single type it expects. The registration-code and password handlers each build a
 * parameter map, encrypt part of it with EncryptionUtil, and send it through an AuthReferralApi
 * service from ApiClientHolder. The remaining handlers close screens or dialogs, open other
 * screens, toggle views, or clear stored search history.
 */
package app.account3

import app.analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import app.api.AuthReferralApi
import safecenter.updatepwd.UpdatePwdCallback
import consumers.ResultConsumer
import app.datastate.DataResult
import app.callback.StringUtils2
import io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.fragment.UpdatePwdFragment
import io.garvotix.exchange.account.ui.regist.RegisterVerifyActivity
import io.garvotix.exchange.account.ui.regist.SsoCreateAccountActivity
import io.garvotix.exchange.account.ui.regist.SsoRegisterLinkAccountActivity
import io.garvotix.exchange.account.ui.regist.fragment.EmailRegisterFragment
import io.garvotix.exchange.account.ui.regist.fragment.EmailRegisterVerifyFragment
import io.garvotix.exchange.account.ui.regist.fragment.PhoneRegisterFragment
import io.garvotix.exchange.account.ui.regist.fragment.PhoneRegisterVerifyFragment
import io.garvotix.exchange.balance.ui.balance.SpotAssetsListFragment
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionCoinListActivity
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionFutureCoinListActivity
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionHistoryActivity
import io.garvotix.exchange.balance.ui.transferfund.TransferAssetTypeActivity
import io.garvotix.exchange.balance.ui.transferfund.TransferTypeActivity
import io.garvotix.exchange.balance.ui.wallet.address.MyErCodeActivity
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressAddActivity
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressManageActivity
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.kline.ui.dradetec.PriceNotificationListActivity
import io.garvotix.exchange.main.MainLauncher
import io.garvotix.exchange.main.dialog.RootDeviceDialog
import io.garvotix.exchange.main.lockactivity.finger.FingerVerifyDialogActivity
import io.garvotix.exchange.main.update.MaintenanceDialogFragment
import io.garvotix.exchange.market.helper.MarketType
import io.garvotix.exchange.market.ui.MarketFragment
import io.garvotix.exchange.market.ui.cash.CashMarketFragment
import io.garvotix.exchange.market.ui.cash.MarketTabFragment
import io.garvotix.exchange.market.ui.dialog.AboutUSDDialogFragment
import io.garvotix.exchange.market.ui.favorite.FavoriteFragment
import io.garvotix.exchange.market.ui.favorite.FavoriteHelpFragment
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryAction
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryManger
import io.garvotix.exchange.market.ui.futures.FutureMarketFragment
import io.garvotix.exchange.market.ui.search.CoinSearchActivity
import io.garvotix.exchange.market.ui.search.SearchHotFragment
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.garvotix.exchange.utils.EncryptionUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.Utils
import io.fubit.exchange.R
import app.kline.listeners.MainDrawPopWindow
import app.kline.listeners.StatusPopMenu
import ui.login.listeners.LoginLauncher
import app.network.ApiClientHolder
import app.register.RegisterObserver
import app.display.JsonBodyUtils
import app.account2.AccountStore
import java.util.Locale

/**
 * Shared click listener: [kind] selects which screen action runs on [target].
 */
class ClickRouter(val target: Any, val kind: Int) : android.view.View.OnClickListener {
    /**
     * Each kind from 0 to 28 has its own handler, and any other value, negatives included, falls
     * to the ToolTipsDialogFragment handler. Kind and target must be paired when the router is
     * built: a target of the wrong type makes the handler's cast throw ClassCastException on
     * click.
     */
    override fun onClick(v: android.view.View) {
        when (kind) {
            0 -> onClick_UpdatePwdFragment_0(target)
            1 -> onClick_1(target)
            2 -> onClick_2(target)
            3 -> onClick_3(target)
            4 -> onClick_4(target)
            5 -> onClick_5(target)
            6 -> onClick_6(target)
            7 -> onClick_7(target)
            8 -> onClick_8(target)
            9 -> onClick_9(target)
            10 -> onClick_10(target)
            11 -> onClick_11(target)
            12 -> onClick_12(target)
            13 -> onClick_13(target)
            14 -> onClick_14(target)
            15 -> onClick_15(target)
            16 -> onClick_16(target)
            17 -> onClick_17(target)
            18 -> onClick_18(target)
            19 -> onClick_19(target)
            20 -> onClick_20(target)
            21 -> onClick_21(target)
            22 -> onClick_22(target)
            23 -> onClick_23(target)
            24 -> onClick_24(target)
            // Kinds 25 and 26 also get the clicked view; kind 26 accepts it but never passes it
            // on.
            25 -> onClick_25(target, v)
            26 -> onClick_26(target, v)
            27 -> onClick_27(target)
            28 -> onClick_28(target)
            else -> onClick_29(target)
        }
    }

    /**
     * Checks that the old password field is not empty, then asks the server to verify it. Nothing
     * is sent if the field is empty; the field shows the empty-password error instead. Otherwise
     * the field's help text is restored and a verifyPassword request is sent, with the result
     * handled by UpdatePwdCallback with code 0.
     */
    private fun onClick_UpdatePwdFragment_0(target: Any) {
        val _f = target as UpdatePwdFragment
        val passwordValid: Boolean
        val passwordEmpty =
            TextUtils.isEmpty(_f.binding.oldPwdInput.text)
        if (passwordEmpty) {
            _f.binding.oldPwdInput.showError(
                _f.getString(R.string.app_login_password_is_empty)
            )
            passwordValid = false
        } else {
            _f.binding.oldPwdInput.updateHelpText()
            passwordValid = true
        }
        if (passwordValid) {
            val viewModel = _f.viewModel
            val passwordView = _f.binding.oldPwdInput
            val passwordText = passwordView.text
            // primaryResult is given a new empty DataResult before the request is built and sent.
            viewModel.primaryResult.value = DataResult<Any?>()
            val paramsMap = HashMap<String, String>()
            paramsMap["hashedPwd"] = EncryptionUtil.getMD5Hash(
                StringUtils2.builderOf(passwordText)
                    .append(
                        AccountStore.instance.user.getEmailOrPhone().lowercase(Locale.ROOT)
                    )
                    .toString()
            )
            // If RSA encryption throws, the stack trace is printed and encryptedPwd is left out of
            // the map; the request is still sent with hashedPwd alone.
            try {
                paramsMap["encryptedPwd"] = EncryptionUtil.rsaEncrypt(passwordText)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ApiClientHolder.createService(
                AuthReferralApi::class.java
            )
                .verifyPassword(JsonBodyUtils.createJson(paramsMap))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(
                    UpdatePwdCallback(
                        viewModel,
                        0
                    )
                )
        }
    }

    private fun onClick_1(target: Any) {
        val _a = target as RegisterVerifyActivity
        Utils.hideKeyBoard(_a)
        _a.finish()
    }

    private fun onClick_2(target: Any) {
        val _a = target as SsoCreateAccountActivity
        _a.finish()
    }

    private fun onClick_3(target: Any) {
        val _a = target as SsoRegisterLinkAccountActivity
        _a.finish()
    }

    /**
     * Toggles the optional referral section and turns the invite arrow to match. Only GONE counts
     * as closed: a VISIBLE or INVISIBLE section takes the else branch and is set to GONE. The
     * arrow turns to -180 degrees when the section opens and back to 0 when it closes, over 200 ms
     * with a decelerating curve.
     */
    private fun onClick_4(target: Any) {
        val _f = target as EmailRegisterFragment
        val locationChange = _f.binding
        if (locationChange.layoutReferralOptional.getVisibility() == android.view.View.GONE) {
            val viewArr = _f.binding
            viewArr.layoutReferralOptional.setVisibility(android.view.View.VISIBLE)
            val viewArr2 = _f.binding
            ViewCompat.animate(viewArr2.ivInviteArrow)
                .setDuration(200L)
                .setInterpolator(android.view.animation.DecelerateInterpolator())
                .rotation(-180.0f)
                .start()
        } else {
            val viewArr = _f.binding
            viewArr.layoutReferralOptional.setVisibility(android.view.View.GONE)
            val viewArr2 = _f.binding
            ViewCompat.animate(viewArr2.ivInviteArrow)
                .setDuration(200L)
                .setInterpolator(android.view.animation.DecelerateInterpolator())
                .rotation(0.0f)
                .start()
        }
    }

    private fun onClick_5(target: Any) {
        val _f = target as EmailRegisterVerifyFragment
        val binding = _f.binding
        val verifyCodeView = binding.verifyCodeView
        val code2 = verifyCodeView.text
        val registerViewModel = _f.registerViewModel
        val sourceImportance = registerViewModel.registerContent.getEmail()
        val registerViewModel2 = _f.registerViewModel
        // registerResult is given a new empty DataResult before the request is sent.
        registerViewModel2.registerResult.value = DataResult<Any?>()
        val paramsMap = HashMap<String, String>()
        paramsMap["email"] = sourceImportance.lowercase(Locale.getDefault())
        // On an encryption failure the stack trace is printed and encryptedCode is missing from
        // the request, which is still sent.
        try {
            paramsMap["encryptedCode"] =
                EncryptionUtil.rsaEncrypt(code2 + sourceImportance)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The response passes through ObsHandHttpResult, then through ResultConsumer(15) in
        // doOnNext, before RegisterObserver with code 5 receives it.
        ApiClientHolder.createService(
            AuthReferralApi::class.java
        )
            .verifyEmailRegisterCode(JsonBodyUtils.createJson(paramsMap))
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .doOnNext(ResultConsumer(15))
            .subscribe(
                RegisterObserver(
                    registerViewModel2,
                    5
                )
            )
        // The loading state is posted on verifyCodeState after subscribe has been called.
        val registerViewModel3 = _f.registerViewModel
        io.garvotix.exchange.utils.CommonHelpers.postLoading(registerViewModel3.verifyCodeState)
    }

    /**
     * Same referral toggle as the email form: only GONE opens the section and turns the arrow to
     * -180 degrees, and any other visibility closes it and turns the arrow back to 0.
     */
    private fun onClick_6(target: Any) {
        val _f = target as PhoneRegisterFragment
        val binding = _f.binding
        if (binding.layoutReferralOptional.getVisibility() == android.view.View.GONE) {
            val viewArr = _f.binding
            viewArr.layoutReferralOptional.setVisibility(android.view.View.VISIBLE)
            val viewArr2 = _f.binding
            ViewCompat.animate(viewArr2.ivInviteArrow)
                .setDuration(200L)
                .setInterpolator(android.view.animation.DecelerateInterpolator())
                .rotation(-180.0f)
                .start()
        } else {
            val viewArr = _f.binding
            viewArr.layoutReferralOptional.setVisibility(android.view.View.GONE)
            val viewArr2 = _f.binding
            ViewCompat.animate(viewArr2.ivInviteArrow)
                .setDuration(200L)
                .setInterpolator(android.view.animation.DecelerateInterpolator())
                .rotation(0.0f)
                .start()
        }
    }

    /**
     * Sends the typed phone verification code for checking. Phone and dial code are sent as
     * stored, and the encrypted text is code + dialCode + phone. For example, code "123456", dial
     * code "+1" and phone "5550100" encrypt "123456+15550100". This handler does not reset
     * registerResult before sending, and its RegisterObserver uses code 0.
     */
    private fun onClick_7(target: Any) {
        val _f = target as PhoneRegisterVerifyFragment
        val binding = _f.binding
        val verifyCodeView = binding.verifyCodeView
        val code2 = verifyCodeView.text
        val registerViewModel = _f.registerViewModel
        val phone = registerViewModel.registerContent.getPhone()
        val registerViewModel2 = _f.registerViewModel
        val dialCode = registerViewModel2.registerContent.getDialCode()
        val registerViewModel3 = _f.registerViewModel
        val paramsMap = HashMap<String, String>()
        paramsMap["phone"] = phone
        paramsMap["dialCode"] = dialCode
        // As in the email handler, an encryption exception is printed and the request goes out
        // without encryptedCode.
        try {
            paramsMap["encryptedCode"] =
                EncryptionUtil.rsaEncrypt(code2 + dialCode + phone)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // ResultConsumer(16) runs in doOnNext after ObsHandHttpResult and before the observer.
        ApiClientHolder.createService(AuthReferralApi::class.java)
            .verifyPhoneRegisterCode(JsonBodyUtils.createJson(paramsMap))
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .doOnNext(ResultConsumer(16))
            .subscribe(
                RegisterObserver(
                    registerViewModel3,
                    0
                )
            )
        // The loading state is posted on verifyCodeState after the subscription call.
        val registerViewModel4 = _f.registerViewModel
        io.garvotix.exchange.utils.CommonHelpers.postLoading(registerViewModel4.verifyCodeState)
    }

    private fun onClick_8(target: Any) {
        val _f = target as SpotAssetsListFragment
        // Opens the transaction history screen from the fragment's host activity, with empty
        // strings for both extra arguments.
        TransactionHistoryActivity.start(
            _f.activity,
            "",
            ""
        )
    }

    private fun onClick_9(target: Any) {
        val _a = target as TransactionCoinListActivity
        Utils.hideKeyBoard(_a)
        _a.finish()
    }

    private fun onClick_10(target: Any) {
        val _a = target as TransactionFutureCoinListActivity
        Utils.hideKeyBoard(_a)
        _a.finish()
    }

    private fun onClick_11(target: Any) {
        val _a = target as TransferAssetTypeActivity
        _a.finish()
    }

    private fun onClick_12(target: Any) {
        val _a = target as TransferTypeActivity
        _a.finish()
    }

    private fun onClick_13(target: Any) {
        val _a = target as MyErCodeActivity
        _a.finish()
    }

    /**
     * Opens the add-address screen. The parent asset code comes from the launching intent's
     * "parent_asset_code" extra, which is null if that extra was never set. The asset code and
     * chain type come from the manage screen's own fields.
     */
    private fun onClick_14(target: Any) {
        val _a = target as WithdrawAddressManageActivity
        WithdrawAddressAddActivity.start(
            _a,
            _a.intent.getStringExtra("parent_asset_code"),
            _a.assetCode,
            _a.chainType
        )
    }

    /**
     * Clears one stored search history, then reloads the coin list. The deposit history is cleared
     * only when fromPage is FROM_DEPOSIT; every other fromPage clears the withdraw history.
     */
    private fun onClick_15(target: Any) {
        val _a = target as CoinListActivity
        val searchHistoryManger =
            SearchHistoryManger.getInstance()
        val entry: SearchHistoryAction
        if (_a.fromPage === CoinListActivity.FromPage.FROM_DEPOSIT) {
            entry = SearchHistoryAction.DEPOSIT_SEARCH_HISTORY
        } else {
            entry = SearchHistoryAction.WITHDRAW_SEARCH_HISTORY
        }
        searchHistoryManger.removeAllSearchResult(entry)
        _a.reload()
    }

    /**
     * Closes the main-draw popup through the owning activity by passing false.
     */
    private fun onClick_16(target: Any) {
        val menu = target as MainDrawPopWindow
        val kLinePopupController = menu.activity
        kLinePopupController.toggleMainDrawPopup(false)
    }

    /**
     * Closes the time popup through the owning activity by passing false.
     */
    private fun onClick_17(target: Any) {
        val menu = target as StatusPopMenu
        val kLinePopupController = menu.activity
        kLinePopupController.toggleTimePopup(false)
    }

    private fun onClick_18(target: Any) {
        val _a = target as PriceNotificationListActivity
        Utils.hideKeyBoard(_a)
        _a.finish()
    }

    private fun onClick_19(target: Any) {
        val _f = target as RootDeviceDialog
        _f.dismiss()
    }

    /**
     * Logs the account out before the login screen is started, then finishes the fingerprint
     * activity.
     */
    private fun onClick_20(target: Any) {
        val _a = target as FingerVerifyDialogActivity
        AccountStore.instance.logout()
        LoginLauncher.startLogin(_a)
        _a.finish()
    }

    /**
     * A forced maintenance notice dismisses the dialog and also finishes its host activity; a
     * non-forced one only dismisses the dialog. The !! throws if the fragment has no activity at
     * that point.
     */
    private fun onClick_21(target: Any) {
        val _f = target as MaintenanceDialogFragment
        val maintenanceInfo = _f.maintenanceInfo
        val forced = maintenanceInfo.isForced
        if (forced) {
            _f.dismiss()
            val activity =
                _f.activity
            activity!!.finish()
        } else {
            _f.dismiss()
        }
    }

    /**
     * Opens coin search only when the shared market view model has data; if hasNoData is true, the
     * click does nothing.
     */
    private fun onClick_22(target: Any) {
        val _f = target as MarketFragment
        val bMApplication2 = BMApplication.instance
        val marketAllViewModel = bMApplication2.marketAllViewModel
        val marketEmpty = marketAllViewModel.hasNoData
        if (!marketEmpty) {
            val intent = Intent(
                _f.activity,
                CoinSearchActivity::class.java
            )
            val searchView = _f.binding
            // The tvSearch view is the shared element for the transition under the name "search".
            // The opened screen needs a view with the same transition name for the shared-element
            // animation to link the two.
            val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                _f.requireActivity(),
                searchView.tvSearch,
                "search"
            )
            _f.startActivity(intent, activityOptions.toBundle())
            // Logs an analytics event only after the search screen has been started.
            Analytics.logSimpleEvent("市场搜索按钮点击")
        }
    }

    /**
     * Starts the main screen with "marketType" set to CASH_HOT as a Serializable in the config
     * bundle.
     */
    private fun onClick_23(target: Any) {
        val _f = target as CashMarketFragment
        val activity = _f.requireActivity()
        val bundle = Bundle()
        bundle.putSerializable(
            "marketType",
            MarketType.CASH_HOT
        )
        MainLauncher.startWithConfig(activity, bundle)
    }

    /**
     * Shows the about-USD dialog, passing the market_usd_about_content string under
     * "aboutUsdText". The dialog is added to the fragment's child manager with the tag "usd_d".
     */
    private fun onClick_24(target: Any) {
        val _f = target as MarketTabFragment
        val stringOne = _f.getString(
            R.string.market_usd_about_content
        )
        val bundle = Bundle()
        val aboutUSDDialogFragment =
            AboutUSDDialogFragment()
        bundle.putString("aboutUsdText", stringOne)
        aboutUSDDialogFragment.setArguments(bundle)
        aboutUSDDialogFragment.show(
            _f.getChildFragmentManager(),
            "usd_d"
        )
    }

    private fun onClick_25(target: Any, view: View) {
        (target as FavoriteFragment).onFooterAddClickAction(view)
    }

    private fun onClick_26(target: Any, view: View) {
        (target as FavoriteHelpFragment).addAllButtonClick()
    }

    /**
     * Starts the main screen with "marketType" set to FUTURES_HOT, in the same way as the cash
     * market handler.
     */
    private fun onClick_27(target: Any) {
        val _f = target as FutureMarketFragment
        val bundle = Bundle()
        bundle.putSerializable(
            "marketType",
            MarketType.FUTURES_HOT
        )
        val activity = _f.requireActivity()
        MainLauncher.startWithConfig(activity, bundle)
    }

    /**
     * Clears the market search history, then reloads what the store holds so the list is
     * refreshed. resultLiveData is set to an empty DataResult first. Then the history observable
     * is subscribed through the view model's observer, which is handed that LiveData. The read is
     * started only after the removal call has returned.
     */
    private fun onClick_28(target: Any) {
        val _f = target as SearchHotFragment
        val searchHistoryManger =
            SearchHistoryManger.getInstance()
        SearchHistoryAction.MARKET_SEARCH_HISTORY.also {
            searchHistoryManger.removeAllSearchResult(it)
            val viewModel =
                _f.viewModel
            val dataResultMutableLiveData = viewModel.resultLiveData
            dataResultMutableLiveData.setValue(
                DataResult<Any?>()
            )
            SearchHistoryManger.getInstance().getSearchResultObs(it)
                .subscribe(viewModel.createObserver(dataResultMutableLiveData))
        }
    }

    /**
     * Default branch for any kind outside 0 to 28: dismisses the tooltip dialog.
     */
    private fun onClick_29(target: Any) {
        val _f = target as ToolTipsDialogFragment
        _f.dismiss()
    }
}

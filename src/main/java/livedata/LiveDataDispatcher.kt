/*
 * Routes each LiveData emission to the screen or dialog given as target, choosing the handler by
 * the integer kind fixed at construction. Each branch casts the emitted value to the result type
 * it expects and the target to one concrete screen class, then updates that screen's views,
 * adapter lists, stored account data or navigation. Most branches read the isLoading, isSuccess
 * and isError flags of a result and handle only some of those states, leaving the screen as it was
 * for the rest. State lives on the target (item lists, page counters, bindings), so a dispatcher
 * must be built with a kind that matches both its target class and the value type of the LiveData
 * it observes.
 */
package livedata

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.account2.AccountStore
import app.datastate.DataResult
import app.datastate.ListResult
import app.datastate.StatusResult
import app.display.DensityUtil2
import app.futures.ui.FundingPaymentListener
import app.futures.ui.FuturesCollateralRefreshListener
import app.futures.ui.LiquidationRecordListener
import app.futures.ui.RealTimeFundingRateListener
import app.country.search.CountrySearchListener
import app.net.RetryCodes
import app.register.ui.RegisterVerifyLauncher
import holder.UserRefreshEvent
import loginevent.CountryCodeEvent
import msg.center.MessageItemClickListener
import toast.ToastUtil
import com.ixrerex.defaultui.view.ConfirmationFragment
import com.ixrerex.defaultui.view.DigitalIdentityFragment
import com.ixrerex.defaultui.view.FaceHelpFragment
import com.ixrerex.sdk.enums.IxrerexScanStep
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.ui.countr.SearchCountryActivity
import io.garvotix.exchange.account.ui.invite.activity.InviteActivity
import io.garvotix.exchange.account.ui.invite.activity.InviteCodeEditActivity
import io.garvotix.exchange.account.ui.invite.activity.InviteRefundRatioActivity
import io.garvotix.exchange.account.ui.invite.dialog.InviteLevelDialogFragment
import io.garvotix.exchange.account.ui.invite.entity.InviteBrokerCheckInfo
import io.garvotix.exchange.account.ui.invite.entity.InviteFuturesTierInfo
import io.garvotix.exchange.account.ui.invite.widget.FuturesTierView
import io.garvotix.exchange.account.ui.login.fragment.EmailLoginFragment
import io.garvotix.exchange.account.ui.login.linkaccount.LinkEmailAccountFragment
import io.garvotix.exchange.account.ui.login.reset.FindPasswordActivity
import io.garvotix.exchange.account.ui.login.reset.ResetPasswordFragment
import io.garvotix.exchange.account.ui.login.reset.ResetPasswordSuccessActivity
import io.garvotix.exchange.account.ui.mine.fish.FishCodeActivity
import io.garvotix.exchange.account.ui.mine.fish.SuccessDialogFragment
import io.garvotix.exchange.account.ui.mine.info.DialogSetNickName
import io.garvotix.exchange.account.ui.mine.info.DialogSetSignFragment
import io.garvotix.exchange.account.ui.mine.kyc.dialog.KycChooseCityDialogFragment
import io.garvotix.exchange.account.ui.mine.kyc.entity.CompanyInfo
import io.garvotix.exchange.account.ui.mine.kyc.fragment.KycCompanyAuthFragment
import io.garvotix.exchange.account.ui.mine.safecenter.freeze.FreezeActivity
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.GABindActivity
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.fragment.PelneBexFragment
import io.garvotix.exchange.account.ui.regist.util.RegisterContent
import io.garvotix.exchange.balance.entity.AllWithdrawAddressEntity
import io.garvotix.exchange.balance.entity.CoinAsset
import io.garvotix.exchange.balance.entity.Collateral2
import io.garvotix.exchange.balance.ui.balance.BalanceFuturesPositionFragment
import io.garvotix.exchange.balance.ui.balance.ContractCreateTimeComparator
import io.garvotix.exchange.balance.ui.future.FundingPaymentFragment
import io.garvotix.exchange.balance.ui.future.FuturesCollateralInfoFragment
import io.garvotix.exchange.balance.ui.future.LiquidationRecordFragment
import io.garvotix.exchange.balance.ui.future.RealTimeFundingRateFragment
import io.garvotix.exchange.balance.ui.future.model.FundingRates
import io.garvotix.exchange.balance.ui.future.model.LiquidayionRecord
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionHistoryActivity
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressListActivity
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressManageActivity
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.home.ui.msg.MsgCenterActivity
import io.garvotix.exchange.kline.ui.fragment.BaseConfigFragment
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.Utils
import io.fubit.exchange.R
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.Collections
import kyc.CityItemListener

/**
 * Observer shared by many screens: [kind] selects the handler that runs on
 * each change, and [target] is the screen that handler works on.
 */
class LiveDataDispatcher(
    val target: Any,
    val kind: Int
) : Observer<Any?> {
    /**
     * The kind is not checked against target or value: if they do not match, the first `as` cast
     * in the branch throws ClassCastException. Any kind outside 0 to 28, negative ones included,
     * falls to the final branch, which expects a String and a BaseConfigFragment.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        // Each branch is wrapped in run so that return@run leaves only that branch; nothing runs
        // after the when.
        when (kind) {
            // Kinds 0 to 2 do no work of their own: they pass the emitted scan step and the target
            // to the static J of the matching fragment class.
            0 -> run {
                val status = t as IxrerexScanStep
                val fragment = target as ConfirmationFragment
                ConfirmationFragment.J(fragment, status)
            }
            1 -> run {
                val status = t as IxrerexScanStep
                val fragment = target as DigitalIdentityFragment
                DigitalIdentityFragment.J(fragment, status)
            }
            2 -> run {
                val status = t as IxrerexScanStep
                val fragment = target as FaceHelpFragment
                FaceHelpFragment.J(fragment, status)
            }
            3 -> run {
                // A loading result shows the spinner and returns at once, so the success and error
                // handling below runs only for finished results.
                val result = t as DataResult<MutableList<Any?>?>
                val activity = target as SearchCountryActivity
                if (result.isLoading) {
                    activity.binding.emptyLayout.showLoading()
                    return@run
                }
                if (result.isSuccess) {
                    activity.binding.emptyLayout.hide()
                    if (activity.shouldFilter) {
                        // The activity's list is replaced with a new one rather than cleared, so
                        // any list it held before is no longer read here.
                        activity.countries = ArrayList<Any?>()
                        // fromIterable with no scheduler emits on the calling thread, so
                        // activity.countries is fully filled before the adapter copy below reads it. Null
                        // entries are dropped only on this path. The other path passes result.data
                        // through unchanged.
                        Observable.fromIterable(result.data).filter { item: Any? -> item != null }
                            .subscribe { item: Any? ->
                                activity.countries.add(item)
                            }
                    } else {
                        // A null payload becomes an empty list, so the adapter copy below receives
                        // no rows rather than failing.
                        activity.countries = result.data ?: ArrayList()
                    }
                    // The rows are appended to whatever the adapter already holds; nothing in this
                    // branch clears the adapter's data first.
                    activity.adapter.data.addAll(activity.countries)
                    activity.adapter.notifyDataSetChanged()
                } else {
                    // Any finished result that is not a success reaches here and goes to
                    // showResult, with a CountrySearchListener built on the activity.
                    activity.binding.emptyLayout.showResult(
                        result,
                        CountrySearchListener(activity)
                    )
                }
            }
            4 -> run {
                val result = t as DataResult<InviteBrokerCheckInfo?>
                val activity = target as InviteActivity
                // updateLoading is given every result, including loading and error states, before
                // the success and error checks below.
                activity.updateLoading(result)
                if (result.isSuccess) {
                    if (result.data != null) {
                        // The broker check runs only for a success whose payload is non-null; a
                        // success with null data changes nothing else on the screen.
                        activity.handleBrokerCheck(result.data!!)
                    }
                } else if (result.isError) {
                    ToastUtil.show(result.message)
                }
            }
            5 -> run {
                val result = t as DataResult<*>
                val activity = target as InviteCodeEditActivity
                activity.updateLoading(result)
                if (result.isSuccess) {
                    // The saved code is the prefix field's text followed by the code field's text;
                    // for example, a prefix "AB" and a code "123" save "AB123".
                    val code = (activity.prefixInput
                        .text.toString() + activity.codeInput.text.toString())
                    AccountStore.saveInviteCode(code)
                    activity.finish()
                } else if (result.isError) {
                    ToastUtil.show(result.message)
                }
            }
            6 -> run {
                // The assignment compiles only because DataResult is a StatusResult. Only success
                // and error are handled, so a loading result leaves the screen unchanged.
                val result: StatusResult = t as DataResult<*>
                val activity = target as InviteRefundRatioActivity
                if (result.isSuccess) {
                    activity.finish()
                } else if (result.isError) {
                    ToastUtil.show(result.message)
                }
            }
            7 -> run {
                val result = t as DataResult<MutableList<InviteFuturesTierInfo?>?>
                val dialog = target as InviteLevelDialogFragment
                // The tier rows are rebuilt only for a successful, non-empty list; a failure or an
                // empty list leaves the rows already shown in place.
                if (result.isSuccess && result.data != null && result.data!!.size > 0) {
                    // Existing rows are removed first, so a second emission replaces the tiers
                    // instead of adding a duplicate set.
                    dialog.binding.tierContainer.removeAllViews()
                    for (i in result.data!!.indices) {
                        val view = FuturesTierView(dialog.context)
                        val lp = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // Every row gets a 16dp top margin, converted to pixels for the dialog's
                        // context.
                        lp.topMargin = DensityUtil2.dp2px(dialog.context, 16f)
                        view.layoutParams = lp
                        // The label is "LV." followed by the tier value, so tier 3 shows "LV.3".
                        // Every list entry must be non-null, because the !! accesses here throw on
                        // a null entry.
                        view.setTier("LV." + result.data!![i]!!.tier)
                        // The lower limit is formatted with thousands separators and then placed
                        // into the app_invite_futures_tier_t format string.
                        view.setLowerLimit(
                            java.lang.String.format(
                                dialog.getString(R.string.app_invite_futures_tier_t),
                                DecimalUtil.formatThousands(result.data!![i]!!.lowerLimit)
                            )
                        )
                        view.setRebate(DecimalUtil.formatPercentValue(result.data!![i]!!.rebate))
                        dialog.binding.tierContainer.addView(view)
                    }
                }
            }
            8 -> run {
                val result: StatusResult = t as DataResult<*>
                val fragment = target as EmailLoginFragment
                // Success and error both hide the loading and progress views. A loading result is
                // not handled here at all.
                if (result.isSuccess) {
                    fragment.hideLoading()
                    fragment.hideProgress()
                    val account: String =
                        fragment.binding.emailInput.text
                    // Only the email is stored as the last account; the first and third arguments
                    // are empty strings.
                    AccountStore.saveLastAccount("", account, "")
                } else if (result.isError) {
                    fragment.hideLoading()
                    fragment.hideProgress()
                    ToastUtil.show(result.message)
                }
            }
            9 -> run {
                val result = t as DataResult<*>
                val fragment = target as LinkEmailAccountFragment
                // updateLoading runs for every state with true as its second argument, before the
                // success and error checks.
                fragment.updateLoading(result, true)
                if (result.isSuccess) {
                    // onLinkSuccess runs before the trimmed email text is stored as the last
                    // account.
                    fragment.onLinkSuccess()
                    val account: String = fragment.binding.asdEditedEmail
                        .text.trim().toString()
                    AccountStore.saveLastAccount("", account, "")
                } else if (result.isError) {
                    fragment.hideProgress()
                }
            }
            10 -> run {
                val result: StatusResult = t as DataResult<*>
                val activity = target as FindPasswordActivity
                // Only success is handled: loading and error results leave this screen as it is.
                if (result.isSuccess) {
                    // A PHONE_RESET register type gets the SMS-sent toast, and every other type
                    // gets the email-sent toast.
                    if (activity.registerViewModel.registerContent
                            .registerType == RegisterContent.RegisterType.PHONE_RESET
                    ) {
                        ToastUtil.show(
                            activity.resources.getString(R.string.app_login_sms_send_success)
                        )
                    } else {
                        ToastUtil.show(
                            activity.resources.getString(R.string.app_login_email_send_success)
                        )
                    }
                    // The keyboard is hidden before the verify screen is started with the view
                    // model's register type and register content.
                    Utils.hideKeyBoard(activity)
                    RegisterVerifyLauncher.startRegisterVerify(
                        activity, activity.registerViewModel
                            .registerContent.registerType,
                        activity.registerViewModel.registerContent
                    )
                }
            }
            11 -> run {
                val result = t as DataResult<*>
                val fragment = target as ResetPasswordFragment
                fragment.updateLoading(result, true)
                if (result.isSuccess) {
                    fragment.hideProgress()
                    // fragment.registerContent must be non-null on success, or the !! throws. The
                    // values saved below come from registerViewModel.registerContent, not from
                    // this field.
                    if (fragment.registerContent!!.registerType == RegisterContent.RegisterType.PHONE_RESET) {
                        // A phone reset stores dial code, phone and country code as the last
                        // account.
                        AccountStore.saveLastAccount(
                            fragment.registerViewModel.registerContent.dialCode,
                            fragment.registerViewModel.registerContent.phone,
                            fragment.registerViewModel.registerContent.countryCode
                        )
                    } else {
                        // Any other reset type stores only the lower-cased email, with empty dial
                        // and country codes.
                        AccountStore
                            .saveLastAccount(
                                "",
                                fragment.registerViewModel.registerContent.emailLowerCase,
                                ""
                            )
                    }
                    // CountryCodeEvent is posted on the default EventBus before the success screen
                    // starts and the host activity finishes.
                    EventBus.getDefault().post(CountryCodeEvent())
                    val context: Context = fragment.requireContext()
                    context.startActivity(
                        Intent(context, ResetPasswordSuccessActivity::class.java)
                    )
                    fragment.requireActivity().finish()
                } else if (result.isError) {
                    fragment.hideProgress()
                }
            }
            12 -> run {
                val result = t as DataResult<*>
                val activity = target as FishCodeActivity
                if (result.isSuccess) {
                    // The anti-phishing flag is set on the user object that
                    // AccountStore.instance.getUser() returns, before the success dialog is shown.
                    AccountStore.instance.getUser().setAntiPhishingCodeSet(true)
                    val data = Bundle()
                    val fragment = SuccessDialogFragment()
                    fragment.arguments = data
                    // The dialog is shown under the tag "SuccessDialogFragment" with an empty
                    // arguments Bundle.
                    fragment.show(activity.supportFragmentManager, "SuccessDialogFragment")
                }
                // handleErrorToast is given every result, success and loading included, so any
                // state filtering happens inside that method.
                activity.handleErrorToast(result)
            }
            13 -> run {
                val result = t as DataResult<*>
                val dialog = target as DialogSetNickName
                // The dialog's host activity must be a BaseActivity, because the cast throws
                // otherwise; loading is reported through that activity, not through the dialog.
                val context = dialog.requireActivity() as BaseActivity
                context.updateLoading(result, true)
                if (result.isSuccess) {
                    // The dialog is dismissed before the user info refresh is requested. Kind 14
                    // follows the same order for the signature.
                    dialog.dismiss()
                    dialog.viewModel.refreshUserInfo()
                }
            }
            14 -> run {
                val result = t as DataResult<*>
                val dialog = target as DialogSetSignFragment
                val context = dialog.requireActivity() as BaseActivity
                context.updateLoading(result, true)
                if (result.isSuccess) {
                    dialog.dismiss()
                    dialog.viewModel.refreshSignature()
                }
            }
            15 -> run {
                val result = t as DataResult<MutableList<Nothing>?>
                val dialog = target as KycChooseCityDialogFragment
                // As in kind 3, a loading result shows the spinner and skips the rest of the
                // branch.
                if (result.isLoading) {
                    dialog.binding.emptyLayout.showLoading()
                    return@run
                }
                if (result.isSuccess) {
                    dialog.binding.emptyLayout.hide()
                    dialog.cityList.clear()
                    // A success must carry a non-null list, or the !! throws. cityList is cleared
                    // and refilled, but the adapter's data below is appended to without clearing.
                    dialog.cityList.addAll(result.data!!)
                    dialog.getAdapter().data.addAll(dialog.cityList)
                    dialog.getAdapter().notifyDataSetChanged()
                } else {
                    dialog.binding.emptyLayout.showResult(result, CityItemListener(dialog))
                }
            }
            16 -> run {
                val result = t as DataResult<CompanyInfo?>
                val fragment = target as KycCompanyAuthFragment
                if (result.isSuccess) {
                    // The name is written only when data, detail and basicInfo are all non-null;
                    // otherwise the text view keeps what it showed before.
                    if (result.data != null && result.data!!.detail != null && result.data!!.detail
                            .basicInfo != null
                    ) {
                        fragment.binding.textView.text = result.data!!.detail.basicInfo.name
                    }
                }
            }
            17 -> run {
                val result = t as DataResult<*>
                val activity = target as FreezeActivity
                activity.updateLoading(result, true)
                if (result.isSuccess) {
                    // On success the host must have a support action bar, because the !! throws
                    // otherwise. That bar and the app bar are hidden before the success fragment
                    // is shown.
                    activity.supportActionBar!!.hide()
                    activity.binding.appBar.visibility = View.GONE
                    val fragment = FreezeActivity.FreezeSuccessFragment()
                    fragment.arguments = Bundle()
                    // The success fragment replaces whatever is in app_container. commit()
                    // schedules the transaction, so the swap happens after this call returns.
                    activity.supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.app_container,
                            fragment
                        )
                        .commit()
                }
            }
            18 -> run {
                val result = t as DataResult<User?>
                val activity = target as GABindActivity
                if (result.isSuccess) {
                    // The returned user is stored before the toast, the UserRefreshEvent and
                    // finish, so the store already holds the new user when the event is posted.
                    AccountStore.instance.saveUser(result.data)
                    ToastUtil.show(R.string.app_account_bind_success)
                    EventBus.getDefault().post(UserRefreshEvent())
                    activity.finish()
                }
            }
            19 -> run {
                val result = t as DataResult<*>
                val fragment = target as PelneBexFragment
                // Only the loading state is forwarded here; success and error get no extra
                // handling in this branch.
                fragment.updateLoading(result, true)
            }
            20 -> run {
                val result = t as DataResult<FuturesAllPosition?>
                val fragment = target as BalanceFuturesPositionFragment
                if (result.isSuccess) {
                    // The adapter is given the full response, contracts with zero position
                    // included. Only the visible list below is filtered.
                    fragment.futuresPositionAdapter.allPosition = result.data
                    // 合约过滤 持仓为0的币种
                    val filteredList: List<Contracts?> =
                        result.data!!.contracts.filter { contract: Contracts ->
                            DecimalUtil.getSafeDouble(
                                contract.position
                            ) != 0.0
                        }
                    // The kept contracts are ordered with ContractCreateTimeComparator before they
                    // reach the adapter. A success must carry non-null data, because the !! above
                    // throws otherwise.
                    val sortedData: List<Contracts?> =
                        filteredList.sortedWith(ContractCreateTimeComparator())
                    fragment.futuresPositionAdapter.setList(sortedData)
                    // An empty list after filtering shows the no-result view even though the
                    // server returned contracts.
                    if (sortedData.isEmpty()) {
                        fragment.binding.emptyLayout.showNoResult()
                    } else {
                        fragment.binding.emptyLayout.hide()
                    }
                    // updateHeight runs after the new list is set and the empty view is updated.
                    fragment.updateHeight()
                }
            }
            21 -> run {
                val result = t as ListResult<FundingRates>
                val fragment = target as FundingPaymentFragment
                if (result.isSuccess) {
                    val data = result.data
                    // Load-more stays on only when this page is full. For example, with a pageSize
                    // of 20, a page of 20 rows keeps it on and a page of 12 turns it off.
                    fragment.binding.smartRefreshLayout.setEnableLoadMore(data.data.size >= fragment.pageSize)
                    // Page 1 replaces the list and later pages append to it. The no-result state
                    // appears whenever page 1 is empty; rows already shown are cleared first.
                    if (data.page == 1) {
                        // The empty view is hidden first and then shown again only when page 1 has
                        // no rows.
                        fragment.binding.emptyLayout.hide()
                        if (data.data.isEmpty()) {
                            fragment.items.clear()
                            fragment.adapter.notifyDataSetChanged()
                            fragment.binding.emptyLayout.showNoResult()
                        } else {
                            fragment.items.clear()
                            fragment.items.addAll(data.data)
                            fragment.adapter.notifyDataSetChanged()
                        }
                    } else {
                        fragment.items.addAll(data.data)
                        fragment.adapter.notifyDataSetChanged()
                    }
                    // fragment.page is read here before it is set from data.page, so the branch follows
                    // the page the screen held before this response.
                    if (fragment.page > 1) {
                        fragment.binding.smartRefreshLayout.finishLoadMore(true)
                    } else {
                        fragment.binding.smartRefreshLayout.finishRefresh(true)
                    }
                    // Setting the page last keeps the finishLoadMore or finishRefresh choice above
                    // tied to the page held before this response.
                    fragment.page = data.page
                } else if (result.isError) {
                    // A failed load past page 1 steps fragment.page back by one. For example, a failure
                    // while fragment.page is 3 leaves it at 2.
                    if (fragment.page > 1) {
                        fragment.binding.smartRefreshLayout.finishLoadMore(true)
                        fragment.page--
                    } else {
                        fragment.binding.smartRefreshLayout.finishRefresh(true)
                    }
                    // When there are no rows to show, the error goes into the empty view with a
                    // retry listener. When rows are already shown they stay visible, and the
                    // message appears as a toast.
                    if (fragment.items.isEmpty()) {
                        fragment.binding.emptyLayout.showStatus(
                            result.code,
                            result.message,
                            FundingPaymentListener(fragment)
                        )
                    } else {
                        ToastUtil.show(result.message)
                        fragment.binding.emptyLayout.hide()
                    }
                } else if (fragment.items.isEmpty()) {
                    fragment.binding.emptyLayout.showLoading()
                } else {
                    fragment.binding.emptyLayout.hide()
                }
            }
            22 -> run {
                val result = t as DataResult<MutableList<Collateral2>?>
                val fragment = target as FuturesCollateralInfoFragment
                if (result.isSuccess) {
                    val data = result.data
                    fragment.binding.emptyLayout.hide()
                    // A null or empty list shows no-result without clearing items, so any earlier
                    // rows stay in the adapter behind that view.
                    if (data == null || data.isEmpty()) {
                        fragment.binding.emptyLayout.showNoResult()
                    } else {
                        // Collections.sort is stable, so after the second sort the
                        // secondaryComparator decides the order and the primaryComparator order is
                        // kept only among entries the secondary one treats as equal.
                        Collections.sort(
                            data,
                            FuturesCollateralInfoFragment.primaryComparator
                        )
                        Collections.sort(
                            data,
                            FuturesCollateralInfoFragment.secondaryComparator
                        )
                        fragment.items.clear()
                        fragment.items.addAll(data)
                        fragment.adapter.notifyDataSetChanged()
                    }
                } else if (result.isError) {
                    // Codes that RetryCodes treats as retryable show the network-error view; any
                    // other error shows its message. The two listeners are built with 1 and 2
                    // respectively.
                    if (RetryCodes.isRetryCode(result.code)) {
                        fragment.binding.emptyLayout.showNetError(
                            FuturesCollateralRefreshListener(
                                fragment,
                                1
                            )
                        )
                    } else {
                        fragment.binding.emptyLayout.showErrorMessage(
                            result.message, FuturesCollateralRefreshListener(fragment, 2)
                        )
                    }
                }
            }
            23 -> run {
                val result = t as ListResult<LiquidayionRecord>
                val fragment = target as LiquidationRecordFragment
                if (result.isSuccess) {
                    val data = result.data
                    // Same paging rules as kind 21: a full page gives true, page 1 replaces, later
                    // pages append, and a failure past page 1 steps fragment.page back by one.
                    fragment.binding.refreshLayout.setEnableLoadMore(data.data.size >= fragment.pageSize)
                    // Page 1 replaces the rows and later pages append, following the same rules as
                    // kind 21.
                    if (data.page == 1) {
                        fragment.binding.emptyLayout.hide()
                        if (data.data.isEmpty()) {
                            fragment.items.clear()
                            fragment.adapter.notifyDataSetChanged()
                            fragment.binding.emptyLayout.showNoResult()
                        } else {
                            fragment.items.clear()
                            fragment.items.addAll(data.data)
                            fragment.adapter.notifyDataSetChanged()
                        }
                    } else {
                        fragment.items.addAll(data.data)
                        fragment.adapter.notifyDataSetChanged()
                    }
                    // fragment.page still holds the previous page here, so this picks which
                    // indicator to finish before the page is updated below.
                    if (fragment.page > 1) {
                        fragment.binding.refreshLayout.finishLoadMore(true)
                    } else {
                        fragment.binding.refreshLayout.finishRefresh(true)
                    }
                    fragment.page = data.page
                } else if (result.isError) {
                    if (fragment.page > 1) {
                        fragment.binding.refreshLayout.finishLoadMore(true)
                        fragment.page--
                    } else {
                        fragment.binding.refreshLayout.finishRefresh(true)
                    }
                    if (fragment.items.isEmpty()) {
                        fragment.binding.emptyLayout.showStatus(
                            result.code,
                            result.message,
                            LiquidationRecordListener(fragment)
                        )
                    } else {
                        ToastUtil.show(result.message)
                        fragment.binding.emptyLayout.hide()
                    }
                } else if (fragment.items.isEmpty()) {
                    fragment.binding.emptyLayout.showLoading()
                } else {
                    fragment.binding.emptyLayout.hide()
                }
            }
            24 -> run {
                val result = t as DataResult<FuturesPricingData?>
                val fragment = target as RealTimeFundingRateFragment
                if (result.isSuccess) {
                    // A success must carry non-null data, or the !! throws. The refresh indicator
                    // is finished on success only; the error branch leaves it as it is.
                    val contracts = result.data!!.contracts
                    fragment.binding.refreshLayout.finishRefresh(true)
                    fragment.binding.emptyLayout.hide()
                    // A null or empty contract list shows no-result and leaves the previous items
                    // in the adapter.
                    if (contracts == null || contracts.isEmpty()) {
                        fragment.binding.emptyLayout.showNoResult()
                    } else {
                        fragment.binding.emptyLayout.hide()
                        if (fragment.items.isEmpty() && contracts.isEmpty()) {
                            fragment.binding.emptyLayout.showNoResult()
                        } else {
                            // A non-empty response replaces all the items, not only the changed
                            // ones.
                            fragment.items.clear()
                            fragment.items.addAll(contracts)
                            fragment.adapter.notifyDataSetChanged()
                        }
                    }
                } else if (result.isError) {
                    // Retryable codes show the network-error view and other errors show their
                    // message, with listeners built with 2 and 3.
                    if (RetryCodes.isRetryCode(result.code)) {
                        fragment.binding.emptyLayout.showNetError(RealTimeFundingRateListener(fragment, 2))
                    } else {
                        fragment.binding.emptyLayout.showErrorMessage(
                            result.message, RealTimeFundingRateListener(fragment, 3)
                        )
                    }
                }
            }
            25 -> run {
                val result = t as DataResult<CoinAsset?>
                val activity = target as TransactionHistoryActivity
                if (result.isSuccess) {
                    // A success must carry a non-null CoinAsset, because each !! in this branch
                    // throws otherwise. The borrow tag follows isBorrowable.
                    if ((result.data!!).isBorrowable) {
                        activity.binding.borrowTag.visibility = View.VISIBLE
                    } else {
                        activity.binding.borrowTag.visibility = View.GONE
                    }

                    /**
                     * 优先判断币种
                     * 判断币币交易
                     * 判断USDT or ETH or BTC
                     */
                    val transactionList: MutableList<String> =
                        ArrayList<String>()
                    // The asset is looked up against USDT, BTC and ETH in that order. For asset
                    // "ABC" the keys are "ABC/USDT", "ABC/BTC" and "ABC/ETH", and each entity
                    // found with a non-empty s adds that s to the list in the same order.
                    val entity: MarketDataUIEntity? = MarketAllViewModel.getEntity(
                        result.data!!.assetCode + "/USDT"
                    )
                    if (entity != null && !TextUtils.isEmpty(entity.s)) {
                        transactionList.add(entity.s)
                    }
                    val entity2: MarketDataUIEntity? = MarketAllViewModel.getEntity(
                        result.data!!.assetCode + "/BTC"
                    )
                    if (entity2 != null && !TextUtils.isEmpty(entity2.s)) {
                        transactionList.add(entity2.s)
                    }
                    val entity3: MarketDataUIEntity? = MarketAllViewModel.getEntity(
                        result.data!!.assetCode + "/ETH"
                    )
                    if (entity3 != null && !TextUtils.isEmpty(entity3.s)) {
                        transactionList.add(entity3.s)
                    }
                    // With no pair found, the button is disabled, restyled and hidden. Assets
                    // whose code is USD or USDT, in any letter case, skip this case and keep the
                    // button even when the list is empty.
                    if (transactionList.isEmpty()
                        && !(result.data!!).assetCode.equals("USD", ignoreCase = true)
                        && !(result.data!!).assetCode.equals("USDT", ignoreCase = true)
                    ) {
                        activity.binding.actionButton.isEnabled = false
                        activity.binding.actionButton.setBackgroundResource(
                            R.drawable.text_button_bg_alpha
                        )
                        activity.binding.actionButton.setTextColor(
                            activity.getColor(R.color.theme_txt_color_sub)
                        )
                        activity.binding.actionButton.visibility = View.GONE
                    } else {
                        activity.binding.actionButton.isEnabled = true
                        // The click listener captures this transaction list and this result's
                        // asset, so a later emission takes effect only when it replaces the
                        // listener.
                        activity.binding.actionButton.setOnClickListener { v: View? ->
                            activity.startTransaction(transactionList, result.data!!)
                        }
                        activity.binding.actionButton.visibility = View.VISIBLE
                    }
                }
            }
            26 -> run {
                val result = t as DataResult<AllWithdrawAddressEntity?>
                val activity = target as WithdrawAddressListActivity
                // keep only wallets on the selected chain that have an address
                if (result.data != null) {
                    val wallets: MutableList<AllWithdrawAddressEntity.WalletsBean?> =
                        ArrayList()
                    val entity = result.data as AllWithdrawAddressEntity?
                    for (walletsBean: AllWithdrawAddressEntity.WalletsBean? in entity!!.wallets) {
                        // Each wallet, its addressInfo and its addrData must be non-null on this
                        // path. A wallet with an empty address is skipped before its chain is
                        // compared.
                        if (!TextUtils.isEmpty(walletsBean!!.addressInfo.addrData.address)) {
                            // A wallet matches when its chainName equals the selected chain's
                            // chainName or its display name.
                            if (TextUtils.equals(
                                    walletsBean.chainName,
                                    activity.selectedChain.chainName
                                ) ||
                                TextUtils.equals(
                                    walletsBean.chainName, activity.selectedChain.getChainDisplayName()
                                )
                            ) {
                                wallets.add(walletsBean)
                            }
                        }
                    }
                    entity.wallets.clear()
                    entity.wallets.addAll(wallets)
                }
                // updateLoading sees the already-filtered data, because the filter above runs
                // first.
                activity.updateLoading(result, true)
                if (!result.isLoading) {
                    // The refresh indicator is finished for both success and error, as soon as the
                    // result is no longer loading.
                    activity.binding.refreshLayout.finishRefresh(true)
                    if (result.isSuccess) {
                        // A success must carry data, because the !! throws otherwise. A non-empty
                        // wallet list replaces the addresses; an empty one sets the empty view and
                        // leaves addresses unchanged.
                        if ((result.data as AllWithdrawAddressEntity?)!!
                                .wallets != null && (result.data as AllWithdrawAddressEntity?)!!
                                .wallets.size > 0
                        ) {
                            activity.addresses.clear()
                            activity.addresses.addAll((result.data as AllWithdrawAddressEntity?)!!.wallets)
                            activity.adapter.notifyDataSetChanged()
                        } else {
                            activity.adapter.setEmptyView(activity.emptyView)
                        }
                    }
                }
            }
            27 -> run {
                val result = t as DataResult<*>
                val activity = target as WithdrawAddressManageActivity
                if (result.isSuccess) {
                    if (result.data != null) {
                        // The payload is cast to a list of wallets; a payload of another type
                        // throws at the point of the cast.
                        val wallets =
                            result.data as MutableList<AllWithdrawAddressEntity.WalletsBean?>
                        if (wallets.size > 0) {
                            val walletsList: MutableList<AllWithdrawAddressEntity.WalletsBean> =
                                ArrayList<AllWithdrawAddressEntity.WalletsBean>()
                            run {
                                var wallet: AllWithdrawAddressEntity.WalletsBean?
                                val iterator =
                                    wallets.iterator()
                                // Every entry is copied into a non-null list, and the !! throws if
                                // any entry is null.
                                while (iterator.hasNext()) {
                                    wallet = iterator.next()
                                    walletsList.add(wallet!!)
                                }
                            }
                            if (walletsList.size > 0) {
                                // The adapter's rows are cleared and replaced, so each successful
                                // load shows only the latest list.
                                activity.adapter.data.clear()
                                activity.adapter.data.addAll(walletsList)
                                activity.adapter.notifyDataSetChanged()
                            } else {
                                activity.adapter.setEmptyView(activity.emptyView)
                            }
                        }
                    }
                }
                // As in kind 26, refreshing ends for any finished result, success or error.
                if (!result.isLoading) {
                    activity.binding.refreshLayout.finishRefresh(true)
                }
            }
            28 -> run {
                val result = t as ListResult<MutableList<Nothing>?>
                val activity = target as MsgCenterActivity
                if (result.isSuccess) {
                    val data: MutableList<Nothing>? = result.data
                    activity.hideLoading()
                    // An empty page shows no-result only when no messages are listed yet;
                    // otherwise the messages already shown stay.
                    if (data == null || data.isEmpty()) {
                        if (activity.messages.isEmpty()) {
                            activity.binding.emptyLayout.showNoResult()
                        }
                    } else {
                        // The message list is cleared when hasMore is set and appended to when it
                        // is not, so clearing depends on that flag and not on a page number.
                        if (result.hasMore) {
                            // 重置消息列表
                            activity.messages.clear()
                        }
                        activity.messages.addAll(data)
                        activity.adapter.notifyDataSetChanged()
                        activity.binding.emptyLayout.hide()
                    }
                    // A result that is not refreshing tells the refresh layout that there is no
                    // more data, whether or not this page had rows.
                    if (!result.refreshing) {
                        activity.binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else if (result.isError) {
                    // On error the loading view is hidden and the status view gets the code, the
                    // message and a MessageItemClickListener built on the activity.
                    activity.hideLoading()
                    activity.binding.emptyLayout.showStatus(
                        result.code,
                        result.message,
                        MessageItemClickListener(activity)
                    )
                }
            }
            else -> run {
                // This branch also catches every kind not listed above. It needs a String value
                // and a BaseConfigFragment target, and passes the symbol to updateSymbol
                // unchanged.
                val symbol = t as String
                val fragment = target as BaseConfigFragment
                fragment.updateSymbol(symbol)
            }
        }
    }
}

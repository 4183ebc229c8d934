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
     * Generic arguments are erased, so casts such as DataResult<CompanyInfo?> only check the outer
     * class. A wrong element type fails later, where an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        // Each kind is bound to one target type and one value type, and a mismatch throws
        // ClassCastException on the first emission. Any kind outside 0 to 28 falls to the last
        // branch, which needs a String value and a BaseConfigFragment target.
        when (kind) {
            0 -> run {
                val status = t as IxrerexScanStep
                val e = target as ConfirmationFragment
                ConfirmationFragment.J(e, status)
            }
            1 -> run {
                val status = t as IxrerexScanStep
                val e = target as DigitalIdentityFragment
                DigitalIdentityFragment.J(e, status)
            }
            2 -> run {
                val status = t as IxrerexScanStep
                val e = target as FaceHelpFragment
                FaceHelpFragment.J(e, status)
            }
            3 -> run {
                val result = t as DataResult<MutableList<Any?>?>
                val e = target as SearchCountryActivity
                if (result.isLoading) {
                    e.binding.emptyLayout.showLoading()
                    // return@run leaves only this branch. A loading emission shows the spinner and
                    // skips both the success and the failure handling.
                    return@run
                }
                if (result.isSuccess) {
                    e.binding.emptyLayout.hide()
                    if (e.shouldFilter) {
                        e.countries = ArrayList<Any?>()
                        // fromIterable with no scheduler emits on the calling thread, so
                        // e.countries is fully filled before the adapter copy below reads it. Null
                        // entries are dropped only on this path. The other path passes result.data
                        // through unchanged.
                        Observable.fromIterable(result.data).filter { item: Any? -> item != null }
                            .subscribe { item: Any? ->
                                e.countries.add(item)
                            }
                    } else {
                        e.countries = result.data ?: ArrayList()
                    }
                    e.adapter.data.addAll(e.countries)
                    e.adapter.notifyDataSetChanged()
                } else {
                    e.binding.emptyLayout.showResult(
                        result,
                        CountrySearchListener(e)
                    )
                }
            }
            4 -> run {
                val result = t as DataResult<InviteBrokerCheckInfo?>
                val e = target as InviteActivity
                // Every state, loading included, goes to updateLoading before the branches run.
                e.updateLoading(result)
                if (result.isSuccess) {
                    if (result.data != null) {
                        e.handleBrokerCheck(result.data!!)
                    }
                } else if (result.isError) {
                    ToastUtil.show(result.message)
                }
            }
            5 -> run {
                val result = t as DataResult<*>
                val e = target as InviteCodeEditActivity
                e.updateLoading(result)
                if (result.isSuccess) {
                    // The saved code is the two inputs joined, so "AB" and "12" give "AB12". It is
                    // stored only after a successful result.
                    val code = (e.prefixInput
                        .text.toString() + e.codeInput.text.toString())
                    AccountStore.saveInviteCode(code)
                    e.finish()
                } else if (result.isError) {
                    ToastUtil.show(result.message)
                }
            }
            6 -> run {
                // DataResult is assignable to StatusResult, so only status fields are read here.
                val result: StatusResult = t as DataResult<*>
                val e = target as InviteRefundRatioActivity
                if (result.isSuccess) {
                    e.finish()
                } else if (result.isError) {
                    ToastUtil.show(result.message)
                }
            }
            7 -> run {
                val result = t as DataResult<MutableList<InviteFuturesTierInfo?>?>
                val e = target as InviteLevelDialogFragment
                // The container is rebuilt only for a successful, non-empty list, so a failure or
                // empty list leaves the previous rows. removeAllViews runs first so a repeated
                // emission does not double the rows.
                if (result.isSuccess && result.data != null && result.data!!.size > 0) {
                    e.binding.tierContainer.removeAllViews()
                    for (i in result.data!!.indices) {
                        val view = FuturesTierView(e.context)
                        val lp = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // 16dp is converted to pixels for each row, so the spacing follows screen
                        // density.
                        lp.topMargin = DensityUtil2.dp2px(e.context, 16f)
                        view.layoutParams = lp
                        // Tier 3 shows as "LV.3".
                        view.setTier("LV." + result.data!![i]!!.tier)
                        view.setLowerLimit(
                            java.lang.String.format(
                                e.getString(R.string.app_invite_futures_tier_t),
                                DecimalUtil.formatThousands(result.data!![i]!!.lowerLimit)
                            )
                        )
                        view.setRebate(DecimalUtil.formatPercentValue(result.data!![i]!!.rebate))
                        e.binding.tierContainer.addView(view)
                    }
                }
            }
            8 -> run {
                val result: StatusResult = t as DataResult<*>
                val e = target as EmailLoginFragment
                if (result.isSuccess) {
                    e.hideLoading()
                    e.hideProgress()
                    // Email logins are saved with empty dial and country codes, the same shape
                    // used for email accounts after a password reset.
                    val account: String =
                        e.binding.emailInput.text
                    AccountStore.saveLastAccount("", account, "")
                } else if (result.isError) {
                    e.hideLoading()
                    e.hideProgress()
                    ToastUtil.show(result.message)
                }
            }
            9 -> run {
                val result = t as DataResult<*>
                val e = target as LinkEmailAccountFragment
                e.updateLoading(result, true)
                if (result.isSuccess) {
                    e.onLinkSuccess()
                    val account: String = e.binding.asdEditedEmail
                        .text.trim().toString()
                    AccountStore.saveLastAccount("", account, "")
                } else if (result.isError) {
                    e.hideProgress()
                }
            }
            10 -> run {
                val result: StatusResult = t as DataResult<*>
                val e = target as FindPasswordActivity
                // Only success is handled here. Loading and error emissions leave the screen as it
                // is.
                if (result.isSuccess) {
                    if (e.registerViewModel.registerContent
                            .registerType == RegisterContent.RegisterType.PHONE_RESET
                    ) {
                        ToastUtil.show(
                            e.resources.getString(R.string.app_login_sms_send_success)
                        )
                    } else {
                        ToastUtil.show(
                            e.resources.getString(R.string.app_login_email_send_success)
                        )
                    }
                    Utils.hideKeyBoard(e)
                    RegisterVerifyLauncher.startRegisterVerify(
                        e, e.registerViewModel
                            .registerContent.registerType,
                        e.registerViewModel.registerContent
                    )
                }
            }
            11 -> run {
                val result = t as DataResult<*>
                val e = target as ResetPasswordFragment
                e.updateLoading(result, true)
                if (result.isSuccess) {
                    e.hideProgress()
                    // registerContent!! throws if the fragment has no content. Phone resets save
                    // dial code, phone and country code. Email resets save the lowercase email
                    // with both codes empty.
                    if (e.registerContent!!.registerType == RegisterContent.RegisterType.PHONE_RESET) {
                        AccountStore.saveLastAccount(
                            e.registerViewModel.registerContent.dialCode,
                            e.registerViewModel.registerContent.phone,
                            e.registerViewModel.registerContent.countryCode
                        )
                    } else {
                        AccountStore
                            .saveLastAccount(
                                "",
                                e.registerViewModel.registerContent.emailLowerCase,
                                ""
                            )
                    }
                    EventBus.getDefault().post(CountryCodeEvent())
                    val context: Context = e.requireContext()
                    context.startActivity(
                        Intent(context, ResetPasswordSuccessActivity::class.java)
                    )
                    // The host activity finishes after the success screen starts, so back does not
                    // return to the reset form.
                    e.requireActivity().finish()
                } else if (result.isError) {
                    e.hideProgress()
                }
            }
            12 -> run {
                val result = t as DataResult<*>
                val e = target as FishCodeActivity
                if (result.isSuccess) {
                    // The cached user is marked locally, so readers of AccountStore see the code
                    // as set without a new fetch.
                    AccountStore.instance.getUser().setAntiPhishingCodeSet(true)
                    val data = Bundle()
                    val fragment = SuccessDialogFragment()
                    fragment.arguments = data
                    fragment.show(e.supportFragmentManager, "SuccessDialogFragment")
                }
                // This runs on every emission, success included.
                e.handleErrorToast(result)
            }
            13 -> run {
                val result = t as DataResult<*>
                val e = target as DialogSetNickName
                // The host activity must be a BaseActivity, or this cast throws.
                val context = e.requireActivity() as BaseActivity
                context.updateLoading(result, true)
                if (result.isSuccess) {
                    e.dismiss()
                    e.viewModel.refreshUserInfo()
                }
            }
            14 -> run {
                val result = t as DataResult<*>
                val e = target as DialogSetSignFragment
                val context = e.requireActivity() as BaseActivity
                context.updateLoading(result, true)
                if (result.isSuccess) {
                    e.dismiss()
                    e.viewModel.refreshSignature()
                }
            }
            15 -> run {
                val result = t as DataResult<MutableList<Nothing>?>
                val e = target as KycChooseCityDialogFragment
                if (result.isLoading) {
                    e.binding.emptyLayout.showLoading()
                    return@run
                }
                if (result.isSuccess) {
                    e.binding.emptyLayout.hide()
                    e.cityList.clear()
                    // data!! throws on a success with null data. cityList is cleared first, so it
                    // holds only this response.
                    e.cityList.addAll(result.data!!)
                    e.getAdapter().data.addAll(e.cityList)
                    e.getAdapter().notifyDataSetChanged()
                } else {
                    e.binding.emptyLayout.showResult(result, CityItemListener(e))
                }
            }
            16 -> run {
                val result = t as DataResult<CompanyInfo?>
                val e = target as KycCompanyAuthFragment
                if (result.isSuccess) {
                    // The text is set only when data, detail and basicInfo are all non-null.
                    // Otherwise the previous text stays.
                    if (result.data != null && result.data!!.detail != null && result.data!!.detail
                            .basicInfo != null
                    ) {
                        e.binding.textView.text = result.data!!.detail.basicInfo.name
                    }
                }
            }
            17 -> run {
                val result = t as DataResult<*>
                val e = target as FreezeActivity
                e.updateLoading(result, true)
                if (result.isSuccess) {
                    // supportActionBar!! requires this activity to have an action bar.
                    e.supportActionBar!!.hide()
                    e.binding.appBar.visibility = View.GONE
                    val fragment = FreezeActivity.FreezeSuccessFragment()
                    fragment.arguments = Bundle()
                    // commit() schedules the replace rather than applying it immediately.
                    e.supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.app_container,
                            fragment
                        )
                        .commit()
                }
            }
            18 -> run {
                val result = t as DataResult<User?>
                val e = target as GABindActivity
                if (result.isSuccess) {
                    // The user is saved before UserRefreshEvent is posted, so subscribers that
                    // read AccountStore on the event see the new user.
                    AccountStore.instance.saveUser(result.data)
                    ToastUtil.show(R.string.app_account_bind_success)
                    EventBus.getDefault().post(UserRefreshEvent())
                    e.finish()
                }
            }
            19 -> run {
                val result = t as DataResult<*>
                val e = target as PelneBexFragment
                e.updateLoading(result, true)
            }
            20 -> run {
                val result = t as DataResult<FuturesAllPosition?>
                val e = target as BalanceFuturesPositionFragment
                if (result.isSuccess) {
                    // The adapter keeps the full response, while the list shows only contracts
                    // whose position DecimalUtil.getSafeDouble maps to something other than 0.0.
                    // result.data!! throws on a success with null data.
                    e.futuresPositionAdapter.allPosition = result.data
                    // 合约过滤 持仓为0的币种
                    val filteredList: List<Contracts?> =
                        result.data!!.contracts.filter { contract: Contracts ->
                            DecimalUtil.getSafeDouble(
                                contract.position
                            ) != 0.0
                        }
                    val sortedData: List<Contracts?> =
                        filteredList.sortedWith(ContractCreateTimeComparator())
                    e.futuresPositionAdapter.setList(sortedData)
                    // The no-result state shows when filtering removed every contract, even if the
                    // response held contracts with zero positions.
                    if (sortedData.isEmpty()) {
                        e.binding.emptyLayout.showNoResult()
                    } else {
                        e.binding.emptyLayout.hide()
                    }
                    // This runs after every successful update, whether or not the list is empty.
                    e.updateHeight()
                }
            }
            21 -> run {
                val result = t as ListResult<FundingRates>
                val e = target as FundingPaymentFragment
                if (result.isSuccess) {
                    val data = result.data
                    // Passes true when the page came back full. With pageSize 20, 20 rows gives
                    // true and 12 gives false.
                    e.binding.smartRefreshLayout.setEnableLoadMore(data.data.size >= e.pageSize)
                    // Page 1 replaces the list and later pages append to it. The no-result state
                    // appears whenever page 1 is empty; rows already shown are cleared first.
                    if (data.page == 1) {
                        e.binding.emptyLayout.hide()
                        if (data.data.isEmpty()) {
                            e.items.clear()
                            e.adapter.notifyDataSetChanged()
                            e.binding.emptyLayout.showNoResult()
                        } else {
                            e.items.clear()
                            e.items.addAll(data.data)
                            e.adapter.notifyDataSetChanged()
                        }
                    } else {
                        e.items.addAll(data.data)
                        e.adapter.notifyDataSetChanged()
                    }
                    // e.page is read here before it is set from data.page, so the branch follows
                    // the page the screen held before this response.
                    if (e.page > 1) {
                        e.binding.smartRefreshLayout.finishLoadMore(true)
                    } else {
                        e.binding.smartRefreshLayout.finishRefresh(true)
                    }
                    e.page = data.page
                } else if (result.isError) {
                    // A failed load past page 1 steps e.page back by one. For example, a failure
                    // while e.page is 3 leaves it at 2.
                    if (e.page > 1) {
                        e.binding.smartRefreshLayout.finishLoadMore(true)
                        e.page--
                    } else {
                        e.binding.smartRefreshLayout.finishRefresh(true)
                    }
                    // With nothing on screen, the error fills the empty layout and gets a retry
                    // listener. With rows already shown, only a toast appears and the rows stay.
                    if (e.items.isEmpty()) {
                        e.binding.emptyLayout.showStatus(
                            result.code,
                            result.message,
                            FundingPaymentListener(e)
                        )
                    } else {
                        ToastUtil.show(result.message)
                        e.binding.emptyLayout.hide()
                    }
                } else if (e.items.isEmpty()) {
                    e.binding.emptyLayout.showLoading()
                } else {
                    e.binding.emptyLayout.hide()
                }
            }
            22 -> run {
                // This local t shadows the parameter, so from here on t is the cast result.
                val t = t as DataResult<MutableList<Collateral2>?>
                val e = target as FuturesCollateralInfoFragment
                if (t.isSuccess) {
                    val data = t.data
                    e.binding.emptyLayout.hide()
                    if (data == null || data.isEmpty()) {
                        e.binding.emptyLayout.showNoResult()
                    } else {
                        // Collections.sort is stable. Sorting by primaryComparator first and then
                        // by secondaryComparator leaves the list ordered by the secondary key,
                        // with ties kept in primary order. Swapping the two calls swaps which key
                        // wins. Both sorts reorder the list held by the result in place.
                        Collections.sort(
                            data,
                            FuturesCollateralInfoFragment.primaryComparator
                        )
                        Collections.sort(
                            data,
                            FuturesCollateralInfoFragment.secondaryComparator
                        )
                        e.items.clear()
                        e.items.addAll(data)
                        e.adapter.notifyDataSetChanged()
                    }
                } else if (t.isError) {
                    // Retry codes get the network-error view, and any other error shows its
                    // message. The listener's second argument differs between the two.
                    if (RetryCodes.isRetryCode(t.code)) {
                        e.binding.emptyLayout.showNetError(
                            FuturesCollateralRefreshListener(
                                e,
                                1
                            )
                        )
                    } else {
                        e.binding.emptyLayout.showErrorMessage(
                            t.message, FuturesCollateralRefreshListener(e, 2)
                        )
                    }
                }
            }
            23 -> run {
                val result = t as ListResult<LiquidayionRecord>
                val e = target as LiquidationRecordFragment
                if (result.isSuccess) {
                    val data = result.data
                    // Same paging rules as kind 21: a full page gives true, page 1 replaces, later
                    // pages append, and a failure past page 1 steps e.page back by one.
                    e.binding.refreshLayout.setEnableLoadMore(data.data.size >= e.pageSize)
                    if (data.page == 1) {
                        e.binding.emptyLayout.hide()
                        if (data.data.isEmpty()) {
                            e.items.clear()
                            e.adapter.notifyDataSetChanged()
                            e.binding.emptyLayout.showNoResult()
                        } else {
                            e.items.clear()
                            e.items.addAll(data.data)
                            e.adapter.notifyDataSetChanged()
                        }
                    } else {
                        e.items.addAll(data.data)
                        e.adapter.notifyDataSetChanged()
                    }
                    if (e.page > 1) {
                        e.binding.refreshLayout.finishLoadMore(true)
                    } else {
                        e.binding.refreshLayout.finishRefresh(true)
                    }
                    e.page = data.page
                } else if (result.isError) {
                    if (e.page > 1) {
                        e.binding.refreshLayout.finishLoadMore(true)
                        e.page--
                    } else {
                        e.binding.refreshLayout.finishRefresh(true)
                    }
                    if (e.items.isEmpty()) {
                        e.binding.emptyLayout.showStatus(
                            result.code,
                            result.message,
                            LiquidationRecordListener(e)
                        )
                    } else {
                        ToastUtil.show(result.message)
                        e.binding.emptyLayout.hide()
                    }
                } else if (e.items.isEmpty()) {
                    e.binding.emptyLayout.showLoading()
                } else {
                    e.binding.emptyLayout.hide()
                }
            }
            24 -> run {
                val result = t as DataResult<FuturesPricingData?>
                val e = target as RealTimeFundingRateFragment
                if (result.isSuccess) {
                    // data!! throws on a success with null data. A null or empty contracts list
                    // shows no-result.
                    val contracts = result.data!!.contracts
                    e.binding.refreshLayout.finishRefresh(true)
                    e.binding.emptyLayout.hide()
                    if (contracts == null || contracts.isEmpty()) {
                        e.binding.emptyLayout.showNoResult()
                    } else {
                        e.binding.emptyLayout.hide()
                        if (e.items.isEmpty() && contracts.isEmpty()) {
                            e.binding.emptyLayout.showNoResult()
                        } else {
                            e.items.clear()
                            e.items.addAll(contracts)
                            e.adapter.notifyDataSetChanged()
                        }
                    }
                } else if (result.isError) {
                    if (RetryCodes.isRetryCode(result.code)) {
                        e.binding.emptyLayout.showNetError(RealTimeFundingRateListener(e, 2))
                    } else {
                        e.binding.emptyLayout.showErrorMessage(
                            result.message, RealTimeFundingRateListener(e, 3)
                        )
                    }
                }
            }
            25 -> run {
                val result = t as DataResult<CoinAsset?>
                val e = target as TransactionHistoryActivity
                if (result.isSuccess) {
                    if ((result.data!!).isBorrowable) {
                        e.binding.borrowTag.visibility = View.VISIBLE
                    } else {
                        e.binding.borrowTag.visibility = View.GONE
                    }

                    /**
                     * 优先判断币种
                     * 判断币币交易
                     * 判断USDT or ETH or BTC
                     */
                    val transactionList: MutableList<String> =
                        ArrayList<String>()
                    // Pairs are looked up in the order USDT, BTC, ETH, and the list keeps that
                    // order. For example, assetCode "ABC" queries "ABC/USDT", "ABC/BTC" and
                    // "ABC/ETH". An entity is added only when its s is non-empty.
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
                    // USD and USDT keep the button even when no pair was found. The comparison
                    // ignores case, so "usdt" matches too.
                    if (transactionList.isEmpty()
                        && !(result.data!!).assetCode.equals("USD", ignoreCase = true)
                        && !(result.data!!).assetCode.equals("USDT", ignoreCase = true)
                    ) {
                        e.binding.actionButton.isEnabled = false
                        e.binding.actionButton.setBackgroundResource(
                            R.drawable.text_button_bg_alpha
                        )
                        e.binding.actionButton.setTextColor(
                            e.getColor(R.color.theme_txt_color_sub)
                        )
                        e.binding.actionButton.visibility = View.GONE
                    } else {
                        e.binding.actionButton.isEnabled = true
                        // The listener captures this emission's list and data. A later emission
                        // sets a new listener.
                        e.binding.actionButton.setOnClickListener { v: View? ->
                            e.startTransaction(transactionList, result.data!!)
                        }
                        e.binding.actionButton.visibility = View.VISIBLE
                    }
                }
            }
            26 -> run {
                val result = t as DataResult<AllWithdrawAddressEntity?>
                val e = target as WithdrawAddressListActivity
                // keep only wallets on the selected chain that have an address
                if (result.data != null) {
                    val wallets: MutableList<AllWithdrawAddressEntity.WalletsBean?> =
                        ArrayList()
                    val entity = result.data as AllWithdrawAddressEntity?
                    for (walletsBean: AllWithdrawAddressEntity.WalletsBean? in entity!!.wallets) {
                        if (!TextUtils.isEmpty(walletsBean!!.addressInfo.addrData.address)) {
                            if (TextUtils.equals(
                                    walletsBean.chainName,
                                    e.selectedChain.chainName
                                ) ||
                                TextUtils.equals(
                                    walletsBean.chainName, e.selectedChain.getChainDisplayName()
                                )
                            ) {
                                wallets.add(walletsBean)
                            }
                        }
                    }
                    entity.wallets.clear()
                    entity.wallets.addAll(wallets)
                }
                e.updateLoading(result, true)
                // Every finished state, success or error, reaches the refresh layout call, but
                // loading states do not.
                if (!result.isLoading) {
                    e.binding.refreshLayout.finishRefresh(true)
                    if (result.isSuccess) {
                        if ((result.data as AllWithdrawAddressEntity?)!!
                                .wallets != null && (result.data as AllWithdrawAddressEntity?)!!
                                .wallets.size > 0
                        ) {
                            e.addresses.clear()
                            e.addresses.addAll((result.data as AllWithdrawAddressEntity?)!!.wallets)
                            e.adapter.notifyDataSetChanged()
                        } else {
                            // An empty filtered list sets the empty view.
                            e.adapter.setEmptyView(e.emptyView)
                        }
                    }
                }
            }
            27 -> run {
                val result = t as DataResult<*>
                val e = target as WithdrawAddressManageActivity
                if (result.isSuccess) {
                    if (result.data != null) {
                        val wallets =
                            result.data as MutableList<AllWithdrawAddressEntity.WalletsBean?>
                        if (wallets.size > 0) {
                            val walletsList: MutableList<AllWithdrawAddressEntity.WalletsBean> =
                                ArrayList<AllWithdrawAddressEntity.WalletsBean>()
                            run {
                                var wallet: AllWithdrawAddressEntity.WalletsBean?
                                val iterator =
                                    wallets.iterator()
                                while (iterator.hasNext()) {
                                    wallet = iterator.next()
                                    // A null element throws on !!, so every wallet that reaches
                                    // walletsList is non-null.
                                    walletsList.add(wallet!!)
                                }
                            }
                            if (walletsList.size > 0) {
                                e.adapter.data.clear()
                                e.adapter.data.addAll(walletsList)
                                e.adapter.notifyDataSetChanged()
                            } else {
                                e.adapter.setEmptyView(e.emptyView)
                            }
                        }
                    }
                }
                // As in kind 26, every non-loading state reaches the refresh layout call.
                if (!result.isLoading) {
                    e.binding.refreshLayout.finishRefresh(true)
                }
            }
            28 -> run {
                val result = t as ListResult<MutableList<Nothing>?>
                val e = target as MsgCenterActivity
                if (result.isSuccess) {
                    val data: MutableList<Nothing>? = result.data
                    e.hideLoading()
                    // An empty response shows no-result only when no messages are already listed,
                    // so existing messages stay.
                    if (data == null || data.isEmpty()) {
                        if (e.messages.isEmpty()) {
                            e.binding.emptyLayout.showNoResult()
                        }
                    } else {
                        if (result.hasMore) {
                            // 重置消息列表
                            e.messages.clear()
                        }
                        // When hasMore is false, the new messages are appended to those already
                        // shown.
                        e.messages.addAll(data)
                        e.adapter.notifyDataSetChanged()
                        e.binding.emptyLayout.hide()
                    }
                    if (!result.refreshing) {
                        e.binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else if (result.isError) {
                    e.hideLoading()
                    e.binding.emptyLayout.showStatus(
                        result.code,
                        result.message,
                        MessageItemClickListener(e)
                    )
                }
            }
            else -> run {
                // In the default branch, the value is the symbol string itself.
                val symbol = t as String
                val e = target as BaseConfigFragment
                e.updateSymbol(symbol)
            }
        }
    }
}

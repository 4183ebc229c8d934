/*
 * Routes the results of reactive requests to the screen, view model, cache or widget held in
 * target, and callbackId decides both how target is cast and what is done. onSubscribe hands the
 * disposable to targets that keep one. onSuccess unpacks the emitted value, either itself or
 * through handleResult for HTTP results and handleList for lists. onFailure and onError send
 * errors to the same targets. Each branch that uses target casts it without checking, so the id
 * and the target type must match or a ClassCastException follows. Ids 2 and 3 schedule delayed
 * retries through DispatchConsumer while their cache is still empty.
 */
package callbacks

import android.text.TextUtils
import android.view.View
import app.search.FuturesProduct
import app.util.CoinAssetCache
import app.util.RateCache
import io.garvotix.exchange.utils.CommonHelpers
import app.config.HostManagerHolder
import app.datastate.DataResult
import app.datastate.StatusResult
import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment
import io.garvotix.exchange.account.ui.login.reset.BitmapCombiner
import io.garvotix.exchange.balance.entity.CoinAsset
import io.garvotix.exchange.balance.ui.transferecord.TrasferListViewModel
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus
import io.garvotix.exchange.home.ui.viewmodel.DashBoardViewModel
import io.garvotix.exchange.kline.entity.BalanceEntity
import io.garvotix.exchange.kline.entity.CurrencyIntroduction
import io.garvotix.exchange.kline.entity.NowMyOrder
import io.garvotix.exchange.kline.ui.klinebeta.BaseKlineActivity
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity
import io.garvotix.exchange.kline.ui.dradetec.NotificationDetailActivity
import io.garvotix.exchange.kline.ui.dradetec.PriceNotificationActivity
import io.garvotix.exchange.kline.viewmodel.CurrencyIntroductionViewModel
import io.garvotix.exchange.kline.viewmodel.KLineViewModel
import io.garvotix.exchange.main.lockactivity.fragment.BasePatternPasswordFragment
import io.garvotix.exchange.market.entity.RateEntity
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.ui.base.AbsMarketDataCenterFragment
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment
import io.garvotix.exchange.trading.draw.search.SearchFragment
import io.garvotix.exchange.trading.ui.cash.PageCashFragment
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.order.openorder.viewmodel.OpenOrderListViewModel
import io.garvotix.exchange.widget.lockview.GestureLockLayout
import io.garvotix.exchange.widget.search.EdFuturesSearch
import io.garvotix.exchange.widget.search.SearchEditText
import io.garvotix.library.core.language.LocalManageUtil
import io.fubit.exchange.R
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.search.SearchListener
import app.dialog.BaseObserver
import org.json.JSONException
import org.json.JSONObject
import toast.ToastUtil
import app.country.search.DispatchConsumer

// One observer class shared by many screens; callbackId selects the target's handling
class DispatchCallback(val target: Any, val callbackId: Int) : BaseObserver() {

    /**
     * super is called first in each branch, then the disposable is given to the target. Ids 12 and
     * 13 assign a single field, so a newer subscription replaces the stored reference rather than
     * adding to a collection.
     */
    override fun onSubscribe(disposable: Disposable) {
        when (callbackId) {
            1 -> {
                super.onSubscribe(disposable)
                (target as TrasferListViewModel).addDispos(disposable)
            }

            3 -> {
                super.onSubscribe(disposable)
                (target as RateCache).disposables.add(disposable)
            }

            4 -> {
                super.onSubscribe(disposable)
                (target as DashBoardViewModel).addDispos(disposable)
            }

            6 -> {
                super.onSubscribe(disposable)
                (target as CurrencyIntroductionViewModel).addDispos(disposable)
            }

            8 -> {
                super.onSubscribe(disposable)
                (target as BasePatternPasswordFragment).addDisposable(disposable)
            }

            10 -> {
                super.onSubscribe(disposable)
                (target as MarketAllViewModel).disposables.addAll(disposable)
            }

            12 -> {
                super.onSubscribe(disposable)
                (target as PageCashFragment).disposable = disposable
            }

            13 -> {
                super.onSubscribe(disposable)
                (target as CashTradingViewModel).requestDisposable = disposable
            }

            14 -> {
                super.onSubscribe(disposable)
                (target as OpenOrderListViewModel).addDispos(disposable)
            }

            else -> super.onSubscribe(disposable)
        }
    }


    /**
     * Id 0 handles a JSONObject and ids 1, 5 and 12 an HTTP result. Ids 2, 3, 4, 9, 10, 11 and 15
     * handle lists, 6, 7, 8, 13 and 14 have their own branches, and any other id treats the value
     * as search text from a SearchEditText.
     */
    override fun onSuccess(o: Any) {
        when (callbackId) {
            0 -> {
                val json = o as JSONObject?
                target as GTFragment
                target.api1Holder.api1Json = json
                target.geetest.getGeetest()
            }

            // Id 12 has no case of its own in handleResult and is handled by its else branch.
            1, 5, 12 -> handleResult(o as BaseHttpResult<*>)

            // Id 15 has no case in handleList, so it reaches that method's default branch for
            // EdFuturesSearch.
            2, 3, 4, 9, 10, 11, 15 -> handleList(o as MutableList<*>?)

            6 -> {
                target as CurrencyIntroductionViewModel
                // postValue can be called from any thread, unlike the direct value assignment used
                // for id 13.
                target.introLiveData.postValue(DataResult(o as CurrencyIntroduction))
            }

            7 -> {
                target as KLineViewModel
                o as FuturesAllPosition
                target.errorLiveData.postValue(DataResult(o))
            }

            8 -> {
                // Only the type of the emitted value is checked; its number is never read, so any
                // arrival clears and redraws the pattern.
                o as Long
                val lockLayout: GestureLockLayout =
                    (target as BasePatternPasswordFragment).binding.lockView
                lockLayout.clearPattern()
                lockLayout.invalidate()
            }

            13 -> {
                o as BalanceEntity
                target as CashTradingViewModel
                // Assigning value directly, rather than posting it, requires this callback to run
                // on the main thread.
                target.balanceLiveData.value = DataResult(o)
            }

            14 -> {
                o as NowMyOrder
                // A code of 0 updates the list from o.data; any other code posts a DataResult
                // carrying that code and message.
                if (o.code == 0) {
                    (target as OpenOrderListViewModel).updateOrderList(o.data)
                } else {
                    (target as OpenOrderListViewModel).ordersLiveData.postValue(
                        DataResult(o.code, o.msg)
                    )
                }
            }

            else -> {
                val sequence = o as CharSequence?
                target as SearchEditText
                val search: SearchListener? = target.searchListener
                search?.let {
                    // The text is uppercased with the device's default locale before it reaches
                    // the listener, so "btc" arrives as "BTC".
                    search.onSearchTextChanged(sequence!!.toString().uppercase(Locale.getDefault()))
                }
                // The trim drops leading and trailing characters up to and including space, so
                // text of "   " counts as empty and hides the icon; autoClear must also be on for
                // the icon to show.
                if (target.autoClear && sequence != null && sequence.toString().trim { it <= ' ' } != "") {
                    target.closeIcon.visibility = View.VISIBLE
                } else {
                    target.closeIcon.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Only id 3 does more than the base handling.
     */
    override fun onError(e: Throwable) {
        when (callbackId) {
            3 -> {
                super.onError(e)
                target as RateCache
                // Retry a limited number of times while no rates have been loaded
                if (target.rates.isEmpty() && target.version <= 5) {
                    // Version counts retries. Starting from 0, the check passes for values 0
                    // through 5, so at most six retries are scheduled, each 4 seconds after its
                    // failure. handleList id 3 resets the count to 0 once rates arrive.
                    Observable.just(4)
                        .delay(4, TimeUnit.SECONDS)
                        .subscribe(DispatchConsumer(this, 20))
                    target.version++
                }
            }

            else -> super.onError(e)
        }
    }

    /**
     * Only id 2 guards against a null list. Ids 3, 11 and the default branch dereference it with
     * !!, and ids 4, 9 and 10 pass it on as it is.
     */
    fun handleList(l: MutableList<*>?) {
        when (callbackId) {
            2 -> {
                // A null or empty result leaves the existing cache as it was, instead of clearing
                // it.
                if (l != null && l.size > 0) {
                    target as CoinAssetCache
                    target.assetCache.clear()
                    for (asset in l) {
                        // Entries are keyed by assetCode, so when two assets share a code the
                        // later one wins.
                        target.assetCache.put((asset as CoinAsset).assetCode, asset)
                    }
                }
            }

            3 -> {
                // Rates are merged rather than replaced: assets missing from the new list keep
                // their old entries, and an empty list changes nothing, including version.
                if (l!!.isNotEmpty()) {
                    for (i in 0 until l.size) {
                        target as RateCache
                        target.rates[(l[i] as RateEntity).asset] = l[i] as RateEntity?
                    }
                    target as RateCache
                    // Resetting version restores the full retry allowance used by onError.
                    target.version = 0
                }
            }

            4 -> {
                target as DashBoardViewModel
                target.bannerData.value = DataResult(l)
            }

            9 -> {
                target as AbsMarketDataCenterFragment
                // Data that arrives after the fragment is detached is dropped.
                if (target.isAdded) {
                    target.onReceiveData(l)
                }
            }

            10 -> {
                target as MarketAllViewModel
                // The cast to MarketDataUIEntity is unchecked; the elements' types are not
                // verified here.
                target.marketLiveData.postValue(l as List<MarketDataUIEntity>)
                target.loadingLiveData.postValue(StatusResult(DataStatus.SUCCESS))
            }

            11 -> {
                target as SearchFragment
                // An empty result clears the adapter's data in place and shows the empty view;
                // otherwise the list replaces the adapter's contents.
                if (l!!.isEmpty()) {
                    target.adapter.data.clear()
                    target.adapter.notifyDataSetChanged()
                    target.binding.emptyLayout.showEmpty()
                } else {
                    target.binding.emptyLayout.hide()
                    target.adapter.setNewInstance(l as MutableList<String?>?)
                }
            }

            else -> {
                target as EdFuturesSearch
                // The adapter receives the list before the empty check, so an empty result also
                // clears the shown products.
                target.adapter.setNewData(l as MutableList<FuturesProduct>?)
                if (l!!.isEmpty()) {
                    target.emptyLayout.showEmpty()
                } else {
                    target.emptyLayout.hide()
                }
            }
        }
    }

    fun handleResult(result: BaseHttpResult<*>) {
        when (callbackId) {
            1 -> {
                if (result.isSuccess) {
                    val data = result.data
                    // A null payload, or one whose text form is empty, leaves transferLiveData
                    // unchanged.
                    if (data != null && !TextUtils.isEmpty(data.toString())) {
                        target as TrasferListViewModel
                        target.transferLiveData.value =
                            DataResult(result.data as ArrayList<*>)
                    }
                }
            }

            5 -> {
                val activity: BaseKlineActivity = target as KLineNewActivity
                // The full result is published before either screen is opened.
                activity.klineViewModel.klineLiveData.value = DataResult(result)
                // True opens NotificationDetailActivity and false opens PriceNotificationActivity
                // with the flag set; both receive the current symbol.
                if (result.data as Boolean) {
                    NotificationDetailActivity.launch(
                        activity,
                        activity.klineViewModel.symbolLiveData.value as String?
                    )
                } else {
                    PriceNotificationActivity.launch(
                        activity, activity.klineViewModel.symbolLiveData.value as String?, true
                    )
                }
            }

            else -> {
                if (result.isSuccess) {
                    try {
                        // A missing key defaults to true, so {} shows the dialog and
                        // {"shouldPopup":false} does not. Data that is not JSON object text raises
                        // a JSONException, which is caught below, and no dialog appears.
                        if (JSONObject(result.data.toString()).optBoolean("shouldPopup", true)) {
                            target as PageCashFragment
                            val sampleDialogFragment = SampleDialogFragment.newInstance()
                            sampleDialogFragment.title =
                                target.resources.getString(R.string.app_etf_kline_warn_title)
                            val message =
                                String.format(
                                    target.resources.getString(R.string.app_etf_kline_warn),
                                    HostManagerHolder.getInstance().getWebUrl() + LocalManageUtil.getLanguageCode() + "/terms-of-service"
                                )
                            sampleDialogFragment.content = message
                            sampleDialogFragment.hideCancelButton = true
                            val confirmText =
                                target.resources.getString(R.string.app_balance_dialog_lock_know)
                            sampleDialogFragment.buttonClickListener = BitmapCombiner(29)
                            sampleDialogFragment.okText = confirmText
                            // The dialog is added to the fragment's child manager under the tag
                            // "etf-alert".
                            sampleDialogFragment.show(target.childFragmentManager, "etf-alert")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Ids without a branch, such as 3, 9, 11 and 12, ignore failures here.
     */
    override fun onFailure(code: Int, msg: String) {
        when (callbackId) {
            0 -> {
                target as GTFragment
                target.geetest.showFailedDialog()
                // After the failure dialog, the stored JSON is cleared before getGeetest is called
                // again.
                target.api1Holder.api1Json = null
                target.geetest.getGeetest()
            }

            1 -> CommonHelpers.postError(
                code, msg, (target as TrasferListViewModel).transferLiveData
            )

            2 -> {
                // A retry is scheduled only while the cache is empty, 6 seconds later through
                // DispatchConsumer id 17. Unlike the rate retries, no counter limits how many
                // times this happens.
                if ((target as CoinAssetCache).assetCache.isEmpty()) {
                    Observable.just(3)
                        .delay(6, TimeUnit.SECONDS)
                        .subscribe(DispatchConsumer(this, 17))
                }
            }

            4 -> CommonHelpers.postError(
                code, msg, (target as DashBoardViewModel).bannerData
            )

            // Only the message is shown; the code is ignored.
            5 -> ToastUtil.show(msg)

            6 -> {
                target as CurrencyIntroductionViewModel
                target.introLiveData.postValue(DataResult<Any?>(code, msg))
            }

            7 -> {
                target as KLineViewModel
                target.errorLiveData.postValue(DataResult<Any?>(code, msg))
            }

            10 -> {
                target as MarketAllViewModel
                target.loadingLiveData.postValue(StatusResult(code, msg))
            }

            13 -> CommonHelpers.postError(
                code, msg, (target as CashTradingViewModel).balanceLiveData
            )

            14 -> {
                target as OpenOrderListViewModel
                target.ordersLiveData.postValue(DataResult(code, msg))
            }

            else -> {}
        }
    }
}

/*
 * Routes callbacks from many UI, reactive and platform-channel interfaces to one of several
 * screens or view models. Each dispatcher picks its behaviour from kind and casts target to the
 * type that behaviour expects. The zip functions merge two or three results into an asset summary,
 * a collateral list or a validation flag. The Flutter method-call handler answers channel requests
 * by name, and some requests are answered later, after background work. The other overrides
 * configure tabs and handle item, menu, button, keyboard and activity-result events, so each
 * dispatcher only works if its kind and target were paired correctly when it was built.
 */
package flutter.bridge

import app.analytics.Analytics
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.PopupMenu

import actions.ActionListener
import balance.summary.AssetSummary
import call.MethodCall
import channel.codec.MethodCallReplyHandler
import channel.codec.ReplyCallback
import selector.CoinSelectorParent

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import app.display.GsonUtils
import app.account.ui.ChainedMapper as LocaleFunction
import app.balance.AssetRate
import app.config.HostManagerHolder

import io.garvotix.exchange.account.ui.invite.entity.BrokerInviteCodeListResult
import io.garvotix.exchange.account.ui.invite.fragment.BrokerInviteCodeBottomDailogFragment
import io.garvotix.exchange.account.ui.login.fragment.VerifyResultMapper as RedundantMessageFunction
import io.garvotix.exchange.account.ui.login.reset.BitmapCombiner
import io.garvotix.exchange.balance.entity.BmxAssetResponse
import io.garvotix.exchange.balance.entity.Collateral2
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel
import io.garvotix.exchange.balance.ui.transactionhistory.viewmodel.BalanceHistoryViewModel
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity
import io.garvotix.exchange.balance.ui.transferfund.TransferFutureViewModel
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.base.http.observer.error.ServerException
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.core.flutter.MainFlutterActivity
import io.garvotix.exchange.home.ui.NewHomeFragment
import io.garvotix.exchange.kline.entity.FutureOrderHistroyEntity
import io.garvotix.exchange.kline.ui.dradetec.PriceNotificationListActivity
import io.garvotix.exchange.kline.ui.dradetec.fragment.PriceNotificationCashAndMarginListFragment
import io.garvotix.exchange.kline.util.DepthType
import io.garvotix.exchange.main.webview.BridgeWebViewActivity
import io.garvotix.exchange.main.webview.CustomWebViewActivity
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.entity.RateEntity
import io.garvotix.exchange.market.ui.MarketFragment
import io.garvotix.exchange.market.ui.favorite.FavoriteHelpFragment
import io.garvotix.exchange.market.ui.favorite.FavoriteTabFragment
import io.garvotix.exchange.trading.base.BaseDepthFragment
import io.garvotix.exchange.trading.base.dialogframent.BottomToolTipsFragment
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment
import io.garvotix.exchange.trading.base.viewmodel.BaseTradingViewModel
import io.garvotix.exchange.trading.copytrading.entity.FollowerFollowInfoEntity
import io.garvotix.exchange.trading.copytrading.myfollow.process.FollowOrderProcessActivity
import io.garvotix.exchange.trading.draw.DrawCoinSelectorFragment
import io.garvotix.exchange.trading.draw.search.SearchFragment
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.ui.cash.ui.TradingInfoFragment
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.futures.calculator.CalculatorLiquidationFragment
import io.garvotix.exchange.trading.ui.futures.calculator.CalculatorRewardFragment
import io.garvotix.exchange.trading.ui.futures.dialog.FutureTPSLSettingFragment
import io.garvotix.exchange.trading.ui.order.openorder.FuturesPositionTabFragment
import io.garvotix.exchange.trading.ui.order.orderhistroy.FutureOrderListFragment
import io.garvotix.exchange.trading.ui.order.orderhistroy.FuturesOrderListDetailActivity
import io.garvotix.exchange.trading.ui.order.orderhistroy.simple.SimpleFutureOrderListFragment
import io.garvotix.exchange.trading.ui.order.util.OrderErrorUtil
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.SoftInputUtil
import app.search.SearchListener
import io.garvotix.exchange.widget.ItemClickListener
import io.garvotix.exchange.widget.sort.SortMenuAdapterView
import io.garvotix.exchange.widget.sort.adapter.SortMutableAdapter
import io.garvotix.library.core.language.LocalManageUtil
import io.fubit.exchange.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

import safecenter.listeners.SafeCenterVerifyCallback as KeyEventResponseHandler
import ui.login.listeners.LoginLauncher
import messagedb.InsertMessageFunction
import messagedb.ReplyConsumer
import app.network.interceptor.HeaderInterceptor

import org.json.JSONException
import org.json.JSONObject

import callbacks.DispatchCallback as SearchResultConsumer
import app.invite.poster.SwitchFunction as SearchFilterFunction
import sort.SortItem as SortOption
import toast.ToastUtil
import app.text.model.ButtonClickListener
import transfer.TransferCalculator
import app.account2.AccountStore

/**
 * Shared callback object: [kind] selects which behaviour runs, [target] is the object it acts on.
 */
class CallbackDispatcher(val target: Any, val kind: Int) :
    BiFunction<Any?, Any?, Any?>, ButtonClickListener,
    Function3<Any?, Any?, Any?, Any?>, MethodCallReplyHandler,
    TabLayoutMediator.TabConfigurationStrategy, SearchListener, OnItemClickListener,
    PopupMenu.OnMenuItemClickListener,
    ActivityResultCallback<Any?>, ActionListener, OnItemChildClickListener,
    ItemClickListener, SoftInputUtil.ISoftInputChanged, ReplyCallback {

    /**
     * Two-argument zip combiner. Kinds 0 and 1 merge two HTTP results and throw ServerException
     * when either call failed, so the failure goes to the subscriber's error path instead of
     * producing a merged value. Any other kind merges a futures position's collaterals into a
     * transfer list.
     */
    override fun apply(t1: Any, t2: Any): Any {
        when (kind) {
            0 -> {
                val model = target as BalanceViewModel
                val resA = t1 as BaseHttpResult<List<*>?>
                val resB = t2 as BaseHttpResult<List<*>?>
                val garvotixAssets = resA.data
                val rateEntities = resB.data
                // 获取费率信息
                if (!rateEntities.isNullOrEmpty()) {
                    // The rate is posted before the success checks below, so chargeUnits is
                    // updated even when this zip then throws. Only the first rate entry is used.
                    model.chargeUnits.postValue(rateEntities[0] as RateEntity?)
                }
                // When both results failed, resA's code and message are the ones thrown.
                if (!resA.isSuccess) {
                    throw ServerException(resA.code, resA.message)
                } else if (!resB.isSuccess) {
                    throw ServerException(resB.code, resB.message)
                }
                // Both data lists are passed as they are, and either may be null.
                return AssetSummary(resA.data, resB.data) //进行结果合并
            }

            1 -> {
                val model = target as BalanceHistoryViewModel
                val resA = t1 as BaseHttpResult<*>
                val resB = t2 as BaseHttpResult<*>
                // Either failure aborts the merge. If both failed, resA's error is thrown, because
                // resA.isSuccess is false and the else branch is taken.
                if (!resA.isSuccess || !resB.isSuccess) {
                    throw if (resA.isSuccess) ServerException(resB.code, resB.message)
                    else ServerException(resA.code, resA.message)
                }
                // Only the first rate entry of resB is used. resB.data is cast to a non-null List
                // and indexed at 0, so a null or empty list throws here instead of giving a null
                // rate.
                return AssetRate(
                    resA.data as BmxAssetResponse?,
                    (resB.data as List<*>)[0] as RateEntity?
                )
            }

            else -> {
                // Default branch: each collateral in the template list has its values reset to
                // "0", then overwritten from the position collateral whose asset name matches,
                // ignoring case. Example: list [BTC, USDTR] with position collaterals [btc,
                // balance "2"] gives [BTC]. That BTC entry has balance "2", the position's
                // referencePrice, and the calculator's maxTransferable, or "0" when that is empty.
                // USDTR is dropped.
                val model = target as TransferFutureViewModel
                val position = t1 as FuturesAllPosition
                val list = t2 as List<Collateral2>
                val result = ArrayList<Collateral2>()
                for (collateral in list) {
                    // Resetting first means an asset with no match in the position ends with "0"
                    // in all three fields. The list's own objects are changed in place and
                    // returned; they are not copied.
                    collateral.maxTransferable = "0"
                    collateral.referencePrice = "0"
                    collateral.balance = "0"
                    for (item in position.collaterals) {
                        if (TextUtils.equals(item.asset, "USDTR")) {
                            // The USDTR balance is posted once for every element of the outer
                            // list, with the same value each time.
                            model.usdtrBalance.postValue(DecimalUtil.getSafeDouble(item.balance))
                        }
                        // item.asset is asserted non-null, so a position collateral with a null
                        // asset throws here.
                        if (item.asset!!.equals(collateral.asset, ignoreCase = true)) {
                            collateral.balance = item.balance
                            val maxTransferable = TransferCalculator.getMaxTransferable(position, item)
                            // An empty result from the calculator keeps the "0" set above.
                            if (!TextUtils.isEmpty(maxTransferable)) {
                                collateral.maxTransferable = maxTransferable
                            }
                            collateral.referencePrice = item.referencePrice
                        }
                    }
                    // The USDTR collateral is reported separately and left out of the list
                    if (!TextUtils.equals(collateral.asset, "USDTR")) {
                        result.add(collateral)
                    }
                }
                return result
            }
        }
    }

    /**
     * Three-argument combiner that returns a Boolean. Kind 4 combines three verification flags.
     * Kind 19 and the default kind pass the three texts to a calculator fragment's validateInputs.
     */
    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        when (kind) {
            4 -> {
                val fragment = target as AuthVerifyDialogFragment
                val isIpV = t1 as Boolean
                val isCode = t2 as Boolean
                val isEmail = t3 as Boolean
                // Login verification needs every flag: (true, true, false) gives false here. On
                // the other path a single true flag is enough, so the same input gives true.
                if (fragment.isLoginVerify) {
                    return isIpV && isCode && isEmail
                }
                return isIpV || isCode || isEmail
            }

            19 -> {
                val fragment = target as CalculatorLiquidationFragment
                // All three inputs must be CharSequence values; anything else throws
                // ClassCastException on the cast.
                return fragment.validateInputs(
                    t1 as CharSequence,
                    t2 as CharSequence,
                    t3 as CharSequence
                )
            }

            else -> {
                val fragment = target as CalculatorRewardFragment
                return fragment.validateInputs(
                    t1 as CharSequence,
                    t2 as CharSequence,
                    t3 as CharSequence
                )
            }

        }
    }

    /**
     * Updates the clear icon and, when the search child fragment is showing, filters its data by
     * the typed key.
     */
    override fun onSearchTextChanged(key: String) {
        val selectorFragment = target as DrawCoinSelectorFragment
        val hide = TextUtils.isEmpty(key)
        // The clear icon is hidden for an empty key and shown otherwise, even when no search
        // fragment is attached.
        selectorFragment.binding.ivClear.visibility = if (hide) View.GONE else View.VISIBLE
        val fragment = selectorFragment.getChildFragmentManager()
            .findFragmentByTag("fm_search")
        // Filtering runs only when the "fm_search" child exists, is resumed and is a
        // SearchFragment. Otherwise only the clear icon changes.
        if (fragment != null && fragment.isResumed && fragment is SearchFragment) {
            // The key is trimmed of characters at or below the space code, then lowercased with
            // the default locale. For example, "  BTC\t" becomes "btc".
            val searchKey = key.trim { it <= ' ' }.lowercase(Locale.getDefault())
            val dataList = fragment.dataList
            // With nothing to filter, no work is scheduled and the fragment keeps its current
            // list.
            if (dataList.isEmpty()) {
                return
            }
            // Filter off the main thread, show the result on it
            Observable.just(dataList)
                .subscribeOn(Schedulers.computation())
                .map(SearchFilterFunction(9, fragment, searchKey))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchResultConsumer(fragment, 11))
        }
    }


    /**
     * Reply handler for a key event sent over a channel. Here target is itself a
     * CallbackDispatcher whose own target is the handler, so this instance must be built wrapping
     * another dispatcher.
     */
    override fun onResult(reply: Any?) {
        // A null reply gives false. Otherwise the "handled" field is read as a boolean; a
        // JSONException, such as a missing or non-boolean field, is logged and gives false.
        val handled = if (reply != null) {
            try {
                val replyJson = reply as JSONObject?
                replyJson!!.getBoolean("handled")
            } catch (e: JSONException) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
                false
            }
        } else {
            false
        }
        ((this.target as CallbackDispatcher).target as KeyEventResponseHandler).onKeyEventHandled(handled)
    }

    /**
     * Handles calls from the Flutter side by method name and replies through result.
     * finish_flutter, goLuckDropH5, the analytics calls, go_act, dialog, invite_broker and toast
     * never call reply. Unknown names get notImplemented.
     */
    override fun onReplyPair(methodCall: MethodCall, result: MethodCall) {
        val activity = target as MainFlutterActivity

        when (methodCall.method) {
            "get_version" -> {
                result.reply("获取到原生app的版本1.0.9")
            }
            "finish_flutter" -> {
                // Finishing the host activity closes the Flutter screen, and no reply is sent
                // first.
                activity.finish()
            }
            "goLuckDropH5" -> {
                // The URL is built as web host plus current language code plus "/luckydrop". When
                // the host starts with http, the normalisation below is skipped and this URL is
                // used as built.
                val url = HostManagerHolder.getInstance().getWebUrl() +
                    LocalManageUtil.getLanguageCode() + "/luckydrop"
                val intent = Intent(activity, CustomWebViewActivity::class.java)
                var path = url.trim { it <= ' ' }
                // Only relative paths are normalised. A host ending in "/" with path "/a" drops
                // one slash; a host without "/" and path "a" gets one slash added.
                if (!path.startsWith("http")) {
                    // Join host and path with exactly one slash
                    if (HostManagerHolder.getInstance().getWebUrl().endsWith("/") && path.startsWith("/")) {
                        path = path.substring(1)
                    } else if (!HostManagerHolder.getInstance().getWebUrl().endsWith("/") && !path.startsWith("/")) {
                        path = "/" + path
                    }
                    // Doubled slashes are collapsed before the host is prepended, so the scheme
                    // separator in the host is untouched. Only doubled slashes inside the path are
                    // merged.
                    if (path.contains("//")) {
                        path = path.replace("//", "/")
                    }
                    path = HostManagerHolder.getInstance().getWebUrl() + path
                }
                // An empty title and isNeedShowDark false are passed to the web activity as fixed
                // extras.
                intent.putExtra("path", path)
                intent.putExtra("title", "")
                intent.putExtra("isNeedShowDark", false)
                activity.startActivity(intent)
            }
            "open_web_page" -> {
                // "pageUrl" must be present as a String, while "title" may be absent.
                val urlPath = methodCall.argument<String?>("pageUrl")
                val title = methodCall.argument<String?>("title")
                BridgeWebViewActivity.start(activity, urlPath as String, title, false)
                // The reply is sent right after the activity start is requested, not after the
                // page loads.
                result.reply("已启动web页面")
            }
            "firebase_logEvent" -> {
                // The whole argument map is used. When the map is null, nothing is logged.
                // Otherwise "name" must be present, and every entry, including "name", is copied
                // into the event bundle as a string.
                val methodName = methodCall.arguments as Map<String, String>?
                // 记录事件的自定义参数
                methodName?.let {
                    val eventName = methodName["name"]!!
                    val bundle = Bundle()
                    for ((key, value) in methodName) {
                        bundle.putString(key, value)
                    }
                    Analytics.logEvent2(bundle, eventName)
                }
            }
            "firebase_screen" -> {
                val arguments = methodCall.argument<String?>("name")
                val methodName = "Flutter_"
                // The first argument gets a "Flutter_" prefix: name "home" is logged with
                // "Flutter_home" and "home". A missing name throws on the non-null assertion.
                Analytics.logScreenView(methodName + arguments, arguments!!)
            }
            "go_act" -> {
                val arguments = methodCall.arguments
                // Only the string "login" is acted on; any other argument, including null, does
                // nothing.
                if (arguments.equals("login")) {
                    LoginLauncher.start(activity, 0)
                }
            }
            "dialog" -> {
                val jsonString = methodCall.argument<String?>("content")
                // No dialog is shown when "content" is missing. showNow adds the fragment
                // synchronously, so it is attached before this handler returns.
                jsonString?.let {
                    SampleDialogFragment().apply {
                        title = "dialog"
                        content = jsonString
                        closeText = "cancel"
                        buttonClickListener = BitmapCombiner(20)
                        okText = "确定"
                    }.showNow(activity.supportFragmentManager, "aaa")
                }
            }

            "invite_broker" -> {
                // "index" is passed as the first argument to handleBrokerInvite in both branches.
                val domian = methodCall.argument<String?>("index")
                val code = methodCall.argument<String?>("broker_code")
                val broker: String? = methodCall.argument<String?>("broker_invite_code_list")
                // Without a broker_code, the user picks from a list decoded from the
                // broker_invite_code_list JSON. With a code, the code is stored and used directly.
                if (code.isNullOrEmpty()) {
                    val list = GsonUtils.fromJsonToList(
                        BrokerInviteCodeListResult::class.java,
                        broker
                    )
                    // An empty or undecodable list ends the call with no sheet and no reply.
                    if (list.isNullOrEmpty()) return
                    val bundle = Bundle()
                    bundle.putSerializable("brokerInviteCodeList", list as Serializable)
                    val inviteCodeBottomDailogFragment =
                        BrokerInviteCodeBottomDailogFragment()
                    inviteCodeBottomDailogFragment.setArguments(bundle)
                    // The sheet's callback receives the chosen tag and forwards it, together with
                    // index, to the activity.
                    inviteCodeBottomDailogFragment.brokerFrom = { dialog, tag ->
                        activity.handleBrokerInvite(domian, tag)
                    }
                    inviteCodeBottomDailogFragment.show(
                        activity.supportFragmentManager,
                        "BrokerInviteCodeBottomDailogFragment"
                    )
                } else {
                    // The code is saved before handleBrokerInvite runs.
                    AccountStore.saveInviteCode(code)
                    activity.handleBrokerInvite(domian, code)
                }
            }

            "option_database" -> {
                // optionMethod is compared ignoring case. A null or unknown value matches no
                // branch, and no reply is sent.
                val optionMethod = methodCall.argument<String?>("optionMethod")
                // The locale tag defaults to "en". Simplified and traditional Chinese both map to
                // "zh-cn".
                var locale: String = Locale.ENGLISH.toLanguageTag().lowercase(Locale.getDefault())
                if (LocalManageUtil.isSimplifiedChinese() || LocalManageUtil.isTraditionalChinese()) {
                    locale = Locale.SIMPLIFIED_CHINESE.toLanguageTag().lowercase(Locale.getDefault())
                }
                if (optionMethod.equals(
                        "deleteExpiredMessageList",
                        ignoreCase = true
                    )
                ) {
                    // Every database operation has the same shape: one dummy emission, the work
                    // done in the mapping function after RxSchedulersHelper.io() is applied, then
                    // a switch to the main thread where ReplyConsumer receives the result.
                    Observable.just(1)
                        .compose(RxSchedulersHelper.io())
                        .map(
                            LocaleFunction(
                                locale,
                                5
                            )
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ReplyConsumer(result, 0))
                } else if (optionMethod.equals(
                        "deleteRedundantAccountMessageList",
                        ignoreCase = true
                    )
                ) {
                    Observable.just(1)
                        .compose(RxSchedulersHelper.io())
                        .map(RedundantMessageFunction(6))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ReplyConsumer(result, 1))
                } else if (optionMethod.equals(
                        "insertMessage",
                        ignoreCase = true
                    )
                ) {
                    // The raw "message" string, which may be null, is handed to the insert
                    // function together with the locale.
                    val rStr = methodCall.argument<String?>("message")
                    Observable.just(1)
                        .compose(RxSchedulersHelper.io())
                        .map(InsertMessageFunction(rStr, locale, 0))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ReplyConsumer(result, 2))
                } else if (optionMethod.equals(
                        "insertMessageList",
                        ignoreCase = true
                    )
                ) {
                    // Same as insertMessage, but the input comes from the "messageList" argument.
                    val rArrStr = methodCall.argument<String?>("messageList")
                    Observable.just(1)
                        .compose(RxSchedulersHelper.io())
                        .map(InsertMessageFunction(rArrStr, locale, 1))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ReplyConsumer(result, 3))
                } else if (optionMethod.equals(
                        "getMessageInfos",
                        ignoreCase = true
                    )
                ) {
                    Observable.just(1)
                        .compose(RxSchedulersHelper.io())
                        .map(LocaleFunction(locale, 6))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ReplyConsumer(result, 4))
                }
            }

            "getConfig" -> {
                // LinkedHashMap keeps insertion order, so night, locale and isLogin always come
                // before the account fields and the host entries.
                val configMap: MutableMap<String, Any?> = LinkedHashMap()
                // Only an explicit MODE_NIGHT_YES default counts as night. Follow-system and other
                // modes report "0", whatever the current appearance.
                val isNight = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
                configMap["night"] = if (isNight) "1" else "0"
                val curLocaleStr = LocalManageUtil.getLanguageCode()
                configMap["locale"] = curLocaleStr
                val userInfoProxy = AccountStore.instance
                configMap["isLogin"] = userInfoProxy.isLoggedIn()
                // Account fields are added only for a logged-in user. The account value is the
                // email for email accounts and the dial-code phone otherwise.
                if (userInfoProxy.isLoggedIn()) {
                    val userName = if (userInfoProxy.isEmailAccount()) userInfoProxy.getUserEmail() else userInfoProxy.getDialCodePhone()
                    configMap["account"] = userName
                    configMap["uid"] = userInfoProxy.getUser().getUID()
                    configMap["groupId"] = AccountStore.getAccountGroupId()
                    configMap["userId"] = userInfoProxy.getUser().getUserId()
                    configMap["userName"] = userInfoProxy.getUser().getUsernameOriginal()
                }
                // host comes from the host store's fastHost. h5host is the same web base URL that
                // goLuckDropH5 builds on.
                val host = HostManagerHolder.getInstance().hostStore.fastHost
                configMap["host"] = host
                val h5host = HostManagerHolder.getInstance().getWebUrl()
                configMap["h5host"] = h5host

                // These headers are returned under "header". Their keys follow HTTP header names.
                val urlMap: MutableMap<String, Any?> = HashMap()
                urlMap["content-type"] = "application/json;charset=utf-8"
                val headerLocaleStr = LocalManageUtil.getLanguageCode()
                urlMap["locale"] = headerLocaleStr
                val token = userInfoProxy.getAuthorization()
                // Authorization is added only for a non-empty token, so a logged-out config has no
                // such key.
                if (!TextUtils.isEmpty(token)) {
                    urlMap["Authorization"] = token
                }
                val devBrand = Build.BRAND
                val devModel = Build.MODEL
                val userAgentAgent =
                    devBrand.toString() + "-" + devModel
                // Agent-Type is brand and model joined by a dash, for example "Brand-Model".
                urlMap["Agent-Type"] = userAgentAgent
                urlMap["flavor"] = "enterprise"
                urlMap["ExchVer"] = "1.0.9"
                urlMap["Platform"] = "android-enterprise"
                urlMap["Connection"] = "keep-alive"
                // The User-Agent is built once and cached in HeaderInterceptor.userAgent, so its locale and OS
                // parts stay fixed for later calls.
                if (TextUtils.isEmpty(HeaderInterceptor.userAgent)) {
                    HeaderInterceptor.userAgent = "Exch/1.0.9(Android;" + Build.VERSION.RELEASE + ";" +
                        devBrand + "-" + devModel + ";" + Locale.getDefault().toLanguageTag() +
                        ")locale=" + headerLocaleStr
                }
                urlMap["User-Agent"] = HeaderInterceptor.userAgent

                val cookies = userInfoProxy.getCookie()
                // The Cookie always starts with the header locale. Stored cookies, when present,
                // follow after the semicolon; with none stored, the value is just "locale=en;" for
                // English.
                if (!TextUtils.isEmpty(cookies)) {
                    urlMap["Cookie"] =
                        "locale=" + headerLocaleStr + ";" + cookies
                } else {
                    urlMap["Cookie"] = "locale=" + headerLocaleStr + ";"
                }
                configMap["header"] = urlMap

                // 返回配置数据给Flutter
                result.reply(configMap)
            }

            "toast" -> {
                // A toast is shown only when "content" is present, and no reply is sent.
                val str = methodCall.argument<String?>("content")
                str?.let {
                    ToastUtil.show(str)
                }
            }

            else -> {
                // Unknown method names get a not-implemented reply.
                result.notImplemented()
            }
        }
    }

    /**
     * Kind 2 submits a transfer using the activity's current type, asset code and typed amount
     * text. Any other kind reloads cash balances for the symbol currently held in symbolLiveData,
     * which may be null.
     */
    override fun onButtonClick() {
        when (kind) {
            2 -> {
                val activity = target as TransferFundActivity
                activity.viewModel.transfer(activity.transferType, activity.selectedAssetCode, activity.binding.etAmount.text.toString())
            }

            else -> {
                val fragment = target as TradingInfoFragment
                (fragment.viewModel as CashTradingViewModel).loadBalances(
                    (fragment.viewModel as CashTradingViewModel).symbolLiveData.value as String?
                )
            }
        }
    }

    /**
     * Activity-result callback: the returned value, which may be null, is cast and handed to the
     * follow-order activity.
     */
    override fun onActivityResult(result: Any?) {
        val activity = target as FollowOrderProcessActivity
        val data = result as FollowerFollowInfoEntity?
        activity.onFollowInfoResult(data)
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Item clicks are forwarded to a static handler on FavoriteHelpFragment, with target
        // passed as the fragment.
        FavoriteHelpFragment.onItemClicked(target as FavoriteHelpFragment, adapter, view, position)
    }

    /**
     * Keyboard callback. Content is lifted only while the keyboard is open and the take-profit
     * price field has focus. The offset is that field's translationY minus keyBoardHeight, so 0
     * and 600 give -600. Any other state, including a closed keyboard, resets the offset to 0.
     */
    override fun onChanged(isOpen: Boolean, softKeyboardHeight: Int, keyBoardHeight: Int) {
        val fragment = target as FutureTPSLSettingFragment
        if (isOpen && fragment.binding.xTakeProfitPriceMode.binding.edContent.isFocused) {
            fragment.binding.layoutContent.translationY = (fragment.binding.xTakeProfitPriceMode.translationY - (keyBoardHeight))
        } else {
            fragment.binding.layoutContent.translationY = 0f
        }
    }

    /**
     * Tab labelling for TabLayoutMediator, which calls this once for each tab position when the
     * tabs are attached.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            6 -> {
                val fragment = target as NewHomeFragment
                // Position 0 and any position above 2 get the favourites label; 1 is futures and 2
                // is cash.
                when (position) {
                    1 -> {
                        tab.text = fragment.getString(R.string.tab_futures)
                    }

                    2 -> {
                        tab.text = fragment.getString(R.string.app_home_cash)
                    }

                    else -> {
                        tab.text = fragment.getString(R.string.tab_fav)
                    }
                }
            }

            7 -> {
                val fragment = target as PriceNotificationListActivity
                // Every call moves the pager to page 0 with a smooth scroll, so attaching the
                // mediator resets the selection to the first page. Positions other than 0 and 1
                // keep their default text.
                fragment.binding.viewPager.setCurrentItem(
                    0,
                    true
                )
                when (position) {
                    0 -> {
                        tab.text =
                            fragment.getString(R.string.app_noti_cash_and_margin)
                    }

                    1 -> {
                        tab.text = fragment.getString(R.string.app_noti_future)
                    }
                }
            }

            9 -> {
                val fragment = target as MarketFragment
                // Same mapping as kind 6, except that position 2 uses the app_cash string.
                when (position) {
                    1 -> {
                        tab.text = fragment.getString(R.string.tab_futures)
                    }

                    2 -> {
                        tab.text = fragment.getString(R.string.app_cash)
                    }

                    else -> {
                        tab.text = fragment.getString(R.string.tab_fav)
                    }
                }
            }

            11 -> {
                val fragment = target as FavoriteTabFragment
                fragment.configureTabAction(tab, position)
            }

            14 -> {
                val fragment = target as BottomToolTipsFragment
                // contents must hold a NamedText at every tab position.
                val bean = fragment.contents[position]
                tab.text = bean.tag
            }

            23 -> {
                val fragment = target as FuturesPositionTabFragment
                // Both tabs inflate the same TextView layout with a null parent, and only position
                // 0 is made bold. Other positions get no custom view.
                when (position) {
                    0 -> {
                        val view = fragment.layoutInflater.inflate(
                            R.layout.view_tab_futures_position_layout, null
                        ) as TextView
                        view.text = fragment.getString(R.string.app_futures_tab_details)
                        view.typeface = Typeface.DEFAULT_BOLD
                        tab.customView = view
                    }

                    1 -> {
                        val view = fragment.layoutInflater.inflate(
                            R.layout.view_tab_futures_position_layout, null
                        ) as TextView
                        view.text = fragment.getString(R.string.app_futures_tab_summary)
                        tab.customView = view
                    }
                }
            }

            else -> {
                val fragment = target as FuturesOrderListDetailActivity
                // Positions 1 and 2 use getText, which keeps any styling in the string resource,
                // while the others use getString. Positions above 4 keep their default text.
                when (position) {
                    0 -> {
                        tab.text =
                            fragment.getString(R.string.app_trade_title_histroy_order)
                    }

                    1 -> {
                        tab.text = fragment.getText(R.string.futures_oder_detail_fill_history)
                    }

                    2 -> {
                        tab.text =
                            fragment.getText(R.string.futures_oder_detail_change_history)
                    }

                    3 -> {
                        tab.text =
                            fragment.getString(R.string.futures_order_list_funding_payment)
                    }

                    4 -> {
                        tab.text =
                            fragment.getString(R.string.app_futures_wallet_transaction)
                    }
                }
            }
        }
    }

    /**
     * Child-click handler. sortView is the raw target, and only the default branch uses it.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val sortView = target
        when (kind) {
            17 -> {
                val fragment = target as SearchFragment
                val item = adapter.data[position] as MarketDataUIEntity
                // Selection happens only when the parent implements CoinSelectorParent. A futures
                // search rejects a non-futures item and reports it instead of selecting it.
                if (fragment.parentFragment is CoinSelectorParent) {
                    if (fragment.exchangeType.isFutures() && !item.isFutures) {
                        val error = StringBuilder()
                        error.append(
                            "合约K线搜索,币种选择出错："
                        ).append(fragment.exchangeType.name)
                            .append("_").append(item.s)
                            .append("_class:")
                            .append(fragment.javaClass.simpleName)
                        BMApplication.instance
                        BMApplication.logException(Throwable(error.toString()))
                    } else {
                        // The item's symbol s is passed to the parent coin selector as the chosen
                        // symbol.
                        val bContainFragment = fragment.parentFragment as CoinSelectorParent
                        (bContainFragment as DrawCoinSelectorFragment).chooseSymbol(item.s)
                    }
                }
            }

            24 -> {
                val fragment = target as FutureOrderListFragment
                // Only the status text and the tips icon react. For a rejected order, a toast
                // shows the rejected label, a colon and the message for errorCode in the current
                // locale. Other statuses do nothing.
                if (view!!.id == R.id.tv_order_status || view.id == R.id.iv_tips) {
                    val bean = adapter.data[position] as FutureOrderHistroyEntity
                    if ("rejected".equals(bean.status, ignoreCase = true)) {
                        val tip = StringBuilder()
                        tip.append(fragment.resources.getString(R.string.app_trade_order_Rejected))
                        tip.append(":")
                        tip.append(
                            OrderErrorUtil.getErrorMessage(
                                bean.errorCode,
                                LocalManageUtil.getCurrentLocale()
                            )
                        )
                        ToastUtil.show(tip.toString())
                    }
                }
            }

            26 -> {
                val fragment = target as SimpleFutureOrderListFragment
                // Same behaviour as kind 24, for the simple future order list fragment.
                if (view!!.id == R.id.tv_order_status || view.id == R.id.iv_tips) {
                    val bean = adapter.data[position] as FutureOrderHistroyEntity
                    if ("rejected".equals(bean.status, ignoreCase = true)) {
                        val tip = StringBuilder()
                        tip.append(fragment.resources.getString(R.string.app_trade_order_Rejected))
                        tip.append(":")
                        tip.append(
                            OrderErrorUtil.getErrorMessage(
                                bean.errorCode,
                                LocalManageUtil.getCurrentLocale()
                            )
                        )
                        ToastUtil.show(tip.toString())
                    }
                }
            }

            else -> {
                // Default branch: records the picked sort item, closes the grid popup and reports
                // the choice.
                sortView as SortMenuAdapterView
                // The selection is stored and the adapter redrawn only for a SortMutableAdapter.
                // Other adapters still dismiss the popup.
                if (adapter is SortMutableAdapter) {
                    adapter.selectedPosition = position
                    adapter.notifyDataSetChanged()
                }
                sortView.gridPopup.dismiss()
                // Without an itemChoseListener the popup is only closed, and the label is not
                // updated.
                if (sortView.itemChoseListener != null) {
                    val dataBean = adapter.data[position] as SortOption
                    // The "all" key, matched ignoring case, shows the app_sort_all label; any
                    // other key shows the item's name.
                    if (dataBean.key.equals(
                            "all",
                            ignoreCase = true
                        )
                    ) {
                        io.garvotix.exchange.utils.CommonHelpers.setTextRes(
                            sortView,
                            R.string.app_sort_all,
                            sortView.secondSortView.tvContent
                        )
                    } else {
                        sortView.secondSortView.setTvContent(dataBean.name)
                    }
                    // Only menuKind and the selected key carry data; the other three arguments are
                    // fixed as null, -1L and null.
                    sortView.itemChoseListener.onSortSelected(
                        sortView.menuKind,
                        null,
                        -1L,
                        null,
                        dataBean.key
                    )
                }
            }
        }
    }

    /**
     * Popup-menu handler. Both branches consume the click by returning true.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (kind) {
            12 -> {
                val viewModel = target as BaseTradingViewModel
                // Menu ids 0, 1 and 2 select DEF, ASK and BID depth; any other id falls back to
                // DEF.
                when (menuItem.getItemId()) {
                    0 -> viewModel.depthLiveData.value = DepthType.DEF
                    1 -> viewModel.depthLiveData.value = DepthType.ASK
                    2 -> viewModel.depthLiveData.value = DepthType.BID
                    else -> viewModel.depthLiveData.value = DepthType.DEF
                }
                return true
            }

            else -> {
                val fragment = target as BaseDepthFragment
                // The menu item id is used as an index into precisionList, so the menu items must
                // use ids 0 to size minus one, in list order.
                fragment.selectPrecision(fragment.precisionList[menuItem.itemId] as String, true)
                return true
            }
        }
    }

    /**
     * A click only refreshes the price notification list; the clicked view is ignored.
     */
    override fun onClick(v: View?) {
        val fragment = target as PriceNotificationCashAndMarginListFragment
        fragment.refreshList()
    }
}

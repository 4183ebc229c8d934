/*
 * Implements one Rx Function whose apply body is picked by an integer kind, with two values
 * captured at construction and the stream item passed in as o. The branches cover unrelated jobs:
 * copying a shared image into the media store, switching and saving the app language, sorting or
 * filtering coin and market lists, parsing cached JSON, turning a network error into a LogInfo
 * record, regrouping favourites, fetching order history and saving a decoded bitmap. Branches cast
 * arg1, arg2 and o to the types they need, so the kind must match the values supplied or apply
 * throws ClassCastException.
 */
package app.invite.poster

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.preference.PreferenceManager
import android.text.TextUtils
import app.account2.AccountStore
import app.api.TradeOrderApi
import app.config.HostManagerHolder
import app.display.FileUtils
import app.display.GsonUtils
import app.display.Md5Utils
import app.futures.info.CacheRegistry
import app.network.ApiClientHolder
import io.garvotix.exchange.account.ui.invite.invitepaper.InviteBottomDialogFragment
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.fragment.PelneBexFragment
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity
import io.garvotix.exchange.balance.ui.wallet.viewmodel.CoinListViewModel
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.core.logcatch.http.SelfHttpException
import io.garvotix.exchange.core.logcatch.room.LogInfo
import io.garvotix.exchange.kline.ui.klinebeta.KLineSharePagerActivity
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.ui.favorite.edite.FavEditedViewModel
import io.garvotix.exchange.trading.copytrading.trader.detail.FollowTraderSharePagerActivity
import io.garvotix.exchange.trading.draw.search.SearchFragment
import io.garvotix.exchange.trading.draw.util.DrawType
import io.garvotix.library.core.BaseCoreApplication
import io.garvotix.library.core.language.LocalManageUtil
import io.reactivex.functions.Function
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Collections
import java.util.Locale
import javax.net.ssl.SSLException
import loginevent.LanguageChangedEvent
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Rx mapping function whose behaviour is selected by [kind]; [arg1] and [arg2] hold the captured values.
 */
@Suppress("UNCHECKED_CAST")
class SwitchFunction(val kind: Int, val arg1: Any?, val arg2: Any?) :
    Function<Any, Any> {

    /**
     * Calls that pass a String as the second argument resolve here and store it as arg2, with the
     * third argument as arg1; for example SwitchFunction(1, "en", null) gives arg1 = null and arg2
     * = "en".
     */
    constructor(kind: Int, arg2: String, arg1: Any?) : this(kind, arg1, arg2)

    @Throws(IOException::class, JSONException::class)
    override fun apply(o: Any): Any {
        // Any kind not matched by 0 to 10 falls to the else branch, which expects an Activity in
        // arg1 and a ByteArray in arg2.
        when (kind) {
            // The file name is the MD5 of the incoming string plus .png, so the same input string
            // yields the same name on every call.
            0 -> return FileUtils.copyFileToMediaStore((arg1 as InviteBottomDialogFragment).context, arg2 as String, "${Md5Utils.md5String(o as String)}.png")
            1 -> {
                val language = arg2 as String
                val context: Context = BaseCoreApplication.instance
                val resources: Resources = context.resources
                val configuration: Configuration = resources.configuration
                val locale: Locale = LocalManageUtil.localeFor(language)
                locale.language
                // Updating the shared application Resources configuration changes the locale used
                // for later resource lookups through that context.
                configuration.setLocale(locale)
                resources.updateConfiguration(configuration, resources.displayMetrics)
                // commit writes synchronously, so the chosen language is stored under bf_language
                // before the LanguageChangedEvent below is posted.
                PreferenceManager.getDefaultSharedPreferences(BMApplication.instance).edit().putString("bf_language", language)
                    .commit()
                EventBus.getDefault().post(LanguageChangedEvent())
                // Returns true once the steps above complete; there is no false outcome.
                return true
            }
            2 -> return FileUtils.copyFileToMediaStore((arg1 as PelneBexFragment).context, arg2 as String, "${Md5Utils.md5String(o as String)}.jpeg")
            3 -> {
                val list = o as ArrayList<Any?>
                // The list is sorted in place. The withdraw comparator serves both the withdraw
                // page and the deposit-or-withdraw history page, and any other page gets the list
                // back in its received order.
                val coinListActivityFromPage = arg2 as CoinListActivity.FromPage
                if (coinListActivityFromPage == CoinListActivity.FromPage.FROM_WITH_DRAW) {
                    Collections.sort(list, CoinListViewModel.withdrawComparator as Comparator<Any?>)
                } else if (coinListActivityFromPage == CoinListActivity.FromPage.FROM_DEPOSIT) {
                    Collections.sort(list, CoinListViewModel.depositComparator as Comparator<Any?>)
                } else if (coinListActivityFromPage == CoinListActivity.FromPage.FROM_DEPOSIT_OR_WITHDRAW_HISTORY) {
                    Collections.sort(list, CoinListViewModel.withdrawComparator as Comparator<Any?>)
                }
                return list
            }
            4 -> {
                val clz = arg1 as Class<Any>
                val cacheKey = arg2 as String
                val jsonData = o as String?
                if (TextUtils.isEmpty(jsonData)) {
                    throw IllegalStateException("futures:cache json is null$cacheKey")
                }
                val list = GsonUtils.fromJsonToList(clz, jsonData!!)
                // A null or empty parse result also fails, and the message carries the key and the
                // JSON length; for example "[]" gives _jsonDataLength:2.
                if (list == null || list.size < 1) {
                    val len = jsonData.length
                    throw IllegalStateException("load local cache error_$cacheKey" + "_jsonDataLength:${len}")
                }
                return list
            }
            5 -> {
                val request = arg2 as Request
                val throwable = o as Throwable
                throwable.message
                val jsonObject = JSONObject()
                val logInfo = LogInfo()
                // Only the SelfHttpException, HttpException, SocketTimeoutException, SSLException
                // and ConnectException branches fall through to build a filled record. The other
                // branches return logInfo with its fields left as constructed.
                when (throwable) {
                    is SelfHttpException -> {
                        // Codes from 500 to 600 inclusive get the prefix 200 and all others get
                        // 100. The code is joined as text, not added: 503 becomes "200503" and 404
                        // becomes "100404".
                        if (throwable.code >= 500 && throwable.code <= 600) {
                            jsonObject.put("errorCode", "200" + throwable.code)
                        } else {
                            jsonObject.put("errorCode", "100" + throwable.code)
                        }
                        jsonObject.put("errorInfo", throwable.msg)
                    }
                    is HttpException -> {
                        // A Retrofit HttpException always gets the 100 prefix, whatever its
                        // status.
                        jsonObject.put("errorCode", "100" + throwable.code())
                        jsonObject.put("errorInfo", throwable.javaClass.simpleName + ":" + throwable.message())
                    }
                    is UnknownHostException -> {
                        return logInfo
                    }
                    is SocketTimeoutException -> {
                        jsonObject.put("errorCode", "300300")
                        jsonObject.put("errorInfo", throwable.javaClass.simpleName + ":" + throwable.message)
                    }
                    is SSLException -> {
                        jsonObject.put("errorCode", "300500")
                        jsonObject.put("errorInfo", throwable.javaClass.simpleName + ":" + throwable.message)
                    }
                    is ConnectException -> {
                        jsonObject.put("errorCode", "300200")
                        jsonObject.put("errorInfo", throwable.javaClass.simpleName + ":" + throwable.message)
                    }
                    is IOException -> {
                        if (!TextUtils.equals(throwable.message, "Canceled")) {
                            jsonObject.put("errorInfo", throwable.javaClass.simpleName + ":" + throwable.message)
                        }
                        jsonObject.put("errorCode", "300200")
                        return logInfo
                    }
                    else -> {
                        jsonObject.put("errorInfo", throwable.javaClass.simpleName + ":" + throwable.message)
                        jsonObject.put("errorCode", "300200")
                        return logInfo
                    }
                }
                jsonObject.put("errorType", "NetWork")
                val account = AccountStore.instance
                // userId is added only for a logged-in account; otherwise the key is absent from
                // the JSON.
                if (account.isLoggedIn) {
                    jsonObject.put("userId", account.user.userId)
                }
                jsonObject.put("appType", "enterprise")
                jsonObject.put("url", request.url.toString())
                jsonObject.put("lang", LocalManageUtil.getLanguageTag())
                jsonObject.put("domain", HostManagerHolder.getInstance().hostStore.fastHost)
                val log = jsonObject.toString()
                // The record is stamped with epoch milliseconds and starts with upload_status 0.
                logInfo.insert_time = System.currentTimeMillis()
                logInfo.log_content = log
                logInfo.upload_status = 0
                return logInfo
            }
            // The file is named by the current millisecond time, so two saves in the same
            // millisecond would get the same name.
            6 -> return FileUtils.copyFileToMediaStore((arg1 as KLineSharePagerActivity).baseContext, arg2 as String, "${System.currentTimeMillis()}_futx.jpeg")
            // Delegates the regrouping of the two captured lists, with the stream item passed as
            // the Boolean flag.
            7 -> return FavEditedViewModel.reGroupListData(arg1 as List<Nothing>, arg2 as List<Nothing>, o as Boolean)
            8 -> return FileUtils.copyFileToMediaStore((arg1 as FollowTraderSharePagerActivity).baseContext, arg2 as String, "${System.currentTimeMillis()}_futx.jpeg")
            9 -> {
                val name = arg2 as String
                val queryResult = o as List<MarketDataUIEntity?>
                val result: MutableList<MarketDataUIEntity?> = ArrayList()
                for (market in queryResult) {
                    // A market matches when name is a substring of its lowercased search symbol;
                    // the drawType checks below then drop markets of the wrong kind.
                    if (market!!.searchSymbol.lowercase(Locale.getDefault()).contains(name)) {
                        // A futures draw type keeps only futures markets, and Trading_Cash keeps
                        // only non-futures ones.
                        if ((arg1 as SearchFragment).drawType.isFutures && !market.isFutures) {
                            continue
                        }
                        if ((arg1 as SearchFragment).drawType == DrawType.Trading_Cash && market.isFutures) {
                            continue
                        }
                        // Trading_Margin keeps only non-futures markets that the product cache
                        // reports as margin tradable.
                        if ((arg1 as SearchFragment).drawType == DrawType.Trading_Margin) {
                            if (market.isFutures) {
                                continue
                            } else if (!CacheRegistry.getProductCache().isMarginTradable(market.s)) {
                                continue
                            }
                        }
                        result.add(market)
                    }
                }
                return result
            }
            10 -> {
                val productType = arg2 as String
                val params = arg1 as Map<String, String>
                val orderApi = ApiClientHolder.createService(
                    TradeOrderApi::class.java
                )
                // FUTURES in any letter case selects the futures endpoint. Every other product
                // type uses the regular order history with the same params and account group id.
                return if (productType.equals("FUTURES", ignoreCase = true)) {
                    orderApi.getFuturesOrderHistory(AccountStore.getAccountGroupId(), params)
                } else {
                    orderApi.getOrderHistory(AccountStore.getAccountGroupId(), params)
                }
            }
            else -> {
                val bytes = arg2 as ByteArray
                // An empty byte array is not decoded, so saveBitmapToGallery receives a null
                // bitmap.
                return FileUtils.saveBitmapToGallery(arg1 as Activity, if (bytes.size != 0) BitmapFactory.decodeByteArray(bytes, 0, bytes.size) else null)
            }
        }
    }
}

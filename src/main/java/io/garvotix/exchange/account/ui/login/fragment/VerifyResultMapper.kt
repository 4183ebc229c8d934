/*
 * Acts as one RxJava Function whose behaviour is chosen by kind, serving many unrelated stream
 * steps: code-length checks, Gson to org.json conversion, response unwrapping, a cached
 * test-report upload, banner and market list mapping, futures position requests and numeric
 * parsing. Each case casts its input to a fixed type, so feeding the wrong type throws
 * ClassCastException. Kinds 7, 8 and 9 form a chain: read the test report cached in MMKV, upload
 * it synchronously, then delete the cache once the upload succeeds. Apart from kind, the instance
 * holds no state.
 */
package io.garvotix.exchange.account.ui.login.fragment

import app.account2.AccountStore
import android.text.TextUtils
import app.api.LogApi
import app.api.WalletApi
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.account.ui.mine.choosehost.nettesting.TestReportInfo
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.base.entity.BaseOptionsHttpResult
import io.garvotix.exchange.base.entity.RhPageResult
import io.garvotix.exchange.base.http.observer.error.ServerException
import io.garvotix.exchange.core.logcatch.entity.BaseIpResponse
import io.garvotix.exchange.home.entity.HomeBannerEntity
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.entity.SearchHotResult
import io.garvotix.exchange.market.helper.MarketSortType
import io.garvotix.exchange.market.helper.MarketType
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.copytrading.trader.order.TraderPositionMergeFunction
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.functions.Function
import market.MarketDataFilter
import msg.center.MessageRepository
import app.network.ApiClientHolder
import org.json.JSONException
import org.json.JSONObject
import app.settings.FavoriteFlatMapper
import java.io.IOException
import java.util.Collections

/**
 * Kind is fixed at construction; every apply call on an instance runs the same case.
 */
class VerifyResultMapper(
    val kind: Int,
) : Function<Any?, Any?> {
    /**
     * Declares the checked exceptions for Java callers; IOException can come from the blocking
     * upload in case 8 and JSONException from case 1.
     */
    @Throws(IOException::class, JSONException::class)
    override fun apply(t: Any): Any? {
        when (kind) {
            // Minimum length check: "12345" gives false, while "123456" and "1234567" give true.
            0 -> {
                val code = t as CharSequence?
                return code != null && code.length >= 6
            }
            1 -> {
                // Converts by serializing the Gson object to text and reparsing it with org.json.
                return JSONObject((t as JsonObject).toString())
            }
            2 -> {
                // Exact length check, unlike kinds 0, 4 and 5: "1234567" gives false here.
                val code = t as CharSequence?
                return code != null && code.length == 6
            }
            3 -> {
                val baseHttpResponse = t as BaseIpResponse<*>
                // Any code other than 200 throws ServerException with the response's code and msg,
                // so the stream ends in onError instead of emitting data.
                if (baseHttpResponse.code != 200) {
                    throw ServerException(baseHttpResponse.code, baseHttpResponse.msg)
                }
                return baseHttpResponse.data
            }
            4 -> {
                val code = t as CharSequence?
                return code != null && code.length >= 6
            }
            5 -> {
                val code = t as CharSequence?
                return code != null && code.length >= 6
            }
            6 -> {
                MessageRepository.trimUserIds()
                // Returns Unit so the stream still emits a value after the side effect.
                return Unit
            }
            7 -> {
                // Ignores t and reads the report stored under "testReportInfo"; the next step
                // treats the result as possibly null.
                val mmkv = MMKV.defaultMMKV()
                val cachedInfo =
                    mmkv.decodeParcelable("testReportInfo", TestReportInfo::class.java)
                return cachedInfo
            }
            8 -> {
                val reportInfo = t as TestReportInfo?
                if (reportInfo != null && !TextUtils.isEmpty(reportInfo.deviceInfo) && !TextUtils.isEmpty(
                        reportInfo.domain
                    )
                ) {
                    // execute() blocks the calling thread until the response arrives, so this step
                    // has to run off the main thread; an IOException propagates to the stream.
                    val resp = ApiClientHolder.createService(LogApi::class.java).logClientException(reportInfo)
                        .execute()
                    return resp.body()
                }
                return null
            }
            9 -> {
                val res = t as BaseHttpResult<*>?
                if (res != null && res.isSuccess) {
                    MMKV.defaultMMKV().remove("testReportInfo").commit()
                    return true
                }
                return false
            }
            10 -> {
                val banners = t as MutableList<HomeBannerEntity>?
                if (banners != null) {
                    val iterator = banners.iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next().device != 0) {
                            iterator.remove()
                        }
                    }
                }
                return banners
            }
            11 -> {
                return FavoriteHelper.mapData(t as List<Nothing>)
            }
            12 -> {
                val hotList = t as MutableList<SearchHotResult>?
                val entities = ArrayList<MarketDataUIEntity>()
                // Yields an empty list when there are no hot entries or
                // MarketAllViewModel.marketList is still empty.
                if (hotList != null && hotList.isNotEmpty() && MarketAllViewModel.marketList.isNotEmpty()) {
                    // Sorts the input list in place, so the output follows hotSortComparator
                    // order.
                    Collections.sort(hotList, MarketAllViewModel.hotSortComparator)
                    for (hot in hotList) {
                        val entity = MarketAllViewModel.getEntity(
                            if (hot.productInfo == null) "" else hot.productInfo.symbol
                        )
                        // Symbols that getEntity cannot resolve are dropped rather than added as
                        // nulls.
                        if (entity != null) {
                            entities.add(entity)
                        }
                    }
                }
                return entities
            }
            13 -> {
                val list = t as List<Nothing>
                // Returns an Observable rather than a value, so the caller must flatten it; the
                // fetched positions are merged with the incoming list by
                // TraderPositionMergeFunction.
                return ApiClientHolder.createService(WalletApi::class.java)
                    .getFuturesPositions(AccountStore.getAccountGroupId())
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .map(TraderPositionMergeFunction(list))
            }
            14 -> {
                val list = t as List<Nothing>
                // Makes the same positions request as kind 13, but maps the result with
                // FavoriteFlatMapper built from the list and 14.
                return ApiClientHolder.createService(WalletApi::class.java)
                    .getFuturesPositions(AccountStore.getAccountGroupId())
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .map(FavoriteFlatMapper(list, 14))
            }
            // Turns a tick count into a remaining value: t 0 gives 2, t 1 gives 1 and t 2 gives 0.
            15 -> return 3 - (t as Long) - 1
            16 -> {
                val list = t as List<MarketDataUIEntity>
                // Filters the list as futures data under the default futures sort.
                return MarketDataFilter.filterMarketData(
                    list,
                    MarketType.FUTURES,
                    MarketSortType.DEF_FUTURES,
                    false,
                )
            }
            17 -> {
                val input = t as CharSequence
                return DecimalUtil.getSafeDouble(input.toString())
            }
            18 -> {
                val input = t as CharSequence
                // For example, "0.009" gives false and "0.01" gives true.
                return DecimalUtil.getSafeDouble(input.toString()) >= 0.01
            }
            19 -> {
                // Kinds 19 to 27 and the fallback each delegate unwrapping to a different
                // RxSchedulersHelper variant chosen for their response type.
                val res = t as BaseHttpResult<*>?
                return RxSchedulersHelper.unwrapCachedHttpData(res)
            }
            20 -> {
                val res = t as BaseHttpResult<*>?
                return RxSchedulersHelper.unwrapFlowableData(res)
            }
            21 -> {
                val res = t as BaseOptionsHttpResult<*>?
                return RxSchedulersHelper.unwrapOptionsData(res)
            }
            22 -> {
                val res = t as BaseOptionsHttpResult<*>?
                return RxSchedulersHelper.unwrapOptionsResult(res)
            }
            23 -> {
                val res = t as BaseHttpResult<*>?
                return RxSchedulersHelper.unwrapResultWithMain(res)
            }
            24 -> {
                val res = t as BaseHttpResult<*>?
                return RxSchedulersHelper.unwrapTypedCacheData(res)
            }
            25 -> {
                val res = t as RhPageResult<*>?
                return RxSchedulersHelper.unwrapPageResult(res)
            }
            26 -> {
                // Passes t on uncast.
                return RxSchedulersHelper.unwrapNonNull(t)
            }
            27 -> {
                val res = t as BaseHttpResult<*>?
                return RxSchedulersHelper.unwrapHandHttpData(res)
            }
            else -> {
                // Every kind not listed above, including negative values, falls through to
                // unwrapCodeOkData.
                val res = t as BaseHttpResult<*>?
                return RxSchedulersHelper.unwrapCodeOkData(res)
            }
        }
    }
}

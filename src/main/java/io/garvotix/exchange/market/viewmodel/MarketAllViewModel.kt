package io.garvotix.exchange.market.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.datastate.DataResult
import app.datastate.StatusResult
import app.market.mapper.MarketAllMapper
import app.network.ApiClientHolder
import app.api.FavoriteApi
import callbacks.DispatchCallback
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.entity.SearchHotResult
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.trading.ui.entity.Summary
import io.garvotix.exchange.trading.ui.entity.TradesBean
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class MarketAllViewModel(application: Application) : BaseWsMarketSocketViewModel(application) {
    @JvmField
    val marketLiveData = MutableLiveData<List<MarketDataUIEntity>>()
    @JvmField
    val loadingLiveData = MutableLiveData<StatusResult>()
    @JvmField
    val updateLiveData = MutableLiveData<Int>()
    /** The last batch of symbol summaries received. */
    @JvmField
    val summary = MutableLiveData<DataResult<List<Summary>>>()
    /** The markets matching the last [search] keyword (drawer search drop-down). */
    @JvmField
    val searchList = MutableLiveData<List<MarketDataUIEntity>>()

    /**
     * Posts to [searchList] every known market whose symbol contains [keyword], ignoring case. A
     * blank keyword posts an empty list.
     */
    fun search(keyword: String?) {
        if (keyword.isNullOrBlank()) {
            searchList.postValue(emptyList())
            return
        }
        val key = keyword.trim()
        searchList.postValue(marketList.filter { it.s?.contains(key, ignoreCase = true) == true })
    }

    /**
     * True while the favourite lists may not be edited (the edit button stays hidden); set by
     * whoever holds the lists for a change.
     */
    @Volatile
    var isFavoriteEditDisabled = false

    val disposables = CompositeDisposable()

    /** Set when the product lists grew, so the next loadMarkets reloads even with data shown. */
    private var needRefresh = false

    fun setNeedRefresh(needRefresh: Boolean) {
        this.needRefresh = needRefresh
    }



    /**
     * A screen that reads the market rows (names, prices, scales) comes into use: the markets are
     * loaded unless already held. Going out of use keeps the data for the other screens.
     */
    fun setActive(active: Boolean) {
        if (active) {
            loadMarkets(false)
        }
    }

    val hasNoData: Boolean
        get() = marketLiveData.value == null || marketLiveData.value!!.isEmpty()

    @Synchronized
    override fun onSummaryList(summaries: java.util.ArrayList<Summary>) {
        // The counter only signals that entities changed. Observers should re-read the entities
        // rather than rely on its number.
        var updateCount = updateLiveData.value ?: 0

        for (summary in summaries) {
            updateSummary(summary)
        }
        updateCount++

        if (marketLiveData.value == null || marketLiveData.value!!.isEmpty()) {
            marketLiveData.postValue(entityMap.values.toList())
        }

        updateLiveData.postValue(updateCount)
        summary.postValue(DataResult(summaries))
    }

    @SuppressLint("CheckResult")
    fun loadMarkets(refresh: Boolean) {
        // Already-loaded data is kept unless a refresh is asked for.
        if (!refresh && !needRefresh && marketLiveData.value != null) {
            return
        }
        needRefresh = false

        loadingLiveData.postValue(StatusResult())

        disposables.clear()
        ApiClientHolder.createService(FavoriteApi::class.java)
            .getSymbolsSummary()
            .compose(RxSchedulersHelper.io())
            .map(MarketAllMapper(this, 0))
            .map(MarketAllMapper(this, 1))
            .subscribe(DispatchCallback(this, 10))
    }

    fun removeObservers(owner: LifecycleOwner?) {
        if (marketLiveData.hasObservers()) {
            marketLiveData.removeObservers(owner!!)
        }
        if (loadingLiveData.hasObservers()) {
            loadingLiveData.removeObservers(owner!!)
        }
        if (updateLiveData.hasObservers()) {
            updateLiveData.removeObservers(owner!!)
        }
    }

    companion object {
        /**
         * Lives in the companion object, so every instance and the static getEntity/updateTrade
         * share one map, and entries are never removed here. Writers touch it outside the main
         * thread, so it is a concurrent map.
         */
        private val entityMap = ConcurrentHashMap<String, MarketDataUIEntity>(70)

        @JvmStatic
        fun getEntity(symbol: String?): MarketDataUIEntity? {
            return if (symbol == null) null else entityMap[symbol]
        }

        /** Every symbol's entity known so far (filled by the summary load and the feed). */
        @JvmStatic
        val marketList: Collection<MarketDataUIEntity>
            get() = entityMap.values

        /**
         * Orders hot-search entries by their symbol's market rank ("r", lower first); symbols not
         * in the market list go last.
         */
        @JvmField
        val hotSortComparator: Comparator<SearchHotResult> = Comparator { a, b ->
            rankOf(a).compareTo(rankOf(b))
        }

        private fun rankOf(hot: SearchHotResult?): Int {
            val symbol = hot?.productInfo?.symbol ?: return Int.MAX_VALUE
            return getEntity(symbol)?.r ?: Int.MAX_VALUE
        }

        /** The entities of the saved favourites (futures or spot), in the favourites' order. */
        @JvmStatic
        fun getFavoriteMarketData(isFutures: Boolean): List<MarketDataUIEntity> {
            val result = ArrayList<MarketDataUIEntity>()
            for (symbol in FavoriteHelper.getCache(isFutures)) {
                getEntity(symbol)?.let { result.add(it) }
            }
            return result
        }

        @JvmStatic
        fun updateSummary(summary: Summary?) {
            val symbol: String = summary!!.s

            val entity: MarketDataUIEntity = getEntity(symbol) ?: MarketDataUIEntity()
            entity.s = symbol
            entity.h = summary.h
            entity.l = summary.l
            entity.o = summary.o
            entity.v = summary.v
            // This must run before c is overwritten, since it compares the previous close with the
            // new one.
            entity.priceChange = comparePrice(entity.c, summary.c)
            entity.c = summary.c

            entityMap[symbol] = entity
        }

        @JvmStatic
        fun updateTrade(symbol: String, tradesBean: TradesBean?) {
            if (TextUtils.isEmpty(symbol) || tradesBean == null) {
                return
            }

            // Trades only update symbols already in the map. Unlike updateFromJson, an unknown
            // symbol creates no entry.
            val entity = getEntity(symbol) ?: return
            entity.c = tradesBean.p
        }

        private fun comparePrice(oldPrice: String?, newPrice: String?): Int {
            if (TextUtils.isEmpty(oldPrice) || TextUtils.isEmpty(newPrice)) {
                return 0
            }
            val oldValue = DecimalUtil.getSafeDouble(oldPrice)
            val newValue = DecimalUtil.getSafeDouble(newPrice)
            // Gives 1 if the price rose, -1 if it fell, and 0 if it is equal or either side is
            // empty. For example, "1.5" then "1.7" gives 1.
            return if (oldValue == newValue) 0 else if (oldValue > newValue) -1 else 1
        }


        internal fun updateFromJson(symbol: String, json: JSONObject): MarketDataUIEntity {
            // A symbol seen for the first time is registered before its fields are filled.
            val entity: MarketDataUIEntity = getEntity(symbol) ?: MarketDataUIEntity().also { entityMap[symbol] = it }

            entity.s = symbol
            entity.h = json.optString("h")
            entity.quote = json.optString("qa")
            entity.ba = json.optString("ba")
            entity.l = json.optString("l")
            entity.v = json.optString("v")
            entity.o = json.optString("o")

            val newClose = json.optString("c")
            entity.priceChange = comparePrice(entity.c, newClose)
            entity.c = newClose

            entity.bar = json.optInt("bar")
            entity.r = json.optInt("r", 998)
            entity.qar = json.optInt("qar")
            entity.d = json.optString("d")

            return entity
        }
    }
}

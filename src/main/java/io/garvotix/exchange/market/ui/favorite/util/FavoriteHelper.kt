/*
 * Keeps the user's favourite trading symbols as two lists, spot and futures, each stored as a JSON
 * string array in the MMKV store "FAVORITE". When logged in, the list is read from FavoriteApi and
 * each change is sent there first; only on success is it mirrored into the local list. When logged
 * out, everything works against the local lists alone. Every rewrite of a local list through
 * updateLocalFavoriteList ends by posting FavoriteChangedEvent on EventBus. Counts and cache
 * checks read only the local lists.
 */
package io.garvotix.exchange.market.ui.favorite.util

import app.account2.AccountStore
import app.api.FavoriteApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import app.display.JsonBodyUtils
import event.FavoriteChangedEvent
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.base.http.observer.error.ServerException
import io.garvotix.exchange.market.entity.FavoriteInfo
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.utils.LogUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.network.ApiClientHolder
import org.greenrobot.eventbus.EventBus

object FavoriteHelper {

    private const val TAG = "FavoriteHelper"

    /**
     * Opened when the object is first used; the mMMKV getter reopens it if it is ever null.
     */
    private var LocalFavMMKv: MMKV? = MMKV.mmkvWithID("FAVORITE")

    /**
     * Spot and futures favourites live under separate keys; isFutures(symbol) chooses which one to
     * use.
     */
    private val SAVE_KEY = "favorite_coin_list"//用户本地缓存收藏
    private val SAVE_KEY_FUTURES = "futures_favorite_coin_list"



    /**
     * Every read and write goes through this getter rather than LocalFavMMKv.
     */
    private val mMMKV: MMKV?
        get() {
            if (LocalFavMMKv == null) LocalFavMMKv = MMKV.mmkvWithID("FAVORITE")
            return LocalFavMMKv
        }

    /**
     * A hyphen marks a futures symbol: "BTC-USDT" uses the futures list and "BTCUSDT" uses the
     * spot list.
     */
    fun isFutures(symbol: String): Boolean {
        return symbol.contains("-")
    }
    /**
     * A missing key gives a null string, which Gson turns into null, so the result is an empty
     * list. Each call returns a new mutable list, and edits to it persist only through saveAllFav
     * or saveAllFavSync.
     */
    fun getCache(isFutures:Boolean): MutableList<String> {
        val saveList = mMMKV!!.decodeString(
            if (isFutures) SAVE_KEY_FUTURES else SAVE_KEY
        )
        val value = Gson().fromJson<List<String>>(saveList, object : TypeToken<List<String>>() {}.type)
        return value?.toMutableList() ?: mutableListOf()
    }

    /**
     * Clears both local lists, spot and futures.
     */
    fun loginOut() {
        mMMKV?.remove(SAVE_KEY)
        mMMKV?.remove(SAVE_KEY_FUTURES)
    }

    fun mapData(list: List<FavoriteInfo>): List<String> {
        return list.toMutableList().map { it.symbol }
    }
    /**
     * 获取用户favoriteList
     */
    fun getOnLineFavoriteList(isFutures: Boolean = true): Observable<List<String>> {
        // Logged in: the futures or spot endpoint is chosen, switched to IO with results on main,
        // and the HTTP result is unwrapped. Each FavoriteInfo is then reduced to its symbol.
        // Logged out: the local list is emitted instead.
        return if (AccountStore.instance.isLoggedIn) {
            val serviceApi = ApiClientHolder.createService(FavoriteApi::class.java)
            val hp = if(isFutures) serviceApi.futuresFavorites
            else serviceApi.favorites
            hp.compose(RxSchedulersHelper.io_main())
                .compose(
                    RxSchedulersHelper.ObsHandHttpResult()
                )
                .map { list -> mapData(list) }

        } else {
            Observable.just(getCache(isFutures))
        }
    }

    /**
     * Keeps the entities' order, so a reordered screen list can be saved as is.
     */
    fun mapSortFavoriteInfoData(favoriteInfos: List<MarketDataUIEntity>): List<String> {
        val groups= mutableListOf<String>()
        for (i in 0 until favoriteInfos.size) {
            groups.add(favoriteInfos[i].s)

        }
        return groups
    }


    fun saveAllFav(isFutures: Boolean, favoriteInfos: MutableList<String>): Observable<Boolean> {
        // saveAllFavSync runs as soon as saveAllFav is called, before any subscription; the
        // Observable only carries its result.
        return Observable.just(saveAllFavSync(isFutures,favoriteInfos))
    }

    //同步指定的fav
    fun saveAllFavSync(isFutures: Boolean, favoriteInfos: MutableList<String>): Boolean {
        // Returns false when serialising or encoding throws, including a null store hitting the !!
        // operator.
        return try {
            val appJson = Gson().toJson(favoriteInfos)
            mMMKV!!.encode(if (isFutures) SAVE_KEY_FUTURES else SAVE_KEY, appJson)
            true
        } catch (e: Exception) {
            false
        }
    }


    /**
     * Reads the local list for the symbol's market, edits it in memory, writes it back and then
     * posts FavoriteChangedEvent.
     */
    private fun updateLocalFavoriteList(symbol: String, actio:FavoriteAction) {
        readFavoriteCache(isFutures(symbol))
            .map { keys ->
                if (actio === FavoriteAction.ADD) {
                    // ADD puts the symbol first, so the newest favourite leads the list; a symbol
                    // already present is not added twice.
                    if (!keys.contains(symbol)) keys.add(0, symbol)
                } else {
                    if (keys.contains(symbol)) keys.remove(symbol)
                }
                keys
            }
            .map { data -> saveAllFav(isFutures(symbol), data) }
            .subscribe({ EventBus.getDefault().post(FavoriteChangedEvent(symbol)) }, {
                // failures while updating the local list are ignored
            })
    }

    /** Whether symbol is in the given favourite list. */
    fun containsSymbol(symbol: String, list: List<*>): Boolean = list.contains(symbol)

    /** When the online check fails, the local cache decides whether symbol is a favourite. */
    fun isFavoriteFallback(symbol: String, error: Throwable): Boolean {
        // Logs the failure, then answers from the local list of the symbol's market.
        LogUtil.e(TAG, "favorite check failed: " + error.message)
        return getCache(isFutures(symbol)).contains(symbol)
    }

    /** Whether symbol is in the cached favourite list. */
    fun containsFavoriteCache(symbol: String, cache: List<*>): Boolean = cache.contains(symbol)

    /** Sends the favourite change of symbol (see changeFavorite). */
    fun requestFavoriteChange(symbol: String, action: FavoriteAction): Observable<FavoriteResult> =
        changeFavorite(symbol, action)

    /** Stores data as the local favourite list of symbol's market (spot or futures). */
    fun saveLocalFavorite(symbol: String, data: List<*>): Boolean =
        saveAllFavSync(isFutures(symbol), data.map { it.toString() }.toMutableList())

    /** Toggles symbol: a current favourite is removed, anything else is added. */
    fun toggleFavorite(symbol: String, isFavorite: Boolean): Observable<FavoriteResult> =
        changeFavorite(symbol, if (isFavorite) FavoriteAction.REMOVE else FavoriteAction.ADD)

    /**
     * Checks only the local list; no network call is made.
     */
    fun isFavoriteCache(symbol: String): Observable<Boolean> {
        return readFavoriteCache(isFutures(symbol))
            .map { list -> list.contains(symbol) }
    }

    fun isFavoriteOnline(symbol: String): Observable<Boolean> {
        return getOnLineFavoriteList(isFutures(symbol))
            .map { list -> list.contains(symbol) }
            .onErrorReturn { getCache(isFutures(symbol)).contains(symbol) }
    }



    fun getTotalFavoriteCount(all: Boolean): Observable<Int> {
        // The seed value 0 only starts the chain; the count is computed inside map when the
        // Observable is subscribed.
        return Observable.just<Int>(0)
            .map {
                if (AccountStore.instance.isLoggedIn) {
                    // With all, spot plus futures; for example, 3 spot and 2 futures gives 5.
                    // Otherwise spot only.
                    if (all) getCache(true).size + getCache(false).size
                    else getCache(false).size
                } else 0
            }
    }

    /**
     * The count getTotalFavoriteCount emits (seed is the value it maps): spot plus futures
     * favourites with all, spot only otherwise; 0 while logged out.
     */
    @JvmStatic
    fun countTotalFavorites(all: Boolean, seed: Int): Int {
        // Logged out always counts 0, even if local lists remain.
        if (!AccountStore.instance.isLoggedIn) return 0
        return if (all) getCache(true).size + getCache(false).size else getCache(false).size
    }

    /**
     * Called once the local favourite list changed by action on symbol has been stored (saved is
     * the store's answer): tells the screens through FavoriteChangedEvent.
     */
    @JvmStatic
    fun postFavoriteUpdated(symbol: String, action: FavoriteAction, saved: Observable<*>) {
        EventBus.getDefault().post(FavoriteChangedEvent(symbol))
    }

    /**+
     * 获取用户本地缓存favoriteList
     */
    fun readFavoriteCache(isFutures: Boolean= true): Observable<MutableList<String>> {
        return Observable.just(getCache(isFutures))
    }

    suspend fun isFavorite(symbol: String): Boolean {
        // Reads the local list only.
        val cache = getCache(isFutures(symbol))
        return cache.contains(symbol)
    }



    /**
     * 用户点击自选，获取当期用户是否是自选
     */
    fun chaneFavorite(symbol: String): Observable<FavoriteResult> {
        // The local list decides the direction: "BTCUSDT" already cached leads to REMOVE,
        // otherwise ADD.
        return isFavoriteCache(symbol)
            .flatMap { isAdd ->
                changeFavorite(symbol, if (isAdd) FavoriteAction.REMOVE else FavoriteAction.ADD)
            }
    }

    /**
     * Applies a successful favourite change to the local list (and posts FavoriteChangedEvent).
     */
    fun applyFavoriteResult(result: FavoriteResult) {
        // Failed results leave the local list untouched.
        if (result.isSuccess) updateLocalFavoriteList(result.symbol, result.action)
    }

    /**
     * A failed favourite change leaves the local list as it was; the error is only logged.
     */
    fun ignoreUpdateError(error: Throwable) {
        LogUtil.e("FavoriteHelper", "favorite change failed: " + error.message)
    }

    fun changeFavorite(symbol: String, action: FavoriteAction): Observable<FavoriteResult> {
        // Logged out: the local list is changed right away and success is reported without a
        // server call.
        if (!AccountStore.instance.isLoggedIn) {
            val result = FavoriteResult(action, true, symbol)
            updateLocalFavoriteList(result.symbol, result.action)
            return Observable.just(result)
        }
        // The request starts on the IO scheduler; the body is JSON with the symbol under "symbol".
        return Observable.just(action).compose(RxSchedulersHelper.io())
            .flatMap { favoriteAction ->
                if (favoriteAction.isAdd)
                    ApiClientHolder.createService(FavoriteApi::class.java).addFavorite(
                        JsonBodyUtils.createJson(symbol,
                            "symbol"))
                else ApiClientHolder.createService(FavoriteApi::class.java)
                    .removeFavorite(JsonBodyUtils.createJson(symbol,"symbol"))
            }
            .flatMap { result: BaseHttpResult<*> ->
                if (result.isSuccess)
                    Observable.just(FavoriteResult(action, true, symbol))
                else Observable.error<FavoriteResult>(ServerException(result.code, result.message))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { favoriteResult ->
                if (favoriteResult.isSuccess)
                    updateLocalFavoriteList(favoriteResult.symbol, favoriteResult.action)
            }
    }
}

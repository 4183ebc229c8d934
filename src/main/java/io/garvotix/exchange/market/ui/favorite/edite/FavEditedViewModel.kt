package io.garvotix.exchange.market.ui.favorite.edite

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.AccountStore
import app.api.FavoriteApi
import app.datastate.DataResult
import app.display.JsonBodyUtils
import app.network.ApiClientHolder
import event.FavoriteChangedEvent
import events.FavoriteSortChangeEvent
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.fubit.exchange.R
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

/**
 * The favourites editor's data: the saved favourites (spot or futures) as market rows in their
 * saved order, and saving an edited list (order and removals) to the server's full favourites
 * list (POST favorite-full-list / futures-favorite-full-list, {"symbols": [...]}) and the local cache.
 */
class FavEditedViewModel : ViewModel() {

    /** The outcome of the last save; LOADING while it runs. */
    val saveResult = MutableLiveData<DataResult<*>>()

    private val disposables = CompositeDisposable()

    /** The saved favourites of the kind as rows, unchecked, in the saved order. */
    fun loadFavorites(isFutures: Boolean): Observable<List<MarketDataUIEntity>> {
        return FavoriteHelper.readFavoriteCache(isFutures)
            .map { favorites -> reGroupListData(favorites, MarketAllViewModel.marketList.toList(), isFutures) }
    }

    /**
     * Saves [items] (in this order) as the whole favourites list of the kind. Logged out, only the
     * local cache holds the favourites, so only it is written.
     */
    fun save(isFutures: Boolean, items: List<MarketDataUIEntity>) {
        val symbols = FavoriteHelper.mapSortFavoriteInfoData(items).toMutableList()
        if (!AccountStore.instance.isLoggedIn) {
            if (FavoriteHelper.saveAllFavSync(isFutures, symbols)) {
                postChanged()
                saveResult.value = DataResult(true)
            } else {
                saveResult.value = DataResult<Any>(-1, BMApplication.instance.getString(R.string.fav_edit_save_failed))
            }
            return
        }
        val params: MutableMap<String, Any> = HashMap()
        params["symbols"] = symbols.toTypedArray()
        val api = ApiClientHolder.createService(FavoriteApi::class.java)
        val request = if (isFutures) {
            api.getFuturesFavoriteFullList(JsonBodyUtils.createJson(params))
        } else {
            api.getFavoriteFullList(JsonBodyUtils.createJson(params))
        }
        saveResult.value = DataResult<Any>()
        disposables.add(
            request.compose(RxSchedulersHelper.io_main())
                .subscribe({ result ->
                    if (result.isSuccess) {
                        FavoriteHelper.saveAllFavSync(isFutures, symbols)
                        postChanged()
                        saveResult.value = DataResult(true)
                    } else {
                        saveResult.value = DataResult<Any>(result.code, result.getErrorMsg())
                    }
                }, { error ->
                    saveResult.value = DataResult<Any>(
                        -1, error.message ?: BMApplication.instance.getString(R.string.fav_edit_save_failed)
                    )
                })
        )
    }

    /** Market lists re-read their favourite flags (removals) and their favourites' order. */
    private fun postChanged() {
        EventBus.getDefault().post(FavoriteChangedEvent(null))
        EventBus.getDefault().post(FavoriteSortChangeEvent())
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        /**
         * The rows of [favorites] found in [markets] whose kind matches (futures or spot), in the
         * favourites' order and unchecked. A favourite with no market row (market data not loaded
         * yet, or delisted) gets a row holding only its symbol, so saving the list keeps it.
         */
        @JvmStatic
        fun reGroupListData(
            favorites: List<String>,
            markets: List<MarketDataUIEntity>,
            isFutures: Boolean
        ): List<MarketDataUIEntity> {
            val bySymbol = HashMap<String, MarketDataUIEntity>()
            for (market in markets) {
                if (market.isFutures == isFutures) {
                    bySymbol[market.s] = market
                }
            }
            val result = ArrayList<MarketDataUIEntity>()
            for (symbol in favorites) {
                val entity = bySymbol[symbol] ?: MarketDataUIEntity().apply { s = symbol }
                entity.isChecked = false
                result.add(entity)
            }
            return result
        }
    }
}

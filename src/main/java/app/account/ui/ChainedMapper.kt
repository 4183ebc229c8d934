/*
 * Serves as one RxJava Function whose branch is chosen by kind, with argument as the fixed extra
 * input to every branch. Kinds 1 to 3 find a CoinAsset by asset code, 4 pairs a ConfigHost with
 * argument, 5 and 6 work on stored messages, 7 to 12 hand off to FavoriteHelper, 13 and the
 * default branch filter lists by argument, and 14 turns a symbol into a cancel-all-orders request.
 * Each branch casts upstreamValue to the type it expects, so a kind that does not match what the
 * stream emits fails with ClassCastException.
 */
package app.account.ui

import android.text.TextUtils
import android.util.Pair
import app.account2.AccountStore
import app.api.TradeOrderApi
import app.display.JsonBodyUtils
import app.network.ApiClientHolder
import app.search.FuturesProduct
import io.garvotix.exchange.balance.entity.CoinAsset
import io.garvotix.exchange.base.http.entity.ConfigHost
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.core.logcatch.room.AppDatabase
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.utils.AppExecutors
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.functions.Function
import java.util.Locale
import msg.center.MessageRepository

class ChainedMapper(
    private val argument: String,
    private val kind: Int,
) : Function<Any, Any?> {

    /**
     * The when is an expression, so each branch's last value goes downstream. Kind 0 ignores
     * upstreamValue and emits the AccountStore user after setting its username to argument.
     */
    override fun apply(upstreamValue: Any): Any? = when (kind) {
        0 -> {
            val user = AccountStore.getInstance().user
            user.setUsername(argument)
            user
        }
        1 -> {
            // The loop stops at the first asset whose assetCode equals argument, and
            // TextUtils.equals treats two nulls as equal. With no match, a new CoinAsset with only
            // its asset code set is emitted, so this branch never yields null.
            var coin: CoinAsset? = null
            val list = upstreamValue as List<CoinAsset>
            for (asset in list) {
                if (TextUtils.equals(asset.assetCode, argument)) {
                    coin = asset
                    break
                }
            }
            if (coin == null) {
                coin = CoinAsset()
                coin.setAssetCode(argument)
            }
            coin
        }
        2 -> {
            var coin: CoinAsset? = null
            val list = upstreamValue as List<CoinAsset>
            for (asset in list) {
                if (TextUtils.equals(asset.assetCode, argument)) {
                    coin = asset
                    break
                }
            }
            // Unlike kind 1, no match leaves coin null and this branch returns null.
            coin
        }
        3 -> {
            var coin: CoinAsset? = null
            val list = upstreamValue as List<CoinAsset>
            for (asset in list) {
                if (TextUtils.equals(asset.assetCode, argument)) {
                    coin = asset
                    break
                }
            }
            // Same lookup as kind 2, including the null result when nothing matches.
            coin
        }
        4 -> {
            val configHost = upstreamValue as ConfigHost
            // This is android.util.Pair, so downstream code reads it through the first and second
            // fields.
            Pair(configHost, argument)
        }
        5 -> {
            val result = upstreamValue as Int
            // The deletion runs on the disk IO executor and this branch does not wait for it to
            // finish.
            AppExecutors.getInstance().diskIO().execute { MessageRepository.deleteExpiredMessages(argument) }
        }
        6 -> {
            val placeholder = upstreamValue as Int
            // Queries the message DAO with the current user's id and argument; the upstream Int
            // only triggers the query.
            AppDatabase.getInstance(BMApplication.instance).messageInfoDao()
                .queryByUser(
                    AccountStore.getInstance().user.userId,
                    argument
                )
        }
        7 -> {
            val list = upstreamValue as List<*>
            FavoriteHelper.containsSymbol(argument, list)
        }
        8 -> {
            val symbol = argument
            val error = upstreamValue as Throwable
            FavoriteHelper.isFavoriteFallback(symbol, error)
        }
        9 -> {
            val cache = upstreamValue as List<*>
            FavoriteHelper.containsFavoriteCache(argument, cache)
        }
        10 -> {
            val action = upstreamValue as FavoriteAction
            FavoriteHelper.requestFavoriteChange(argument, action)
        }
        11 -> {
            val data = upstreamValue as List<*>
            FavoriteHelper.saveLocalFavorite(argument, data)
        }
        12 -> {
            val result = upstreamValue as Boolean
            FavoriteHelper.toggleFavorite(argument, result)
        }
        13 -> {
            val input = upstreamValue as List<MarketDataUIEntity>
            val result = ArrayList<MarketDataUIEntity>()
            for (entity in input) {
                // Only searchSymbol is upper-cased, and contains is case-sensitive here. For
                // example, searchSymbol "btcusdt" becomes "BTCUSDT", which matches argument "BTC"
                // but not "btc".
                val searchSymbol = entity.searchSymbol.uppercase(Locale.ROOT)
                if (searchSymbol.contains(argument, false)) {
                    result.add(entity)
                }
            }
            result
        }
        14 -> {
            val symbolName = upstreamValue as String
            val tradeService = ApiClientHolder.createService(TradeOrderApi::class.java)
            // An empty symbol name cancels every futures order in the account group; otherwise the
            // request body is built from argument. This branch emits the Observable itself, not
            // its response.
            if (TextUtils.isEmpty(symbolName)) {
                tradeService
                    .cancelAllFuturesOrdersByGroup(AccountStore.getAccountGroupId())
                    .compose(RxSchedulersHelper.ObsResultWithMain())
            } else {
                tradeService
                    .cancelAllFuturesOrders(
                        AccountStore.getAccountGroupId(),
                        JsonBodyUtils.getJsonRequestBody(argument)
                    )
                    .compose(RxSchedulersHelper.ObsResultWithMain())
            }
        }
        else -> {
            var result: List<*> = upstreamValue as List<*>
            // With an empty argument the list passes through unchanged. Otherwise only
            // FuturesProduct items whose name contains argument, case-sensitively, are kept; for
            // example, "ETH" keeps "ETHUSDT" but not "ethusdt".
            if (!TextUtils.isEmpty(argument)) {
                val filtered = ArrayList<FuturesProduct>()
                for (product in result as List<FuturesProduct>) {
                    if (product.name.contains(argument)) {
                        filtered.add(product)
                    }
                }
                result = filtered
            }
            result
        }
    }
}

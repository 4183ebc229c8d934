/*
 * Filters a list of market entries down to the ones a given market tab shows, then sorts them and
 * caps the hot lists. filterMarketData picks a branch by MarketType: ranked USDT entries,
 * favorites taken from MarketAllViewModel, futures entries, or spot entries matched by quote
 * currency. The futures and spot branches also write isAddFavorite on each entry they visit, so
 * the caller's objects are changed. The kept entries are then sorted by
 * MarketSortComparators.sortBy, and FUTURES_HOT and CASH_HOT are cut to ten.
 */
package market

import android.text.TextUtils
import android.util.Log

import app.account2.AccountStore
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.helper.MarketSortType
import io.garvotix.exchange.market.helper.MarketType
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.utils.DecimalUtil

/**
 * description: 分类过滤
 */
object MarketDataFilter {
    /**
     * JvmStatic lets Java callers call MarketDataFilter.filterMarketData directly, without going
     * through INSTANCE.
     */
    @JvmStatic
    fun filterMarketData(
        marketDataResponses: List<MarketDataUIEntity?>,
        marketType: MarketType,
        marketSortType: MarketSortType,
        isShowRank0: Boolean
    ): List<MarketDataUIEntity> {
        Log.e("fav_event", "event:getDataByType$marketType")
        val marketDataUIS: MutableList<MarketDataUIEntity> = ArrayList()
        // An empty input returns early with a new empty list, even for the favorite types, whose
        // branch never reads the input list.
        if (marketDataResponses.isEmpty()) {
            return marketDataUIS
        }
        when (marketType) {
            // An entry is kept only when its rank is at least 10 and its quote is "USDT", so a
            // rank 9 entry is dropped whatever its volume.
            MarketType.ALL_RISE, MarketType.ALL_NEW, MarketType.VOLUME_24H -> {
                for (marketDataBean in marketDataResponses) {
                    if (marketDataBean!!.rank >= 10 && TextUtils.equals(
                            marketDataBean.quote,
                            "USDT"
                        )
                    ) {
                        //过滤成交额小于80000的数据
                        if (marketType == MarketType.ALL_RISE) {
                            // The volume here is the product of c and v. For example, c 2.5 and v
                            // 40000 give 100000, which is kept, while v 30000 gives 75000, which
                            // is skipped.
                            val volume =
                                DecimalUtil.mul2Double(marketDataBean.c, marketDataBean.v)
                            if (volume < 80000) {
                                continue
                            }
                        }
                        marketDataUIS.add(marketDataBean)
                    }
                }
            }

            // The favorites list comes from the view model, keyed by isFutures. It is still sorted
            // below.
            MarketType.FAVORITE_CASH, MarketType.FAVORITE_CASH_HOME, MarketType.FAVORITE_FUTURES, MarketType.FAVORITE_FUTURES_HOME -> {
                marketDataUIS.addAll(
                    MarketAllViewModel.getFavoriteMarketData(marketType.isFutures)
                )
            }

            MarketType.FUTURES, MarketType.FUTURES_HOT -> {
                // The futures favorite cache is read once, before the loop.
                val strings = FavoriteHelper.getCache(true)
                for (marketDataBean in marketDataResponses) {
                    // Only futures entries are kept here, and rank is not checked, so isShowRank0
                    // has no effect on these types.
                    if (marketDataBean!!.isFutures) {
                        val symbol = marketDataBean.s
                        //获取是否收藏状态
                        val isLogin = AccountStore.instance.isLoggedIn
                        // A logged-out user sees no favorites, even when the cache holds the
                        // symbol.
                        marketDataBean.isAddFavorite = if (!isLogin)
                            false
                        else
                            if (strings.isEmpty()) false else strings.contains(symbol)
                        marketDataUIS.add(marketDataBean)
                    }
                }
                Log.e("fav_event", "合约----->刷新")
            }

            else -> {
                // The favorite cache is chosen by marketType.isFutures.
                val coins = FavoriteHelper.getCache(marketType.isFutures)
                for (marketDataBean in marketDataResponses) {
                    if (marketDataBean!!.isFutures) {
                        continue
                    }
                    val symbol = marketDataBean.s
                    //获取是否收藏状态
                    val isLogin = AccountStore.instance.isLoggedIn
                    // The flag is set before the rank check, so entries later skipped for rank 0
                    // still have their isAddFavorite updated.
                    marketDataBean.isAddFavorite = if (!isLogin)
                        false
                    else
                        if (coins.isEmpty()) false else coins.contains(symbol)
                    // Rank 0 entries are dropped unless isShowRank0 is true.
                    if (!isShowRank0 && marketDataBean.rank == 0) {
                        continue
                    }
                    // CASH_HOT uses the same USDT quote filter as USDT and is then capped at ten
                    // below. Any else-branch type not matched in this chain adds nothing, so its
                    // list stays empty.
                    if (marketType == MarketType.USDT || marketType == MarketType.CASH_HOT) {
                        if (TextUtils.equals(marketDataBean.quote, "USDT")) {
                            marketDataUIS.add(marketDataBean)
                        }
                    } else if (marketType == MarketType.BTC) {
                        if (TextUtils.equals(marketDataBean.quote, "BTC")) {
                            marketDataUIS.add(marketDataBean)
                        }
                    } else if (marketType == MarketType.ETH) {
                        if (TextUtils.equals(marketDataBean.quote, "ETH")) {
                            marketDataUIS.add(marketDataBean)
                        }
                    } else if (marketType == MarketType.USD && marketDataBean.quote == "USD" && !marketDataBean.isFutures) {
                        marketDataUIS.add(marketDataBean)
                    }
                }
            }
        }
        // The list is sorted in place before the cap, so the ten kept are the first ten in sorted
        // order.
        MarketSortComparators.sortBy(marketDataUIS, marketSortType)
        return if (marketType == MarketType.FUTURES_HOT || marketType == MarketType.CASH_HOT) {
            // For example, 25 entries keep the first 10. subList returns a view backed by the
            // sorted list.
            if (marketDataUIS.size > 10)
                marketDataUIS.subList(0, 10)
            else
                marketDataUIS
        } else
            marketDataUIS
    }
}

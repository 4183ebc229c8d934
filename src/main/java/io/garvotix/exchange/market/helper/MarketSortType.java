/*
 * Enumerates the sort orders a market list can use, each tagged with an int code, and maps a
 * MarketType to the order that list starts with.
 */
package io.garvotix.exchange.market.helper;

public enum MarketSortType {
    UN_RANK(-1),
    DEF_RANK(0),//默认排行榜
    DEF_RANK_USD(1),
    H24_H(2),//24h_H
    H24_L(3),//24h_L
    VOLUME_H(4),//成交高
    VOLUME_L(5),//成交低
    PRICE_H(6), // 按价格高
    PRICE_L(7), // 按价格低
    DEF_RESEARCH_HOT(9), // 搜索频率高优先
    DEF_FUTURES(11),
    TIME(10); // 上新时间排序

    /**
     * Codes do not follow declaration order: TIME is 10 while DEF_FUTURES is 11, and no constant
     * has 8.
     */
    private int value;

    MarketSortType(int value) {
        this.value = value;
    }

    /**
     * Chooses the default by MarketType. For example, VOLUME_24H gives VOLUME_H and both
     * favorite-futures types give UN_RANK. Any type not listed, including null, falls through to
     * DEF_RANK.
     */
    public static MarketSortType getDefSortType(MarketType marketType) {
        if (marketType == MarketType.ALL_RISE) {
            return H24_H;
        } else if (marketType == MarketType.VOLUME_24H) {
            return VOLUME_H;
        } else if (marketType == MarketType.SEARCH_HOT) {
            return DEF_RESEARCH_HOT;
        } else if (marketType == MarketType.ALL_NEW) {
            return MarketSortType.TIME;
        } else if (marketType == MarketType.FUTURES) {
            return MarketSortType.DEF_FUTURES;
        } else if (marketType == MarketType.FAVORITE_FUTURES || marketType == MarketType.FAVORITE_FUTURES_HOME) {
            return MarketSortType.UN_RANK;
        } else {
            return MarketSortType.DEF_RANK;
        }
    }
}

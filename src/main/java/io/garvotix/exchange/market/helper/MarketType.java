/*
 * Lists the kinds of market list and sorts them into three groups through predicates:
 * quote-currency tabs, futures lists and home-page lists.
 */
package io.garvotix.exchange.market.helper;

/**
 * sort rule should set in {@link MarketSortType}
 */
public enum MarketType {
    ALL_RISE,
    ALL_NEW,
    VOLUME_24H,
    FAVORITE_FUTURES,
    FAVORITE_CASH,
    FAVORITE_CASH_HOME,
    FAVORITE_FUTURES_HOME,
    FUTURES,
    USDT,
    USD,
    BTC,
    ETH,
    CASH_HOT,
    FUTURES_HOT,
    SEARCH_HOT;

    public boolean isCanShow() {
        return this == BTC || this == ETH || this == USDT || this == USD;
    }

    public boolean isFutures() {
        return this == FUTURES || this == FAVORITE_FUTURES || this == FUTURES_HOT || this == FAVORITE_FUTURES_HOME;
    }

    /**
     * Groups overlap, so one type can answer true to several predicates; FUTURES_HOT, for example,
     * is both futures and home.
     */
    public boolean isHome() {
        return this == FAVORITE_FUTURES_HOME || this == FAVORITE_CASH_HOME || this == FUTURES_HOT || this == CASH_HOT;
    }
}

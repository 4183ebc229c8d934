/*
 * Sorts market lists in place by mapping each MarketSortType to a shared AppComparator, and each
 * comparator is built with its own integer argument. sortBy reorders the caller's list through
 * Collections.sort and returns nothing. A sort type with no case in the switch leaves the list
 * untouched.
 */
package market;

import compare.AppComparator;

import io.garvotix.exchange.market.helper.MarketSortType;

import java.util.Collections;
import java.util.List;

/**
 * Each AppComparator instance is created once and shared by every sortBy call.
 */
public final class MarketSortComparators {

    /**
     * The integer passed to AppComparator selects its ordering, and the values used here run from
     * 13 to 23 with no two alike.
     */
    public static final AppComparator defRankComparator = new AppComparator(13);
    public static final AppComparator defFuturesComparator = new AppComparator(15);
    public static final AppComparator unRankComparator = new AppComparator(16);
    public static final AppComparator defRankUsdComparator = new AppComparator(17);

    public static final AppComparator h24HighComparator = new AppComparator(18);

    public static final AppComparator h24LowComparator = new AppComparator(19);

    public static final AppComparator priceHighComparator = new AppComparator(20);

    public static final AppComparator priceLowComparator = new AppComparator(21);

    public static final AppComparator volumeHighComparator = new AppComparator(22);

    public static final AppComparator volumeLowComparator = new AppComparator(23);

    public static final AppComparator timeComparator = new AppComparator(14);

    /**
     * Collections.sort is stable, so items that compare as equal keep their earlier relative
     * order. A null sortType throws a NullPointerException at the switch.
     */
    public static void sortBy(List list, MarketSortType sortType) {
        switch (sortType) {
            // Pairs are split by direction: PRICE_H and PRICE_L, VOLUME_H and VOLUME_L, and H24_H
            // and H24_L each use a separate comparator rather than reversing one.
            case DEF_FUTURES:
                Collections.sort(list, defFuturesComparator);
                break;
            case DEF_RANK:
                Collections.sort(list, defRankComparator);
                break;
            case DEF_RANK_USD:
                Collections.sort(list, defRankUsdComparator);
                break;
            case PRICE_H:
                Collections.sort(list, priceHighComparator);
                break;
            case PRICE_L:
                Collections.sort(list, priceLowComparator);
                break;
            case VOLUME_H:
                Collections.sort(list, volumeHighComparator);
                break;
            case VOLUME_L:
                Collections.sort(list, volumeLowComparator);
                break;

            case H24_H:
                Collections.sort(list, h24HighComparator);
                break;
            case H24_L:
                Collections.sort(list, h24LowComparator);
                break;

            case TIME:
                Collections.sort(list, timeComparator);
                break;

        }
    }
}

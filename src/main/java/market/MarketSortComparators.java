package market;

import com.google.android.material.color.utilities.q;

import io.garvotix.exchange.market.helper.MarketSortType;

import java.util.Collections;
import java.util.List;

/**
 * Each q instance is created once and shared by every sortBy call.
 */
public final class MarketSortComparators {

    public static final q defRankComparator = new q(13);
    public static final q defFuturesComparator = new q(15);
    public static final q unRankComparator = new q(16);
    public static final q defRankUsdComparator = new q(17);

    public static final q h24HighComparator = new q(18);

    public static final q h24LowComparator = new q(19);

    public static final q priceHighComparator = new q(20);

    public static final q priceLowComparator = new q(21);

    public static final q volumeHighComparator = new q(22);

    public static final q volumeLowComparator = new q(23);

    public static final q timeComparator = new q(14);

    /**
     * Sorts the list in place, so it must be modifiable. Collections.sort is stable, so ties keep
     * their prior order. A null sortType throws on the switch, and a type with no case leaves the
     * list untouched.
     */
    public static void sortBy(List list, MarketSortType sortType) {
        switch (sortType) {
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

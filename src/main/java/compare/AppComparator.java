package compare;

import chart.core.ChartElement;
import chart.data2.CandleEntry;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.Comparator;

import sort.SortItem;

/**
 * The app's comparators, one per kind: 5 orders chart modules by value downwards (render), 12 candles by
 * time upwards (app/chart), 13-23 the market lists (market/MarketSortComparators): 13 default rank, 14 newest
 * listing first, 15 futures default, 16 sort-menu rows by name, 17 default rank of the USD group, 18/19 24 h
 * change down/up, 20/21 last price down/up, 22/23 24 h turnover (close x volume) down/up; the default ranks
 * put the lower rank ("r") first, as the hot-search order does, and then the symbol. 25 orders depth-book
 * asks by price upwards, 26 orders bids by price downwards (app/depth/book).
 */
public final class AppComparator implements Comparator<Object> {

    private final int kind;

    public AppComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        switch (kind) {
            case 5:
                return Float.compare(((ChartElement) rhs).value, ((ChartElement) lhs).value);
            case 12:
                return ((CandleEntry) lhs).time.compareTo(((CandleEntry) rhs).time);
            case 13:
            case 15:
            case 17:
                return byRank((MarketDataUIEntity) lhs, (MarketDataUIEntity) rhs);
            case 14:
                return Long.compare(((MarketDataUIEntity) rhs).tradingStartTime, ((MarketDataUIEntity) lhs).tradingStartTime);
            case 16:
                return String.valueOf(((SortItem) lhs).name).compareToIgnoreCase(String.valueOf(((SortItem) rhs).name));
            case 18:
                return Double.compare(((MarketDataUIEntity) rhs).getH24(), ((MarketDataUIEntity) lhs).getH24());
            case 19:
                return Double.compare(((MarketDataUIEntity) lhs).getH24(), ((MarketDataUIEntity) rhs).getH24());
            case 20:
                return Double.compare(price(rhs), price(lhs));
            case 21:
                return Double.compare(price(lhs), price(rhs));
            case 22:
                return Double.compare(turnover(rhs), turnover(lhs));
            case 23:
                return Double.compare(turnover(lhs), turnover(rhs));
            case 25:
                return Double.compare((Double) lhs, (Double) rhs);
            case 26:
                return Double.compare((Double) rhs, (Double) lhs);
            default:
                throw new IllegalStateException("no comparator of kind " + kind);
        }
    }

    private static int byRank(MarketDataUIEntity lhs, MarketDataUIEntity rhs) {
        int byRank = Integer.compare(lhs.getRank(), rhs.getRank());
        return byRank != 0 ? byRank : String.valueOf(lhs.getS()).compareTo(String.valueOf(rhs.getS()));
    }

    private static double price(Object entity) {
        return DecimalUtil.getSafeDouble(((MarketDataUIEntity) entity).getC());
    }

    private static double turnover(Object entity) {
        MarketDataUIEntity marketData = (MarketDataUIEntity) entity;
        return DecimalUtil.mul2Double(marketData.getC(), marketData.getV());
    }
}

/*
 * Checks MarketSortComparators.sortBy for each MarketSortType on three fixed markets, and checks
 * the name order of sort-menu rows. The sorted helper sorts a fresh copy of the three markets and
 * reduces the result to the first letters of the symbols, so each expected order reads as a short
 * list.
 */
package market;

import static org.junit.Assert.assertEquals;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.helper.MarketSortType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import sort.SortItem;

/** The market lists' sort rules (MarketSortComparators and the comparator kinds behind them). */
public class MarketSortComparatorsTest {

    /**
     * Builds a market from its symbol, open price, close price, volume, rank r and listing time
     * tradingStartTime.
     */
    private static MarketDataUIEntity market(String symbol, String open, String close, String volume, int rank, long listed) {
        MarketDataUIEntity e = new MarketDataUIEntity();
        e.setS(symbol);
        e.setO(open);
        e.setC(close);
        e.setV(volume);
        e.r = rank;
        e.tradingStartTime = listed;
        return e;
    }

    // change: A +10 %, B -5 %, C +2 %; price: A 110, B 95, C 51; turnover (price x volume): A 1100, B 9500, C 51
    private final MarketDataUIEntity a = market("A/USDT", "100", "110", "10", 3, 1000);
    private final MarketDataUIEntity b = market("B/USDT", "100", "95", "100", 1, 3000);
    private final MarketDataUIEntity c = market("C/USDT", "50", "51", "1", 2, 2000);

    private List<String> sorted(MarketSortType type) {
        // Sorts a copy, so the order of the fields a, b and c is never changed.
        List<MarketDataUIEntity> list = new ArrayList<>(Arrays.asList(a, b, c));
        MarketSortComparators.sortBy(list, type);
        List<String> symbols = new ArrayList<>();
        for (MarketDataUIEntity e : list) symbols.add(e.getS().substring(0, 1));
        return symbols;
    }

    @Test
    public void changeSortsBothWays() {
        // By change, A (+10 %) comes before C (+2 %), which comes before B (-5 %).
        assertEquals(Arrays.asList("A", "C", "B"), sorted(MarketSortType.H24_H));
        assertEquals(Arrays.asList("B", "C", "A"), sorted(MarketSortType.H24_L));
    }

    @Test
    public void priceAndTurnoverSortBothWays() {
        // By price, A (110) comes before B (95), which comes before C (51).
        assertEquals(Arrays.asList("A", "B", "C"), sorted(MarketSortType.PRICE_H));
        assertEquals(Arrays.asList("C", "B", "A"), sorted(MarketSortType.PRICE_L));
        // By turnover, B (9500) comes before A (1100), which comes before C (51).
        assertEquals(Arrays.asList("B", "A", "C"), sorted(MarketSortType.VOLUME_H));
        assertEquals(Arrays.asList("C", "A", "B"), sorted(MarketSortType.VOLUME_L));
    }

    @Test
    public void defaultsGoByRankThenSymbolAndNewestListingFirst() {
        // By rank, B (1) comes before C (2), which comes before A (3).
        assertEquals(Arrays.asList("B", "C", "A"), sorted(MarketSortType.DEF_RANK));
        assertEquals(Arrays.asList("B", "C", "A"), sorted(MarketSortType.DEF_FUTURES));
        // With C tied with B at rank 1, B still comes first, so the tie is settled by symbol. By
        // listing time the order is B (3000), then C (2000), then A (1000).
        c.r = 1;
        assertEquals(Arrays.asList("B", "C", "A"), sorted(MarketSortType.DEF_RANK_USD));
        assertEquals(Arrays.asList("B", "C", "A"), sorted(MarketSortType.TIME));
    }

    @Test
    public void sortMenuRowsGoByName() {
        List<SortItem> rows = new ArrayList<>();
        for (String name : new String[]{"eth", "BTC", "Ada"}) {
            SortItem row = new SortItem();
            row.name = name;
            rows.add(row);
        }
        // unRankComparator must order the rows "Ada", "BTC", "eth".
        Collections.sort(rows, MarketSortComparators.unRankComparator);
        assertEquals("Ada BTC eth", rows.get(0).name + " " + rows.get(1).name + " " + rows.get(2).name);
    }
}

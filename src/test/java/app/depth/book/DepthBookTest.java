/*
 * Tests the order book kept from depth messages. A snapshot sorts asks upward and bids downward by
 * price. It gives each level a progress of its amount as a whole percentage of the largest amount
 * on its side, cut rather than rounded. Later updates change, add or delete levels but are not
 * published again inside the time window. A crossed book is reported and cleared only once each
 * side holds three levels.
 */
package app.depth.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.garvotix.exchange.trading.ui.entity.DepthData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DepthBookTest {

    /**
     * Records what the book publishes; asks and bids are appended as a pair, so index 0 holds the
     * asks and index 1 the bids.
     */
    static final class Book extends TimedDepthBook {
        final List<ArrayList<DepthData>> snapshots = new ArrayList<>();
        /**
         * Counts the calls to onCrossed, so the test can tell that a crossed book was found only
         * once.
         */
        int crossed;

        @Override
        public void onSnapshot(ArrayList asks, ArrayList bids) {
            snapshots.add(asks);
            snapshots.add(bids);
        }

        @Override
        public void onCrossed() {
            crossed++;
        }
    }

    /**
     * Builds a depth message whose two arrays hold [price, amount] pairs, the form updateDepth
     * reads.
     */
    private static JSONObject depth(String asks, String bids) throws Exception {
        return new JSONObject("{\"asks\":" + asks + ",\"bids\":" + bids + "}");
    }

    /**
     * Writes each level as price x amount @ progress, so one string compares order, values and
     * scaling at once.
     */
    private static String rows(List<DepthData> list) {
        StringBuilder out = new StringBuilder();
        for (DepthData d : list) {
            out.append(d.price).append('x').append(d.amount).append('@').append(d.progress).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void snapshotSortsBothSidesAndScalesProgressToTheLargestLevel() throws Exception {
        Book book = new Book();
        book.updateDepth("BTC-USDT", depth("[[101,2],[100,4],[102,1]]", "[[98,6],[99,3],[97,1]]"));

        assertEquals(2, book.snapshots.size());
        assertEquals("100.0x4.0@100 101.0x2.0@50 102.0x1.0@25", rows(book.snapshots.get(0)));
        // The largest bid is 6, so 3 gives 50 and 1 gives 16 (16.67 cut down).
        assertEquals("99.0x3.0@50 98.0x6.0@100 97.0x1.0@16", rows(book.snapshots.get(1)));
    }

    @Test
    public void updatesChangeOrDeleteLevelsAndArePublishedAtMostEveryTwoSeconds() throws Exception {
        Book book = new Book();
        book.updateDepth("BTC-USDT", depth("[[101,2],[100,4]]", "[[99,3]]"));
        // An amount of 0 deletes the level at 100; 101 is replaced by 5 and 95 is added.
        book.updateDepth("BTC-USDT", depth("[[100,0],[101,5]]", "[[99,1],[95,2]]"));

        assertEquals("one snapshot inside the window", 2, book.snapshots.size());
        assertEquals("101.0x5.0@100", rows(book.buildAsks()));
        // The largest bid is now 2, so 99 with 1 scales to 50.
        assertEquals("99.0x1.0@50 95.0x2.0@100", rows(book.buildBids()));
    }

    @Test
    public void crossedBookIsClearedOnceEachSideHasThreeLevels() throws Exception {
        Book book = new Book();
        book.updateDepth("BTC-USDT", depth("[[100,1],[101,1]]", "[[103,1],[99,1]]"));
        book.checkCrossed();
        // The bid at 103 is above the ask at 100, but with two levels a side the check does
        // nothing yet.
        assertEquals("two levels a side are not checked", 0, book.crossed);

        book.updateDepth("BTC-USDT", depth("[[102,1]]", "[[98,1]]"));
        book.checkCrossed();
        assertEquals(1, book.crossed);
        // Clearing empties both sides at once, so a crossed book shows no stale levels.
        assertTrue(book.asks.isEmpty() && book.bids.isEmpty());
    }
}

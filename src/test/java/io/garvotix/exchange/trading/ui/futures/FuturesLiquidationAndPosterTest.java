/*
 * Drives MainActivity's futures page against an in-process Exchange started once for the class.
 * One test opens an isolated long, pushes the mark price below its maintenance margin with trades
 * from other users, and reads the take-over in the history's liquidation tab. The other opens a
 * long's share poster, checks its fields, then shares and saves the picture. Helpers from the
 * sibling futures test classes open the page, place orders and let the main looper settle between
 * steps.
 */
package io.garvotix.exchange.trading.ui.futures;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static io.garvotix.exchange.trading.ui.futures.FuturesSettingsAndPositionActionsTest.laidOut;
import static io.garvotix.exchange.trading.ui.futures.FuturesSettingsAndPositionActionsTest.positionsTab;
import static io.garvotix.exchange.trading.ui.futures.FuturesTradingTest.find;
import static io.garvotix.exchange.trading.ui.futures.FuturesTradingTest.marketLong;
import static io.garvotix.exchange.trading.ui.futures.FuturesTradingTest.openFutures;
import static io.garvotix.exchange.trading.ui.futures.FuturesTradingTest.positionRow;
import static io.garvotix.exchange.trading.ui.futures.FuturesTradingTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import exchange.Book;
import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.balance.ui.future.FuturePaperActivity;
import io.garvotix.exchange.balance.ui.future.LiquidationRecordFragment;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeCrossOrIsolated;
import io.garvotix.exchange.trading.ui.order.openorder.FuturePageFragment;
import io.garvotix.exchange.trading.ui.order.openorder.FuturesPositionFragment;
import io.garvotix.exchange.trading.ui.order.orderhistroy.FuturesOrderListDetailActivity;

import java.io.File;
import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/** A position's liquidation and its PnL poster, from the futures page of the trade tab, on their own stand-in (the liquidation empties its book's bids). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FuturesLiquidationAndPosterTest {
    /**
     * One exchange serves every test in the class, so each test uses its own user address to keep
     * positions and orders apart.
     */
    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        // The same instance is also stored in FuturesTradingTest.exchange, the static field of the
        // class whose helpers these tests call.
        exchange = FuturesTradingTest.exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        // Runs after all tests in the class, so the exchange outlives each single test.
        exchange.shutdown();
    }

    /**
     * An isolated long of 0.01 at 10x bought at 43053.1 holds 43.05 of margin; sellers dropping the mark price
     * to 38000 leave it -7.48 with its loss, below its maintenance margin, so the stand-in takes it over: the positions
     * are empty and the order history's liquidation tab lists the take-over of 0.01 BTC-PERP.
     */
    @Test
    public void isolatedLongLiquidatedIsListedInTheRecords() throws Exception {
        MainActivity activity = openFutures("liquidated@test.local", "1000").get();
        FuturesTradeInfoNewFragment form = find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class);
        // The margin-type button opens DialogChangeCrossOrIsolated in the form's child fragment
        // manager under the tag "_change_margin".
        form.binding.mbtMarginType.performClick();
        settle(500);
        DialogChangeCrossOrIsolated dialog = (DialogChangeCrossOrIsolated) form.getChildFragmentManager().findFragmentByTag("_change_margin");
        // Clicking rbSell and then OK sets the margin mode that the test's description calls
        // isolated.
        dialog.binding.ckCrossButtons.binding.rbSell.performClick();
        dialog.binding.mbtOk.performClick();
        // The wait lets the mode change finish before the long is placed, so the position opens
        // isolated.
        settle(1500);
        marketLong(form, "0.01");
        // The tab title ends with the position count. The title doubles as the failure message.
        assertTrue(positionsTab(activity), positionsTab(activity).endsWith("(1)"));
        // Another user's small bid at 38000 gives the sweep below a level to trade at. The last
        // trade then sits at 38000. Worked: margin 0.01 × 43053.1 / 10 = 43.05, and the loss 0.01
        // × (43053.1 − 38000) = 50.53, which leaves −7.48.
        exchange.market.placeOrder("bidder@test.local", "BTC-PERP", "Buy", "Limit", new BigDecimal("38000"), new BigDecimal("0.001"), null, null);
        // A sell of 10 at 38000 takes every bid from the top of the book down to 38000. The
        // unfilled rest stays on the book as a resting order.
        Book.Order sweep = exchange.market.placeOrder("seller@test.local", "BTC-PERP", "Sell", "Limit", new BigDecimal("38000"), BigDecimal.TEN, null, null);
        // The remainder is cancelled so no resting sell at 38000 is left on the shared book.
        exchange.market.cancelOrder("seller@test.local", sweep.id);
        settle(1500);
        // A count of 0 shows the exchange took the position over.
        assertTrue(positionsTab(activity), positionsTab(activity).endsWith("(0)"));
        find(activity.getSupportFragmentManager(), FuturePageFragment.class).binding.ivHistory.performClick();
        FuturesOrderListDetailActivity history = next(activity, FuturesOrderListDetailActivity.class);
        // Tab index 4 of the history screen is the liquidation record list.
        history.binding.tabs.getTabAt(4).select();
        // A one-element array lets the lambda below assign the fragment. A plain local would have
        // to be effectively final.
        LiquidationRecordFragment[] tab = new LiquidationRecordFragment[1];
        // Polls until the fragment exists and has loaded exactly one record.
        waitFor("the liquidation record", () -> (tab[0] = find(history.getSupportFragmentManager(), LiquidationRecordFragment.class)) != null
                && tab[0].items.size() == 1);
        // The list must be measured and laid out before findViewHolderForAdapterPosition returns a
        // row.
        View row = laidOut(tab[0].binding.recyclerView).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(activity.getString(R.string.app_futures_type_take_over), ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        // tv_rate shows the quantity taken over, 0.01, in this row.
        assertEquals("0.01", ((TextView) row.findViewById(R.id.tv_rate)).getText().toString());
    }

    /**
     * The share action of a long's row opens the poster with the long: its side, 10x, the entry price, the mark
     * price and its return (0 at its own fill price); shared, a chooser offers the picture; saved, the picture is written
     * and handed to the media scanner.
     */
    @Test
    public void posterOfALongIsSharedAndSaved() throws Exception {
        MainActivity activity = openFutures("poster@test.local", "1000").get();
        marketLong(find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class), "0.01");
        // ib_share on the first position row opens FuturePaperActivity, which next() builds from
        // the started intent.
        positionRow(find(activity.getSupportFragmentManager(), FuturesPositionFragment.class), 0).findViewById(R.id.ib_share).performClick();
        FuturePaperActivity poster = next(activity, FuturePaperActivity.class);
        settle(500);
        assertEquals("BTC-PERP", poster.binding.tvCoinName.getText().toString());
        // A long shows the app_share_more text as its side.
        assertEquals(activity.getString(R.string.app_share_more), poster.binding.tvPosSide.getText().toString());
        assertEquals("10X", poster.binding.tvLev.getText().toString());
        // Entry and mark are both 43,053.1 with grouping, since no trade has moved the price since
        // the fill. That is why the return reads 0.00%.
        assertEquals("43,053.1", poster.binding.tvPositionPrice.getText().toString());
        assertEquals("43,053.1", poster.binding.tvCurrentPrice.getText().toString());
        assertEquals("0.00%", poster.binding.tvRebateReturn.getText().toString());
        // The image permission is granted on the application before the share and save taps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        tap(poster.binding.tvWechatTxt);
        // The share tap starts a chooser. Its EXTRA_INTENT carries the real share intent, whose
        // type is image/jpeg.
        Intent chooser = shadowOf(poster).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/jpeg", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // Saving is only tapped once the save button is enabled.
        waitFor("the save button", () -> poster.binding.tvSaveTxt.isEnabled());
        tap(poster.binding.tvSaveTxt);
        // The poster finishes itself after writing the picture, so isFinishing marks the save as
        // done.
        waitFor("the saved picture", poster::isFinishing);
        Intent scan = null;
        // Keeps the last media-scanner broadcast. Its data URI points at the written file.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())) scan = sent;
        }
        assertTrue(new File(scan.getData().getPath()).length() > 0);
    }
}

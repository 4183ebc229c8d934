/*
 * Drives single jobs of MainActivity's futures page against an in-process Exchange started once
 * for the class. These cover the margin strip and its summary, the coin drawer, the more menu, the
 * amount-unit and time-in-force dialogs, the low-margin and terms gates, order-book taps, the
 * K-line link, the open-order list, and the tabs of the futures history screen. Each test opens
 * the page through FuturesTradingTest.openFutures, acts through view bindings and fragment tags,
 * and lets the main looper settle. It then compares what the screen shows with what the exchange
 * holds for that test's own user. Tests that open screens read the started intents from the
 * activity's shadow.
 */
package io.garvotix.exchange.trading.ui.futures;

import static io.garvotix.exchange.trading.ui.futures.FuturesTradingTest.find;
import static io.garvotix.exchange.trading.ui.futures.FuturesTradingTest.openFutures;
import static io.garvotix.exchange.trading.ui.futures.FuturesTradingTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.account2.AccountStore;
import app.api.FuturesPositionApi;
import app.display.JsonBodyUtils;
import app.network.ApiClientHolder;
import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.main.webview.agreement.ExchangeAgreementActivity;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment;
import io.garvotix.exchange.trading.draw.futures.FutureDrawMarketFragment;
import io.garvotix.exchange.trading.ui.entity.DepthData;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChooseAmountType;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogLowMarginBalance;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogMarginInfo;
import io.garvotix.exchange.trading.ui.order.openorder.FutureOpenOrderListFragment;
import io.garvotix.exchange.trading.ui.order.openorder.FuturePageFragment;
import io.garvotix.exchange.trading.ui.order.orderhistroy.FutureOrderListFragment;
import io.garvotix.exchange.trading.ui.order.orderhistroy.FuturesFillOrderListFragment;
import io.garvotix.exchange.trading.ui.order.orderhistroy.FuturesFinancialHistoryListFragment;
import io.garvotix.exchange.trading.ui.order.orderhistroy.FuturesOrderListDetailActivity;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** The futures page's own jobs (header, drawer, menu, book, form helpers, open orders) from MainActivity's trade tab, on their own stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FuturesPageJobsTest {
    /**
     * Shared by every test in the class; each test uses its own user address so orders and
     * favourites stay apart.
     */
    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        // Also stored in FuturesTradingTest.exchange, the static field of the class whose helpers
        // these tests call.
        exchange = FuturesTradingTest.exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        // Runs once after all tests in the class.
        exchange.shutdown();
    }

    /** Lays the list out so its rows exist. */
    private static RecyclerView laidOut(RecyclerView list) {
        // An exact 1080 × 4000 measure and layout makes the RecyclerView bind its rows. Until
        // then, findViewHolderForAdapterPosition and findViewByPosition return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String startedActivity(MainActivity activity) {
        // Each call takes the next started intent off the shadow's queue, so two calls in a row
        // see two separate starts. It returns null when nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Logged in, the page's margin strip shows the 1000 USDT of collateral, and so does the margin summary it opens. */
    @Test
    public void marginStripAndItsSummaryShowTheCollateral() throws Exception {
        MainActivity activity = openFutures("strip@test.local", "1000").get();
        HomeFuturesFragment page = find(activity.getSupportFragmentManager(), HomeFuturesFragment.class);
        assertEquals(View.VISIBLE, page.binding.clAccountMargin.getVisibility());
        String total = page.binding.tvTotalMargin.getText().toString();
        // The strip shows text such as "1,000 USDT". The unit and grouping commas are stripped
        // before parsing. compareTo ignores scale, so 1000 and 1000.00 both match.
        assertEquals(0, new BigDecimal(total.replace(" USDT", "").replace(",", "")).compareTo(new BigDecimal("1000")));
        page.binding.tvTotalPnl.performClick();
        settle(500);
        // tvTotalPnl opens DialogMarginInfo in the page's child fragment manager under the tag
        // "d_margin".
        DialogMarginInfo summary = (DialogMarginInfo) page.getChildFragmentManager().findFragmentByTag("d_margin");
        assertEquals(total, summary.binding.tvTotalCollateralValue.getText().toString());
    }

    /** The symbol title opens the coin drawer; ETH-PERP picked there becomes the page's symbol. */
    @Test
    public void drawerPickSwitchesTheSymbol() throws Exception {
        // Opened with no user and no deposit given.
        MainActivity activity = openFutures(null, null).get();
        HomeFuturesFragment page = find(activity.getSupportFragmentManager(), HomeFuturesFragment.class);
        page.binding.navTv.performClick();
        // The drawer opens by a settle animation that slide() steps to its end.
        slide(page);
        assertTrue(page.binding.draw.isDrawerOpen(GravityCompat.START));
        FutureDrawMarketFragment list = null;
        int row = -1;
        // Polls up to 100 × 50 ms for the drawer's list fragment and adapter, and looks for the
        // row whose getS() is ETH-PERP.
        for (int i = 0; i < 100 && row < 0; i++) {
            settle(50);
            list = find(page.getChildFragmentManager(), FutureDrawMarketFragment.class);
            if (list != null && list.adapter != null) {
                for (int r = 0; r < list.adapter.getData().size(); r++) if ("ETH-PERP".equals(list.adapter.getData().get(r).getS())) row = r;
            }
        }
        assertTrue("ETH-PERP listed in the drawer", row >= 0);
        View cell = null;
        // The row may not be laid out yet. The main looper is idled in 50 ms steps, up to 20
        // times, until the layout manager returns its view.
        for (int i = 0; i < 20 && cell == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            cell = list.getRecyclerView().getLayoutManager().findViewByPosition(row);
        }
        assertNotNull("row " + row, cell);
        cell.findViewById(R.id.item_cell).performClick();
        // The drawer closes after the pick, and its animation is stepped the same way.
        slide(page);
        settle(500);
        assertEquals("ETH-PERP", page.futuresViewModel.symbolLiveData.getValue());
        assertTrue(page.binding.navTv.getText().toString(), page.binding.navTv.getText().toString().startsWith("ETH"));
    }

    /**
     * Ten rounds of 100 ms on the main looper, each followed by computeScroll, advance the
     * DrawerLayout's settle animation. A final settle follows.
     */
    private static void slide(HomeFuturesFragment page) throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            page.binding.draw.computeScroll();
        }
        settle(200);
    }

    /** The page's menu opens the transfer to futures, and its last row adds the symbol to the favourites on the stand-in (toast). */
    @Test
    public void menuOpensTheTransferAndAddsTheFavourite() throws Exception {
        MainActivity activity = openFutures("menu@test.local", "10").get();
        HomeFuturesFragment page = find(activity.getSupportFragmentManager(), HomeFuturesFragment.class);
        page.binding.ivMore.performClick();
        settle(300);
        // The menu lives in a popup window, outside the fragment's views. Its list is found
        // through the content view of getPopMenuManager's popup and laid out so its rows exist.
        RecyclerView menu = laidOut(page.getPopMenuManager().getPopupWindow().getContentView().findViewById(R.id.recycler_view));
        // Row 1 is the transfer to futures, which starts TransferFundActivity.
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle(300);
        assertEquals(TransferFundActivity.class.getName(), startedActivity(activity));
        // Laid out again before row 6, the last row, is clicked, since the first click may have
        // changed the layout.
        laidOut(menu).findViewHolderForAdapterPosition(6).itemView.performClick();
        // The favourite is added asynchronously. The exchange is polled up to 60 × 50 ms until
        // this user's favourites are non-empty.
        for (int i = 0; i < 60 && exchange.favorites("menu@test.local").isEmpty(); i++) settle(50);
        assertEquals(java.util.Collections.singletonList("BTC-PERP"), exchange.favorites("menu@test.local"));
        settle(300);
        // The success toast is checked after a further settle, so it has been shown.
        assertEquals(activity.getString(R.string.app_favorite_add_success), ShadowToast.getTextOfLatestToast());
    }

    /** The amount unit chosen in its dialog (value) is the unit of the form: USDT, with the value hint. */
    @Test
    public void amountUnitChosenInItsDialog() throws Exception {
        MainActivity activity = openFutures(null, null).get();
        FuturesTradeInfoNewFragment form = find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class);
        form.binding.firstModeTab.performClick();
        form.binding.tvAmountAsset.performClick();
        settle(300);
        // tvAmountAsset opens DialogChooseAmountType under the tag "--am". clAmountValue picks the
        // value unit, and OK applies it.
        DialogChooseAmountType dialog = (DialogChooseAmountType) form.getChildFragmentManager().findFragmentByTag("--am");
        dialog.binding.clAmountValue.performClick();
        dialog.binding.mbtOk.performClick();
        settle(300);
        assertEquals("USDT", form.binding.tvAmountAsset.getText().toString());
        // The value unit also changes the amount field's hint to the app_futures_amount_type3
        // text.
        assertEquals(activity.getString(R.string.app_futures_amount_type3), form.binding.edAmount.getHint().toString());
    }

    /** The time-in-force label opens its tips. */
    @Test
    public void timeInForceLabelOpensItsTips() throws Exception {
        MainActivity activity = openFutures(null, null).get();
        FuturesTradeInfoNewFragment form = find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class);
        form.binding.tvTif.performClick();
        settle(300);
        // tvTif opens a ToolTipsDialogFragment under the tag "tif".
        ToolTipsDialogFragment tips = (ToolTipsDialogFragment) form.getChildFragmentManager().findFragmentByTag("tif");
        // Recreated as the system does after a rotation, from its class and arguments, it shows the same title.
        ToolTipsDialogFragment again = (ToolTipsDialogFragment) form.getChildFragmentManager().getFragmentFactory()
                .instantiate(ToolTipsDialogFragment.class.getClassLoader(), ToolTipsDialogFragment.class.getName());
        // Only the arguments are carried over to the instance made by the fragment factory.
        // Matching titles therefore show that the title comes from the arguments.
        again.setArguments(tips.getArguments());
        // A different tag lets both dialogs be shown at once and found apart.
        again.show(form.getChildFragmentManager(), "tif again");
        settle(300);
        assertEquals(((TextView) tips.getView().findViewById(R.id.tv_title)).getText().toString(),
                ((TextView) again.getView().findViewById(R.id.tv_title)).getText().toString());
    }

    /** The low-margin dialog a too large long opens offers the transfer from cash to futures. */
    @Test
    public void lowMarginDialogOpensTheTransfer() throws Exception {
        MainActivity activity = openFutures("low@test.local", "100").get();
        FuturesTradeInfoNewFragment form = find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class);
        // 0.1 at 40000 is 4000 of notional against a deposit of 100. The form opens
        // DialogLowMarginBalance under the tag "dlm".
        FuturesTradingTest.limitLong(form, "40000", "0.1");
        DialogLowMarginBalance dialog = (DialogLowMarginBalance) form.getChildFragmentManager().findFragmentByTag("dlm");
        dialog.binding.primaryButton.performClick();
        settle(300);
        assertEquals(TransferFundActivity.class.getName(), startedActivity(activity));
    }

    /** A user whose futures terms are not accepted gets the terms screen from the long and the short button; nothing is sent. */
    @Test
    public void longOrShortBeforeTheTermsOpensTheTerms() throws Exception {
        MainActivity activity = openFutures("terms@test.local", "1000").get();
        HashMap<String, Object> terms = new HashMap<>();
        // Sending futureTermsAccepted 0 through acceptFuturesTerms yields a user without accepted
        // terms. blockingFirst waits for the reply before it is saved to AccountStore, which the
        // form reads when an order is placed.
        terms.put("futureTermsAccepted", 0);
        AccountStore.instance.saveUser(ApiClientHolder.createService(FuturesPositionApi.class)
                .acceptFuturesTerms(JsonBodyUtils.createJson(terms)).blockingFirst().data);
        FuturesTradeInfoNewFragment form = find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class);
        FuturesTradingTest.limitLong(form, "40000", "0.01");
        // The long button's start is taken here, so the next call sees only what the short button
        // starts.
        assertEquals(ExchangeAgreementActivity.class.getName(), startedActivity(activity));
        form.binding.mbtShort.performClick();
        settle(1000);
        assertEquals(ExchangeAgreementActivity.class.getName(), startedActivity(activity));
        // With no symbol given, the exchange's open-order list for this user is checked to be
        // empty.
        assertEquals(0, exchange.market.openOrders("terms@test.local", null).size());
    }

    /** A bid level tapped in the order book is the limit price of the form. */
    @Test
    public void bookLevelTappedIsTheLimitPrice() throws Exception {
        MainActivity activity = openFutures(null, null).get();
        FuturesTradeInfoNewFragment form = find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class);
        FuturesDepthFragment depth = find(activity.getSupportFragmentManager(), FuturesDepthFragment.class);
        form.binding.firstModeTab.performClick();
        settle(200);
        RecyclerView bids = laidOut(depth.binding.rvBid);
        // The adapter's first DepthData is the bid the tap should copy. A price above 0 shows the
        // book has loaded.
        double price = ((DepthData) ((BaseQuickAdapter<?, ?>) bids.getAdapter()).getData().get(0)).price;
        assertTrue(price > 0);
        bids.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fm_bid_cell).performClick();
        settle(300);
        // compareTo on BigDecimal accepts a different number of decimals in the field.
        assertEquals(0, new BigDecimal(form.binding.xtlPrice.getValue()).compareTo(BigDecimal.valueOf(price)));
    }

    /** The chart icon opens the K-line screen. */
    @Test
    public void chartIconOpensTheKLine() throws Exception {
        MainActivity activity = openFutures(null, null).get();
        HomeFuturesFragment page = find(activity.getSupportFragmentManager(), HomeFuturesFragment.class);
        page.binding.klineImg.performClick();
        settle(200);
        assertEquals(KLineNewActivity.class.getName(), startedActivity(activity));
    }

    /**
     * A resting limit long cancelled from its row in the open orders leaves the stand-in's book and, told on the
     * account's stream, the list; a long placed from the form joins the list, and leaves it when a seller fills it.
     */
    @Test
    public void openOrderCancelledFromItsRowOrFilledLeavesTheList() throws Exception {
        MainActivity activity = openFutures("cancel@test.local", "1000").get();
        FuturesTradeInfoNewFragment form = find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class);
        // A limit buy at 40000 rests on the book, so the exchange holds one open order for the
        // user.
        FuturesTradingTest.limitLong(form, "40000", "0.01");
        assertEquals(1, exchange.market.openOrders("cancel@test.local", "BTC-PERP").size());
        FuturePageFragment orders = find(activity.getSupportFragmentManager(), FuturePageFragment.class);
        // Tab index 2 of the orders area is the open-order list, which settles before it is read.
        orders.binding.tabs.getTabAt(2).select();
        settle(1500);
        FutureOpenOrderListFragment open = find(orders.getChildFragmentManager(), FutureOpenOrderListFragment.class);
        // tv_revoke on the first row cancels that order on the exchange.
        laidOut(open.getRecyclerView()).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_revoke).performClick();
        settle(1500);
        assertEquals(0, exchange.market.openOrders("cancel@test.local", "BTC-PERP").size());
        // The list drops the row after the account's stream reports the cancel.
        assertEquals(0, open.getAdapter().getData().size());
        // A new resting long at 43000 joins the list once the helper returns.
        FuturesTradingTest.limitLong(form, "43000", "0.01");
        assertEquals(1, open.getAdapter().getData().size());
        // Another user's market sell of 0.01 trades against the 43000 bid, filling the long in
        // full.
        exchange.market.placeOrder("seller@test.local", "BTC-PERP", "Sell", "Market", null, new BigDecimal("0.01"), null, null);
        settle(1500);
        // orderHistory's first entry is the long at 43000, now Filled. The fill also removes it
        // from the list.
        assertEquals("Filled", exchange.market.orderHistory("cancel@test.local", "BTC-PERP").get(0).status);
        assertEquals(0, open.getAdapter().getData().size());
    }

    /** "Cancel all" of the open orders asks first (Confirm / Cancel); confirmed, the stand-in and the list hold no order. */
    @Test
    public void openOrdersCancelledAllAfterTheConfirm() throws Exception {
        MainActivity activity = openFutures("cancelall@test.local", "1000").get();
        FuturesTradeInfoNewFragment form = find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class);
        // Two resting longs give "Cancel all" more than one order to remove.
        FuturesTradingTest.limitLong(form, "40000", "0.01");
        FuturesTradingTest.limitLong(form, "39000", "0.01");
        FuturePageFragment orders = find(activity.getSupportFragmentManager(), FuturePageFragment.class);
        orders.binding.tabs.getTabAt(2).select();
        settle(1500);
        FutureOpenOrderListFragment open = find(orders.getChildFragmentManager(), FutureOpenOrderListFragment.class);
        assertEquals(2, open.getAdapter().getData().size());
        open.getCloseAllButton().performClick();
        settle(300);
        // The close-all button first shows a SampleDialogFragment under the tag "cancel". Nothing
        // is cancelled until dTvOk is clicked.
        SampleDialogFragment confirm = (SampleDialogFragment) open.getChildFragmentManager().findFragmentByTag("cancel");
        assertEquals(activity.getString(R.string.app_confirm), confirm.binding.dTvOk.getText().toString());
        assertEquals(activity.getString(R.string.app_cancel), confirm.binding.dTvClose.getText().toString());
        confirm.binding.dTvOk.performClick();
        settle(1500);
        // With no symbol given, the check covers all of this user's open orders on the exchange.
        assertEquals(0, exchange.market.openOrders("cancelall@test.local", null).size());
        assertEquals(0, open.getAdapter().getData().size());
    }

    /** The history icon of the orders opens the futures order history, which lists the filled market long. */
    @Test
    public void historyIconListsTheFilledOrder() throws Exception {
        MainActivity activity = openFutures("history@test.local", "1000").get();
        FuturesTradingTest.marketLong(find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class), "0.01");
        find(activity.getSupportFragmentManager(), FuturePageFragment.class).binding.ivHistory.performClick();
        // The history activity is built and set up by hand from the intent the icon started.
        FuturesOrderListDetailActivity history = Robolectric.buildActivity(FuturesOrderListDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        FutureOrderListFragment list = null;
        // Polls up to 60 × 50 ms until the order list fragment exists and its adapter holds data.
        for (int i = 0; i < 60 && (list == null || list.getAdapter() == null || list.getAdapter().getData().isEmpty()); i++) {
            settle(50);
            list = find(history.getSupportFragmentManager(), FutureOrderListFragment.class);
        }
        assertEquals(1, list.getAdapter().getData().size());
    }

    /** The financial records tab of the futures history lists the 1000 USDT moved into the futures account. */
    @Test
    public void financialRecordsListTheTransferIn() throws Exception {
        MainActivity activity = openFutures("records@test.local", "1000").get();
        find(activity.getSupportFragmentManager(), FuturePageFragment.class).binding.ivHistory.performClick();
        FuturesOrderListDetailActivity history = Robolectric.buildActivity(FuturesOrderListDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Page 2 of the history pager is the financial records. Moving without smooth scroll
        // switches pages at once.
        history.binding.viewPager.setCurrentItem(2, false);
        FuturesFinancialHistoryListFragment records = null;
        // Polls until the records fragment has items. The transfer-in is the only record expected.
        for (int i = 0; i < 60 && (records == null || records.getItems().isEmpty()); i++) {
            settle(50);
            records = find(history.getSupportFragmentManager(), FuturesFinancialHistoryListFragment.class);
        }
        assertEquals(1, records.getItems().size());
        // The amount string is compared as a BigDecimal, so its scale does not matter.
        assertEquals(0, new BigDecimal(records.getItems().get(0).getAmount()).compareTo(new BigDecimal("1000")));
    }

    /** The fills tab of the futures history lists the fill of a market long with its price and size. */
    @Test
    public void fillsTabListsTheFillOfALong() throws Exception {
        MainActivity activity = openFutures("fills@test.local", "1000").get();
        FuturesTradingTest.marketLong(find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class), "0.01");
        find(activity.getSupportFragmentManager(), FuturePageFragment.class).binding.ivHistory.performClick();
        FuturesOrderListDetailActivity history = Robolectric.buildActivity(FuturesOrderListDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Tab 1 of the history screen is the fills list.
        history.binding.tabs.getTabAt(1).select();
        FuturesFillOrderListFragment fills = null;
        // Polls until the fills fragment has loaded at least one fill.
        for (int i = 0; i < 60 && (fills == null || fills.getFillList().isEmpty()); i++) {
            settle(50);
            fills = find(history.getSupportFragmentManager(), FuturesFillOrderListFragment.class);
        }
        View row = laidOut(fills.binding.recyclerView).findViewHolderForAdapterPosition(0).itemView;
        // The row's price must equal the order's averagePrice(1) from the exchange in plain
        // notation. toPlainString keeps exponent notation out of the expected text.
        BigDecimal price = exchange.market.orderHistory("fills@test.local", "BTC-PERP").get(0).averagePrice(1);
        assertEquals(price.toPlainString(), ((TextView) row.findViewById(R.id.tv_price_value)).getText().toString());
        assertEquals("0.01", ((TextView) row.findViewById(R.id.tv_order_count_value)).getText().toString());
    }
}


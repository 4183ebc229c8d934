/*
 * Drives the app's futures trading page under Robolectric against an in-process Exchange server
 * and checks what the page shows against that exchange's own books, orders and positions.
 * openFutures points the app's API host at the exchange, optionally creates, logs in and funds an
 * account, and opens trade tab 2; each test then taps widgets of the form, position rows and
 * dialogs, calls settle to let network replies reach the main looper, and reads views or
 * exchange.market. The static exchange field is shared with FuturesSettingsAndPositionActionsTest,
 * which reuses the helpers here (openFutures, settle, find, marketLong, positionRow). Each test
 * uses its own email, so accounts and orders do not mix within one exchange.
 */
package io.garvotix.exchange.trading.ui.futures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import app.account2.AccountStore;
import app.api.AuthReferralApi;
import app.api.FuturesPositionApi;
import app.api.WalletApi;
import app.display.JsonBodyUtils;
import app.network.ApiClientHolder;
import app.websocket.WebSocketManager;
import exchange.Book;
import exchange.Exchange;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.fubit.exchange.R;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeMargin;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogFutureStopProfitLossSettingFragment;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogLowMarginBalance;
import io.garvotix.exchange.trading.ui.futures.dialog.FragmentFutureClosePosition;
import io.garvotix.exchange.trading.ui.futures.dialog.FutureTPSLSettingFragment;
import io.garvotix.exchange.trading.ui.order.openorder.FuturesPositionFragment;
import io.garvotix.exchange.trading.ui.order.openorder.FuturePageFragment;
import io.garvotix.exchange.utils.EncryptionUtil;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** The futures page of the trade tab (MainActivity page 2) on the exchange stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FuturesTradingTest {
    /** The stand-in openFutures logs in to (FuturesSettingsAndPositionActionsTest starts its own). */
    static Exchange exchange;
    /**
     * Every account gets this password; openFutures sends it hashed together with the email as
     * hashedPwd.
     */
    private static final String PASSWORD = "Secret123";

    @BeforeClass
    public static void startExchange() {
        // Started once per class; openFutures always reads the static field, so whichever class
        // assigned it last decides which exchange the app talks to.
        exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    /**
     * Starts the app on the stand-in; with an email, logs that account in through the app's login call
     * and moves collateral USDT into its futures account first. Then opens the trade tab.
     */
    static ActivityController<MainActivity> openFutures(String email, String collateral) throws Exception {
        // MMKV is given a files directory inside Robolectric's temp directory, so its stores live
        // there rather than on a real device path.
        File files = new File(RuntimeEnvironment.getTempDirectory().createIfNotExists("io.fubit.exchange-dataDir").toFile(), "files");
        // The wrapper has no base context, so it can answer only the overridden getFilesDir; any
        // other Context call on it would fail with a null base.
        MMKV.initialize(new ContextWrapper(null) {
            @Override
            public File getFilesDir() {
                return files;
            }
        });
        // Written before the activity is built and before any API service below is created, so
        // every later call in the app and in this method goes to the exchange's URL.
        MMKV.mmkvWithID("api_host").encode("fast_now_host", exchange.url());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        // A null email, as in the first test, skips login and funding and opens the page logged
        // out.
        if (email != null) {
            // The account and its USDT balance are made directly on the exchange; the same amount
            // is then moved into futures through the app's own wallet API at 518.
            exchange.accounts.create(email, PASSWORD);
            exchange.deposit(email, "USDT", collateral);
            HashMap<String, String> body = new HashMap<>();
            body.put("email", email);
            body.put("hashedPwd", EncryptionUtil.getMD5Hash(PASSWORD + email));
            BaseHttpResult<User> login = ApiClientHolder.createService(AuthReferralApi.class)
                    .loginByEmailOrUsername(JsonBodyUtils.createJson(body)).blockingFirst();
            // The session from login is stored first, since the terms call and
            // AccountStore.getAccountGroupId below depend on the saved user.
            AccountStore.instance.saveUser(login.data);
            HashMap<String, Object> terms = new HashMap<>();
            terms.put("futureTermsAccepted", 1);
            // The user returned after accepting the futures terms replaces the stored one.
            AccountStore.instance.saveUser(ApiClientHolder.createService(FuturesPositionApi.class)
                    .acceptFuturesTerms(JsonBodyUtils.createJson(terms)).blockingFirst().data);
            HashMap<String, String> transfer = new HashMap<>();
            transfer.put("asset", "USDT");
            transfer.put("amount", collateral);
            ApiClientHolder.createService(WalletApi.class)
                    .depositToFutures(AccountStore.getAccountGroupId(), JsonBodyUtils.createJson(transfer)).blockingFirst();
            // As the login screen does, the stream reconnects with the session.
            WebSocketManager.getInstance().refreshConnection();
        }
        // switchTab needs a created activity, so setup runs first; the 3000 ms settle lets the
        // page's first loads and stream data arrive.
        main.setup();
        main.get().switchTab(2);
        settle(3000);
        return main;
    }

    /**
     * Runs the loop at least once even for zero millis, and ends with one more idle so tasks
     * posted during the last sleep still run.
     */
    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // The main looper only runs queued work when idle() is called; the sleep gives network
            // and socket threads time to post their results before the next drain.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first fragment of the class anywhere under the manager. */
    static <T> T find(FragmentManager manager, Class<T> type) {
        // Depth-first: a fragment is checked before its own children, and the first match in
        // manager order wins; null when nothing matches anywhere.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void futuresPageShowsTheSymbolItsPriceAndTheBookOfTheStandIn() throws Exception {
        // Without an account the page still loads market data, so only public views are checked.
        MainActivity activity = openFutures(null, null).get();
        HomeFuturesFragment page = find(activity.getSupportFragmentManager(), HomeFuturesFragment.class);
        FuturesDepthFragment depth = find(page.getChildFragmentManager(), FuturesDepthFragment.class);
        assertEquals("BTC-PERP", page.binding.navTv.getText().toString());
        // The shown last price is expected to begin with 43010, the exchange's starting last
        // price.
        assertTrue(depth.binding.tickerNowPrice.getText().toString(), depth.binding.tickerNowPrice.getText().toString().startsWith("43010"));
        assertTrue(depth.binding.rvAsk.getAdapter().getItemCount() > 0);
        assertTrue(depth.binding.rvBid.getAdapter().getItemCount() > 0);
        // A tap on the last price hands it to the order form.
        depth.binding.tickerNowPrice.performClick();
        // The clicked price in the view model must equal the displayed text parsed as a double,
        // with zero tolerance.
        assertEquals(depth.binding.tickerNowPrice.getText().toString(),
                DecimalUtil.getSafeDouble(depth.binding.tickerNowPrice.getText().toString()),
                depth.futuresViewModel.clickPriceData.getValue().getItemClickPrice(), 0);
    }

    /**
     * The limit-order form with 1000 USDT of collateral at the stand-in's 10x: the typed amount is each side's
     * quantity; the max long at 40000 is 10000 / 40000, the max short counts the 3010 a sell below the mark
     * price (43010) loses at once: 10000 / (40000 + 3010 * 10).
     */
    @Test
    public void orderFormShowsTheQuantityAndTheMaxSizesFromTheCollateral() throws Exception {
        // 1000 USDT at 10x gives 10000 of buying power: 10000 / 40000 = 0.25, shown with four
        // decimals as 0.2500; the short's 10000 / 70100 = 0.14265…, shown as 0.1427.
        MainActivity activity = openFutures("form@test.local", "1000").get();
        FuturesTradeInfoNewFragment form = find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class);
        limitForm(form, "40000", "0.01");
        assertEquals("0.01", form.binding.tvCurrentLong.getText().toString());
        assertEquals("0.01", form.binding.tvCurrentShort.getText().toString());
        assertTrue(form.binding.tvMaxLongValue.getText().toString(), form.binding.tvMaxLongValue.getText().toString().endsWith("0.2500 BTC"));
        assertTrue(form.binding.tvMaxShortValue.getText().toString(), form.binding.tvMaxShortValue.getText().toString().endsWith("0.1427 BTC"));
    }

    /** A limit long and a limit short placed from the form rest on the stand-in's book and are counted in the open orders. */
    @Test
    public void limitOrdersFromTheFormAreListedInTheOpenOrders() throws Exception {
        MainActivity activity = openFutures("orders@test.local", "1000").get();
        FuturesTradeInfoNewFragment form = find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class);
        limitLong(form, "40000", "0.01");
        form.binding.xtlPrice.binding.edContent.setText("46000");
        form.binding.edAmount.setText("0.02");
        settle(300);
        form.binding.mbtShort.performClick();
        settle(1000);
        // The assertions expect the long first and the short second in the returned list; prices
        // and sizes are compared with trailing zeros stripped, so 40000.00 reads 40000.
        List<Book.Order> open = exchange.market.openOrders("orders@test.local", "BTC-PERP");
        assertEquals(2, open.size());
        assertEquals("Buy 40000 0.01", open.get(0).side + " " + open.get(0).price.stripTrailingZeros().toPlainString() + " " + open.get(0).qty.stripTrailingZeros().toPlainString());
        assertEquals("Sell 46000 0.02", open.get(1).side + " " + open.get(1).price.stripTrailingZeros().toPlainString() + " " + open.get(1).qty.stripTrailingZeros().toPlainString());
        FuturePageFragment orders = find(activity.getSupportFragmentManager(), FuturePageFragment.class);
        // Tab 2 holds the open orders; its title ends in the count once the list has loaded.
        orders.binding.tabs.getTabAt(2).select();
        settle(1500);
        assertTrue(orders.binding.tabs.getTabAt(2).getText().toString(), orders.binding.tabs.getTabAt(2).getText().toString().endsWith("(2)"));
    }

    /** A long whose margin (0.3 * 40000 / 10 = 1200) is above the 1000 USDT of collateral is not sent: the low-margin dialog opens. */
    @Test
    public void orderAboveTheAvailableMarginIsRefused() throws Exception {
        MainActivity activity = openFutures("above@test.local", "1000").get();
        FuturesTradeInfoNewFragment form = find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class);
        // 0.3 × 40000 / 10 = 1200 exceeds 1000, so the form shows the dialog tagged dlm and sends
        // nothing, leaving the open-order list empty.
        limitLong(form, "40000", "0.3");
        assertTrue(form.getChildFragmentManager().findFragmentByTag("dlm") instanceof DialogLowMarginBalance);
        assertEquals(0, exchange.market.openOrders("above@test.local", null).size());
    }

    /** Places a limit long of qty at price from the form's open side. */
    static void limitLong(FuturesTradeInfoNewFragment form, String price, String qty) throws Exception {
        // limitForm does the filling and waiting; only the tap on the long button and the 1000 ms
        // for the order reply are added here.
        limitForm(form, price, qty);
        form.binding.mbtLong.performClick();
        settle(1000);
    }

    /** Fills the form's open side as a limit order of qty at price. */
    static void limitForm(FuturesTradeInfoNewFragment form, String price, String qty) throws Exception {
        // rbBuy picks the opening side and firstModeTab the limit tab; marketLong uses
        // secondModeTab for market orders with no price.
        form.binding.ckTradeButtons.binding.rbBuy.performClick();
        form.binding.firstModeTab.performClick();
        form.binding.xtlPrice.binding.edContent.setText(price);
        form.binding.edAmount.setText(qty);
        // Lets the form react to the typed price and amount before the caller taps a button.
        settle(300);
    }

    /** Places a market long of qty from the form's open side; it fills against the stand-in's asks. */
    static void marketLong(FuturesTradeInfoNewFragment form, String qty) throws Exception {
        form.binding.ckTradeButtons.binding.rbBuy.performClick();
        form.binding.secondModeTab.performClick();
        form.binding.edAmount.setText(qty);
        settle(300);
        form.binding.mbtLong.performClick();
        settle(1500);
    }

    /** The shown row of the positions list. */
    static View positionRow(FuturesPositionFragment positions, int row) {
        // RecyclerView creates view holders only during layout, so without measure and layout
        // findViewHolderForAdapterPosition would return null; 1080×4000 leaves room for the rows
        // these tests read.
        RecyclerView list = positions.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    /** The market page of the close dialog the row opened. */
    static FragmentFutureClosePosition marketClosePage(FuturesPositionFragment positions) {
        // The close dialog hosts a market page and a limit page as child fragments, told apart by
        // their isMarket argument; null when no market page exists.
        Fragment dialog = positions.getChildFragmentManager().findFragmentByTag("DialogVpClosePositionFragment");
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getBoolean("isMarket")) return (FragmentFutureClosePosition) f;
        }
        return null;
    }

    /** A filled market long is listed in the trade page's positions with its size and entry price. */
    @Test
    public void filledMarketLongIsListedInThePositions() throws Exception {
        // The entry shown on the row is matched against the average price of the first fill in the
        // exchange's order history, as the row's text ends with it.
        MainActivity activity = openFutures("long@test.local", "1000").get();
        marketLong(find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class), "0.01");
        FuturePageFragment page = find(activity.getSupportFragmentManager(), FuturePageFragment.class);
        assertTrue(page.binding.tabs.getTabAt(0).getText().toString(), page.binding.tabs.getTabAt(0).getText().toString().endsWith("(1)"));
        View row = positionRow(find(activity.getSupportFragmentManager(), FuturesPositionFragment.class), 0);
        assertEquals("0.01", ((TextView) row.findViewById(R.id.tv_position)).getText().toString());
        String entry = ((TextView) row.findViewById(R.id.tv_avg_price)).getText().toString();
        assertTrue(entry, entry.endsWith(exchange.market.orderHistory("long@test.local", "BTC-PERP").get(0).averagePrice(1).toPlainString()));
    }

    /**
     * Closing from the position's row: more than the position is refused; a market close of half leaves
     * the other half on the stand-in and in the list.
     */
    @Test
    public void closingAPositionFromItsRowLeavesTheRest() throws Exception {
        MainActivity activity = openFutures("close@test.local", "1000").get();
        marketLong(find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class), "0.02");
        FuturesPositionFragment positions = find(activity.getSupportFragmentManager(), FuturesPositionFragment.class);
        positionRow(positions, 0).findViewById(R.id.tv_futures_close).performClick();
        settle(500);
        FragmentFutureClosePosition market = marketClosePage(positions);
        // 0.05 is more than the 0.02 held, so the confirm only shows the size error toast and the
        // dialog is reopened from the row for the valid close.
        market.binding.xCloseSizeInput.setEdContent("0.05");
        market.binding.tvConfirm.performClick();
        settle(500);
        assertEquals(activity.getString(R.string.futures_close_error_larger_than_position_size), ShadowToast.getTextOfLatestToast());

        positionRow(positions, 0).findViewById(R.id.tv_futures_close).performClick();
        settle(500);
        market = marketClosePage(positions);
        // Closing 0.01 of 0.02 by market leaves 0.01, which the row must show after the position
        // refresh.
        market.binding.xCloseSizeInput.setEdContent("0.01");
        market.binding.tvConfirm.performClick();
        settle(1500);
        assertEquals("0.01", ((TextView) positionRow(positions, 0).findViewById(R.id.tv_position)).getText().toString());
    }

    /**
     * Margin adjusted from an isolated long's row: the dialog opens on add, and 10 added is held by the position
     * (0.01 * entry / 10 + 10); 4 removed under "Remove margin" leaves 6 more than at the open.
     */
    @Test
    public void marginAddedToAndRemovedFromAnIsolatedPositionFromItsRow() throws Exception {
        // Isolated margin is set through the API, not the UI, before the long opens so the
        // position is isolated and its row offers the margin action.
        MainActivity activity = openFutures("isolated@test.local", "1000").get();
        HashMap<String, String> isolated = new HashMap<>();
        isolated.put("symbol", "BTC-PERP");
        isolated.put("marginType", "isolated");
        ApiClientHolder.createService(FuturesPositionApi.class)
                .setMarginType(AccountStore.getAccountGroupId(), JsonBodyUtils.createJson(isolated)).blockingFirst();
        marketLong(find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class), "0.01");
        FuturesPositionFragment positions = find(activity.getSupportFragmentManager(), FuturesPositionFragment.class);
        positionRow(positions, 0).findViewById(R.id.tv_futures_add_margin).performClick();
        settle(500);
        DialogChangeMargin dialog = (DialogChangeMargin) positions.getChildFragmentManager().findFragmentByTag("DialogChangeMargin");
        // The dialog must open with add preselected; the 10 typed next is added without touching
        // the radio group.
        assertTrue(dialog.binding.rbAdd.isChecked());
        dialog.binding.etAmount.setText("10");
        settle(300);
        dialog.binding.mbtOk.performClick();
        settle(1500);
        BigDecimal entry = exchange.market.orderHistory("isolated@test.local", "BTC-PERP").get(0).averagePrice(1);
        String margin = ((TextView) positionRow(positions, 0).findViewById(R.id.tv_collateralInUse)).getText().toString();
        // Opening margin is 0.01 × entry / 10 = entry × 0.001; e.g. an entry of 43053.1 gives
        // 43.0531 + 10 = 53.0531, truncated to 53.05 as the row shows.
        assertTrue(margin, margin.endsWith(entry.multiply(new BigDecimal("0.001")).add(BigDecimal.TEN).setScale(2, RoundingMode.DOWN).toPlainString()));
        positionRow(positions, 0).findViewById(R.id.tv_futures_add_margin).performClick();
        settle(500);
        dialog = (DialogChangeMargin) positions.getChildFragmentManager().findFragmentByTag("DialogChangeMargin");
        ((android.widget.RadioButton) dialog.binding.rgType.findViewById(R.id.rb_remove)).performClick();
        dialog.binding.etAmount.setText("4");
        settle(300);
        dialog.binding.mbtOk.performClick();
        settle(1500);
        margin = ((TextView) positionRow(positions, 0).findViewById(R.id.tv_collateralInUse)).getText().toString();
        assertTrue(margin, margin.endsWith(entry.multiply(new BigDecimal("0.001")).add(new BigDecimal("6")).setScale(2, RoundingMode.DOWN).toPlainString()));
    }

    /**
     * The advanced TP/SL link of a limit long's form opens the long and short pages, the long one shown; the
     * take profit and stop loss set there are the form's.
     */
    @Test
    public void advancedTakeProfitAndStopLossSetOnTheLongPage() throws Exception {
        MainActivity activity = openFutures("advanced@test.local", "1000").get();
        FuturesTradeInfoNewFragment form = find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class);
        limitForm(form, "40000", "0.01");
        form.binding.tvTpSlAdvanced.performClick();
        settle(500);
        DialogFutureStopProfitLossSettingFragment dialog = (DialogFutureStopProfitLossSettingFragment)
                form.getChildFragmentManager().findFragmentByTag("DialogFutureStopProfitLossSettingFragment");
        List<Fragment> pages = dialog.getChildFragmentManager().getFragments();
        assertEquals(2, pages.size());
        // The two pages are not assumed to be in a fixed order: the long page is whichever one
        // reports isLongPosition.
        FutureTPSLSettingFragment longPage = (FutureTPSLSettingFragment) pages.get(((FutureTPSLSettingFragment) pages.get(0)).isLongPosition() ? 0 : 1);
        assertTrue(longPage.isVisible());
        // The inputs are returns in % of the margin at the stand-in's 10x on the mark price: 50 % is 5 % up, 100 % 10 % down.
        longPage.binding.xTakeProfitInput.setEdContent("50");
        longPage.binding.xStopLossInput.setEdContent("100");
        settle(300);
        assertTrue(dialog.getFrameBinding().mBtnConfirm.isEnabled());
        dialog.getFrameBinding().mBtnConfirm.performClick();
        settle(500);
        // With 10x, +50 % of margin is a 5 % price move and −100 % a 10 % move: a mark of 43010
        // gives 45160.5 and 38709, truncated to one decimal with trailing zeros stripped.
        BigDecimal mark = new BigDecimal(form.futuresViewModel.getMarkPrice());
        assertEquals(mark.multiply(new BigDecimal("1.05")).setScale(1, RoundingMode.DOWN).stripTrailingZeros().toPlainString(), form.binding.tvTakeProfit.getPrice());
        assertEquals(mark.multiply(new BigDecimal("0.9")).setScale(1, RoundingMode.DOWN).stripTrailingZeros().toPlainString(), form.binding.tvStopLoss.getPrice());
    }

    /**
     * A take profit ticked on a new limit long in multi mode is the position's once the long fills at the
     * book's best ask (43053.1); a buyer on the stand-in lifting the mark price to the next asks (43096.1 and up) closes it.
     */
    @Test
    public void takeProfitOfANewLimitLongClosesItWhenReached() throws Exception {
        MainActivity activity = openFutures("ordertp@test.local", "1000").get();
        HomeFuturesFragment page = find(activity.getSupportFragmentManager(), HomeFuturesFragment.class);
        // Same steps as tapSettingsRow in the other class: open the more menu, lay out its list
        // and tap row 0 to reach the mode dialog.
        page.binding.ivMore.performClick();
        settle(300);
        RecyclerView menu = page.getPopMenuManager().getPopupWindow().getContentView().findViewById(R.id.recycler_view);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 4000);
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle(500);
        io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeTradeMode mode =
                (io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeTradeMode) page.getChildFragmentManager().findFragmentByTag("change_mode");
        mode.binding.rbMulti.performClick();
        mode.binding.mbtOk.performClick();
        settle(1500);
        FuturesTradeInfoNewFragment form = find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class);
        form.binding.ckTradeButtons.binding.rbBuy.performClick();
        form.binding.firstModeTab.performClick();
        // A limit price at the best ask fills at once, so the position exists right after the
        // order reply and the positions tab counts 1.
        form.binding.xtlPrice.binding.edContent.setText("43053.1");
        form.binding.edAmount.setText("0.01");
        // ckStopLoss is tapped to turn on the form's TP/SL inputs; only a take profit of 43090 is
        // set, between the fill at 43053.1 and the next ask at 43096.1.
        form.binding.ckStopLoss.performClick();
        form.binding.tvTakeProfit.setPrice("43090");
        settle(300);
        form.binding.mbtLong.performClick();
        settle(1500);
        FuturePageFragment orders = find(activity.getSupportFragmentManager(), FuturePageFragment.class);
        assertTrue(orders.binding.tabs.getTabAt(0).getText().toString(), orders.binding.tabs.getTabAt(0).getText().toString().endsWith("(1)"));
        // A market buy of 2 by another account sweeps the asks past 43090, moving the mark price
        // through the take profit, so the long is closed and the count drops to 0.
        exchange.market.placeOrder("lifter@test.local", "BTC-PERP", "Buy", "Market", null, new BigDecimal("2"), null, null);
        settle(1500);
        assertTrue(orders.binding.tabs.getTabAt(0).getText().toString(), orders.binding.tabs.getTabAt(0).getText().toString().endsWith("(0)"));
    }
}


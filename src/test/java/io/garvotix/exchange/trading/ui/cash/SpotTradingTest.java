/*
 * Drives the spot trading page end to end under Robolectric against one Exchange that is started
 * once for the whole class. Each test makes a fresh account on that exchange with a deposit and
 * logs it in through the app's own log-in API. It then opens MainActivity on the trade tab to
 * reach PageCashFragment and acts on the page's child fragments (order form, depth list, open
 * orders) by setting text and clicking views. Bounded loops of settle poll until the exchange or
 * the UI catches up, and the assertions check both sides. Helpers at the end find fragments, wait
 * for balances and step the drawer's slide.
 */
package io.garvotix.exchange.trading.ui.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.StartTheProgram.settle;
import static start.StartTheProgram.writeHostSetting;

import android.content.Intent;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.tencent.mmkv.MMKV;

import app.account2.AccountStore;
import app.api.AuthReferralApi;
import app.display.JsonBodyUtils;
import app.network.ApiClientHolder;
import app.websocket.WebSocketManager;

import exchange.Book;
import exchange.Exchange;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.trading.ui.HomeExchangeFragment;
import io.garvotix.exchange.trading.ui.futures.HomeFuturesFragment;
import io.garvotix.exchange.trading.ui.help.BottomTradingTypeMenuDialog;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.ui.cash.ui.TradingInfoFragment;
import io.garvotix.exchange.trading.ui.cash.ui.TradingListFragment;
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel;
import io.garvotix.exchange.trading.ui.entity.DepthData;
import io.garvotix.exchange.trading.ui.order.openorder.CashOpenOrderListFragment;
import io.fubit.exchange.R;
import io.garvotix.exchange.trading.ui.order.orderhistroy.CashOrderListRecordActivity;
import java.math.BigDecimal;
import org.robolectric.shadows.ShadowToast;
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity;
import io.garvotix.exchange.trading.draw.cash.CashDrawChildMarketFragment;

import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

/** The spot page of the trade tab, run from MainActivity against the exchange stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SpotTradingTest {

    /**
     * Shared by every test: set up before the first and shut down after the last, so each test
     * keeps apart from the others only by using accounts of its own.
     */
    private static Exchange exchange;
    private static int accounts;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    /** The depth book on the page is the stand-in's book, come through its websocket. */
    @Test
    public void depthBookComesFromTheStream() throws Exception {
        PageCashFragment page = openSpotPage(loggedInWith("1000"));
        TradingListFragment list = child(page, R.id.fm_trading_list);
        // Read straight from the exchange's book, so the assertion compares what the page received
        // over the stream with the source.
        double bestAsk = exchange.market.symbol("BTC/USDT").book.bestAsk().doubleValue();
        // The rows are merged to the depth precision chosen on the page (the last one shown stays chosen).
        for (int i = 0; i < 100 && !hasPrice(list.askList, bestAsk, step(list)); i++) settle(50);
        // The tolerance is the page's depth step because rows are merged: with step 0.1 and best
        // ask 43010.53, a row at 43010.5 matches since 0.03 < 0.1.
        assertTrue("best ask " + bestAsk + " at step " + step(list), hasPrice(list.askList, bestAsk, step(list)));
        // A tap on the last price hands it to the form; a text that only begins with digits is no price.
        list.binding.tickerNowPrice.setText("43010.5");
        list.binding.tickerNowPrice.performClick();
        list.binding.tickerNowPrice.setText("12abc");
        list.binding.tickerNowPrice.performClick();
        // Both taps have run, yet the value is still exactly 43010.5 (delta 0), so the second tap
        // left the earlier price rather than storing 12 or zero.
        assertEquals(43010.5, list.viewModel.clickPriceData.getValue().getItemClickPrice(), 0);
    }

    /** A limit buy below the book rests, shows in the open orders and is cancelled there. */
    @Test
    public void limitBuyRestsShowsInOpenOrdersAndIsCancelled() throws Exception {
        String account = loggedInWith("1000");
        PageCashFragment page = openSpotPage(account);
        TradingInfoFragment info = child(page, R.id.fm_trading_info);
        CashOpenOrderListFragment orders = child(page, R.id.fm_open_order);
        // Waits so the order is judged against the account's loaded balance, not against an empty
        // one.
        waitForBalance(info);
        info.binding.eiePrice.setText("42000");
        info.binding.eieAmountOrTradingVolume.setText("0.01");
        info.binding.buyBtn.performClick();
        // At most 100 rounds of settle(50); the loop ends early as soon as the row appears.
        for (int i = 0; i < 100 && orders.adapter.getData().isEmpty(); i++) settle(50);
        // The exchange's own list for this account, checked apart from the page's list on the next
        // line.
        assertEquals(1, exchange.market.openOrders(account, null).size());
        assertEquals(1, orders.adapter.getData().size());
        // Index 1 of the balance is the part held by resting orders: 42000 × 0.01 = 420 USDT.
        assertEquals("420", exchange.accounts.balance(account, "USDT")[1].stripTrailingZeros().toPlainString());

        // Calls the adapter's child-click listener directly for position 0, the only row; the page
        // treats this as cancelling that order, which the exchange's list then confirms.
        orders.adapter.getOnItemChildClickListener().onItemChildClick(orders.adapter, orders.getRecyclerView(), 0);
        for (int i = 0; i < 100 && !exchange.market.openOrders(account, null).isEmpty(); i++) settle(50);
        assertTrue(exchange.market.openOrders(account, null).isEmpty());
        // Index 0 is the available part; after the cancel the 420 held goes back, so it reads the
        // full 1000 again.
        assertEquals("1000", exchange.accounts.balance(account, "USDT")[0].stripTrailingZeros().toPlainString());
    }

    /** A market buy fills against the book and moves the balances. */
    @Test
    public void marketBuyFillsAndMovesBalances() throws Exception {
        String account = loggedInWith("1000");
        PageCashFragment page = openSpotPage(account);
        TradingInfoFragment info = child(page, R.id.fm_trading_info);
        waitForBalance(info);
        // Sets the type and then calls the change callback by hand, the same pair of calls
        // stopLimitBuy makes; the callback is what a pick in the type menu would fire.
        info.setOrderType(TradingOrderType.MARKET);
        info.onOrderTypeChanged(TradingOrderType.MARKET, "Market");
        // For this market buy the field is read as a BTC quantity, since exactly 0.002 BTC is
        // expected to arrive.
        info.binding.eieAmountOrTradingVolume.setText("0.002");
        info.binding.buyBtn.performClick();
        // Polls until any BTC is available, that is until the fill has been settled on the
        // exchange.
        for (int i = 0; i < 100 && exchange.accounts.balance(account, "BTC")[0].signum() == 0; i++) settle(50);
        assertEquals("0.002", exchange.accounts.balance(account, "BTC")[0].stripTrailingZeros().toPlainString());
        // Only a decrease is checked, because the cost depends on the ask levels the buy walked
        // through.
        assertTrue(exchange.accounts.balance(account, "USDT")[0].compareTo(new BigDecimal("1000")) < 0);
    }

    /** An order above the balance is stopped on the page with a toast; nothing reaches the stand-in. */
    @Test
    public void orderAboveTheBalanceIsRefused() throws Exception {
        // 100 USDT against a 42000 × 0.01 = 420 USDT order below, so the form must refuse it.
        String account = loggedInWith("100");
        PageCashFragment page = openSpotPage(account);
        TradingInfoFragment info = child(page, R.id.fm_trading_info);
        waitForBalance(info);
        info.binding.eiePrice.setText("42000");
        info.binding.eieAmountOrTradingVolume.setText("0.01");
        info.binding.buyBtn.performClick();
        // A fixed wait instead of polling, since nothing is expected to change.
        settle(300);
        assertEquals(info.getString(R.string.app_trade_remaind_not_enough), ShadowToast.getTextOfLatestToast());
        // Confirms the refusal happened on the page: no order reached the exchange.
        assertTrue(exchange.market.openOrders(account, null).isEmpty());
    }

    /** "Just this symbol" narrows the open orders to the page's pair; cancel all takes every resting spot order off the book. */
    @Test
    public void cancelAllCancelsEveryOpenOrder() throws Exception {
        String account = loggedInWith("1000");
        // Both orders go straight to the exchange before the page opens, so the page has to load
        // them from the server: one on the page's BTC/USDT, one on ETH/USDT.
        exchange.market.placeOrder(account, "BTC/USDT", "Buy", "Limit", new BigDecimal("41000"), new BigDecimal("0.001"), null, null);
        exchange.market.placeOrder(account, "ETH/USDT", "Buy", "Limit", new BigDecimal("2000"), new BigDecimal("0.01"), null, null);
        PageCashFragment page = openSpotPage(account);
        CashOpenOrderListFragment orders = child(page, R.id.fm_open_order);
        for (int i = 0; i < 100 && orders.adapter.getData().size() < 2; i++) settle(50);
        assertEquals(2, orders.adapter.getData().size());
        orders.getJustSymbolCheckBox().setChecked(true);
        // The filter applies at once, without settle: only the BTC/USDT row is left.
        assertEquals(1, orders.adapter.getData().size());
        orders.getJustSymbolCheckBox().setChecked(false);
        assertEquals(2, orders.adapter.getData().size());
        // Cancels the ETH/USDT order too, even though it is not the page's pair.
        orders.onCloseAllClick();
        // Waits for the exchange first and then, in a separate loop, for the list, because the
        // list updates after the server has cancelled.
        for (int i = 0; i < 100 && !exchange.market.openOrders(account, null).isEmpty(); i++) settle(50);
        assertTrue(exchange.market.openOrders(account, null).isEmpty());
        for (int i = 0; i < 100 && !orders.adapter.getData().isEmpty(); i++) settle(50);
        assertTrue(orders.adapter.getData().isEmpty());
    }

    /** The history icon of the open orders opens the order history, which lists the filled order. */
    @Test
    public void historyListsTheFilledOrder() throws Exception {
        String account = loggedInWith("1000");
        // A market order placed directly returns its final status synchronously, so it is already
        // filled before the page opens.
        Book.Order filled = exchange.market.placeOrder(account, "BTC/USDT", "Buy", "Market", null, new BigDecimal("0.001"), null, null);
        assertEquals("Filled", filled.status);
        PageCashFragment page = openSpotPage(account);
        CashOpenOrderListFragment orders = child(page, R.id.fm_open_order);
        orders.requireView().findViewById(R.id.iv_history).performClick();
        // Robolectric records the intent instead of launching it; the history screen is built
        // below from that same intent so its extras carry over.
        Intent next = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(CashOrderListRecordActivity.class.getName(), next.getComponent().getClassName());
        CashOrderListRecordActivity history = Robolectric.buildActivity(CashOrderListRecordActivity.class, next).setup().get();
        for (int i = 0; i < 100 && history.getAdapter().getData().isEmpty(); i++) settle(50);
        assertEquals(1, history.getAdapter().getData().size());
        // Lets the RecyclerView lay out its rows, so that getChildAt(0) is not null.
        settle(100);
        android.widget.TextView symbol = history.binding.recyclerView.getChildAt(0).findViewById(R.id.tv_trade_symbol);
        assertEquals("BTC/USDT", symbol.getText().toString());
    }

    /** A resting limit buy fills when the book crosses it: it leaves the open orders and the BTC arrives. */
    @Test
    public void restingLimitBuyFillsWhenTheBookCrossesIt() throws Exception {
        String account = loggedInWith("1000");
        PageCashFragment page = openSpotPage(account);
        TradingInfoFragment info = child(page, R.id.fm_trading_info);
        CashOpenOrderListFragment orders = child(page, R.id.fm_open_order);
        waitForBalance(info);
        info.binding.eiePrice.setText("42000");
        info.binding.eieAmountOrTradingVolume.setText("0.01");
        info.binding.buyBtn.performClick();
        for (int i = 0; i < 100 && orders.adapter.getData().isEmpty(); i++) settle(50);
        assertEquals(1, orders.adapter.getData().size());

        String seller = "seller" + (++accounts) + "@example.com";
        exchange.accounts.create(seller, "Secret123");
        // The maker's bids rest above 42000 (2.5 BTC in all); a sale of 2.6 goes through them and fills ours.
        exchange.deposit(seller, "BTC", "3");
        // Sells 2.6 of the 3 BTC at market: the first 2.5 take the maker bids above 42000 and the
        // rest reaches 42000, where ours rests.
        exchange.market.placeOrder(seller, "BTC/USDT", "Sell", "Market", null, new BigDecimal("2.6"), null, null);
        for (int i = 0; i < 100 && !orders.adapter.getData().isEmpty(); i++) settle(50);
        assertTrue(orders.adapter.getData().isEmpty());
        assertEquals("0.01", exchange.accounts.balance(account, "BTC")[0].stripTrailingZeros().toPlainString());
        // 1000 − 42000 × 0.01 = 580, so the fill was priced at our limit of 42000.
        assertEquals("580", exchange.accounts.balance(account, "USDT")[0].stripTrailingZeros().toPlainString());
    }

    /** Tapping the trade tab again opens the trading-type menu; choosing spot shows the spot page. */
    @Test
    public void tradeTabMenuSwitchesFromFuturesToSpot() throws Exception {
        // Logs in only to have a session; the page needs no balance here.
        loggedInWith("0");
        // Stores futures as the last exchange type, so the trade tab first shows the futures page.
        MMKV.defaultMMKV().encode("last_exchange_type", ExchangeType.FUTURES.getName());
        // Tab position 2 is the trade tab, as in openSpotPage.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("main_tab_pos", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle(500);
        HomeExchangeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeExchangeFragment) home = (HomeExchangeFragment) f;
        assertNotNull(home);
        assertTrue(home.getChildFragmentManager().findFragmentById(R.id.fm_content) instanceof HomeFuturesFragment);

        // A second tap on the trade tab, which is already selected, opens the menu rather than
        // reloading the tab.
        main.binding.rbTabTrade.performClick();
        settle(300);
        // The menu is added to the home fragment's child manager under the tag "pop_menu".
        BottomTradingTypeMenuDialog menu = (BottomTradingTypeMenuDialog) home.getChildFragmentManager().findFragmentByTag("pop_menu");
        assertNotNull(menu);
        menu.binding.tvCash.performClick();
        settle(500);
        assertTrue(home.getChildFragmentManager().findFragmentById(R.id.fm_content) instanceof PageCashFragment);
        // The choice is saved under the same key, so the next start opens spot.
        assertEquals("cash", MMKV.defaultMMKV().decodeString("last_exchange_type"));
    }

    /** The page's menu adds the pair to the favourites on the stand-in and opens the deposit screen. */
    @Test
    public void pageMenuAddsFavoriteAndOpensDeposit() throws Exception {
        String account = loggedInWith("0");
        PageCashFragment page = openSpotPage(account);
        page.binding.ivMore.performClick();
        // The popup is created after the click and may appear later, so the test polls for it.
        for (int i = 0; i < 100 && page.getPopupMenu() == null; i++) settle(50);
        android.view.Menu menu = page.getPopupMenu().getMenu();
        // Item 2 reads "add to favourites" because the pair is not yet a favourite for this new
        // account.
        assertEquals(page.getString(R.string.app_market_fav_add), menu.getItem(2).getTitle().toString());
        // Runs the item's handler by id without showing the menu.
        menu.performIdentifierAction(R.id.action_menu_fav, 0);
        for (int i = 0; i < 100 && exchange.favorites(account).isEmpty(); i++) settle(50);
        // Exactly one favourite, the page's pair.
        assertEquals(java.util.Collections.singletonList("BTC/USDT"), exchange.favorites(account));

        // Reuses the same menu object; the deposit screen is only recorded as the next intent, not
        // started.
        menu.performIdentifierAction(R.id.action_deposit_coin, 0);
        Intent next = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(DepositCoinActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The pair name opens the coin drawer; picking ETH/USDT there switches the page to it. */
    @Test
    public void drawerPickSwitchesThePair() throws Exception {
        PageCashFragment page = openSpotPage(loggedInWith("0"));
        page.binding.navTv.performClick();
        // Robolectric draws no frames, so without slide the drawer's scroller would never move and
        // the drawer would not count as open.
        slide(page);
        assertTrue(page.binding.draw.isDrawerOpen(GravityCompat.START));
        CashDrawChildMarketFragment list = null;
        int row = -1;
        // The drawer's market list is created later and loads its data asynchronously, so this
        // polls until ETH/USDT is among the rows; row keeps the last match.
        for (int i = 0; i < 100 && row < 0; i++) {
            settle(50);
            list = find(page.getChildFragmentManager(), CashDrawChildMarketFragment.class);
            if (list != null && list.adapter != null) {
                for (int r = 0; r < list.adapter.getData().size(); r++) if ("ETH/USDT".equals(list.adapter.getData().get(r).getS())) row = r;
            }
        }
        assertTrue("ETH/USDT listed in the drawer", row >= 0);
        android.view.View cell = null;
        // The row may not be laid out yet; idling the main looper lets the RecyclerView lay it
        // out, and findViewByPosition stays null until it is attached.
        for (int i = 0; i < 20 && cell == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            cell = list.getRecyclerView().getLayoutManager().findViewByPosition(row);
        }
        // The failure message includes the list height, to show whether the list was ever laid
        // out.
        assertNotNull("row " + row + " of " + list.getRecyclerView().getHeight() + "px list", cell);
        cell.findViewById(R.id.item_cell).performClick();
        // Runs the closing slide after the pick, so the drawer state below is final.
        slide(page);
        assertEquals("ETH/USDT", page.cashTradingViewModel.symbolLiveData.getValue());
        assertEquals("ETH/USDT", page.binding.navTv.getText().toString());
        assertTrue(!page.binding.draw.isDrawerOpen(GravityCompat.START));
    }

    /** A stop-limit buy waits off the book, is listed with its trigger price and is cancelled there. */
    @Test
    public void stopLimitBuyIsListedWithItsTriggerAndCancelled() throws Exception {
        String account = loggedInWith("1000");
        PageCashFragment page = openSpotPage(account);
        TradingInfoFragment info = child(page, R.id.fm_trading_info);
        CashOpenOrderListFragment orders = child(page, R.id.fm_open_order);
        waitForBalance(info);
        // The stop at 50000 is above the market, so the order waits and is not placed on the book.
        stopLimitBuy(info, "50000", "0.01");
        for (int i = 0; i < 100 && orders.adapter.getData().isEmpty(); i++) settle(50);
        assertEquals(1, orders.adapter.getData().size());
        assertEquals("StopLimit", orders.adapter.getData().get(0).getOrderType());
        settle(100);
        android.widget.TextView trigger = orders.getRecyclerView().getChildAt(0).findViewById(R.id.tv_trade_trigger);
        // The trigger is shown as "@", then the price, then " USDT".
        assertEquals("@50000 USDT", trigger.getText().toString());
        // 50000 × 0.01 = 500 USDT is held even though the order is not on the book yet.
        assertEquals("500", exchange.accounts.balance(account, "USDT")[1].stripTrailingZeros().toPlainString());

        orders.adapter.getOnItemChildClickListener().onItemChildClick(orders.adapter, orders.getRecyclerView(), 0);
        for (int i = 0; i < 100 && !exchange.market.openOrders(account, null).isEmpty(); i++) settle(50);
        assertTrue(exchange.market.openOrders(account, null).isEmpty());
        assertEquals("1000", exchange.accounts.balance(account, "USDT")[0].stripTrailingZeros().toPlainString());
    }

    /** A stop-limit buy is triggered on the stand-in when a trade reaches its stop price; it fills and leaves the list. */
    @Test
    public void stopLimitBuyTriggersWhenThePriceReachesIt() throws Exception {
        String account = loggedInWith("1000");
        PageCashFragment page = openSpotPage(account);
        TradingInfoFragment info = child(page, R.id.fm_trading_info);
        CashOpenOrderListFragment orders = child(page, R.id.fm_open_order);
        waitForBalance(info);
        // Two levels of the book's side that the test uses as asks; each array gives the price at
        // [0] and the quantity at [1].
        java.util.List<BigDecimal[]> asks = exchange.market.symbol("BTC/USDT").book.levels(false, 2);
        // The stop and the limit are both set to the second ask's price.
        stopLimitBuy(info, asks.get(1)[0].toPlainString(), "0.01");
        for (int i = 0; i < 100 && orders.adapter.getData().isEmpty(); i++) settle(50);
        assertEquals(1, orders.adapter.getData().size());
        // Still no BTC: the stop has not been triggered yet.
        assertEquals("0", exchange.accounts.balance(account, "BTC")[0].stripTrailingZeros().toPlainString());

        // Another account buys through the best ask, so the last trade is at the second ask: the stop price.
        String buyer = "buyer" + (++accounts) + "@example.com";
        exchange.accounts.create(buyer, "Secret123");
        exchange.deposit(buyer, "USDT", "100000");
        // Buys the best ask's quantity plus 0.001, so it clears the first level and trades 0.001
        // at the second; with 0.5 BTC at the best ask it buys 0.501, and the last trade lands on
        // the stop price.
        exchange.market.placeOrder(buyer, "BTC/USDT", "Buy", "Market", null, asks.get(0)[1].add(new BigDecimal("0.001")), null, null);
        for (int i = 0; i < 100 && !orders.adapter.getData().isEmpty(); i++) settle(50);
        assertTrue(orders.adapter.getData().isEmpty());
        assertEquals("0.01", exchange.accounts.balance(account, "BTC")[0].stripTrailingZeros().toPlainString());
    }

    /** On the sell side the 50 % button fills in half of the account's BTC on the stand-in. */
    @Test
    public void halfButtonFillsHalfTheBalance() throws Exception {
        String account = loggedInWith("0");
        // The BTC is deposited after log-in; the page loads the balance when it opens.
        exchange.deposit(account, "BTC", "0.1");
        PageCashFragment page = openSpotPage(account);
        TradingInfoFragment info = child(page, R.id.fm_trading_info);
        waitForBalance(info);
        // Switches the form to the sell side before the percentage is applied, so 50 % is taken
        // from BTC rather than USDT.
        info.binding.exchangeSell.performClick();
        settle(200);
        info.binding.eiePrice.setText("43000");
        info.binding.rgPercentLayout.btn50.performClick();
        // Half of 0.1 is 0.05; stripping zeros makes a text such as "0.0500" compare equal.
        assertEquals(new BigDecimal("0.05"), new BigDecimal(info.binding.eieAmountOrTradingVolume.getText().toString()).stripTrailingZeros());
        // One order button: after the switch it reads "Sell BTC" and places the sell.
        assertSame(info.binding.btnSubmit, info.binding.buyBtn);
        assertEquals(info.getString(R.string.app_trade_sell) + " BTC", info.binding.btnSubmit.getText().toString());
        info.binding.btnSubmit.performClick();
        // Polls until available BTC moves away from 0.1.
        for (int i = 0; i < 100 && exchange.accounts.balance(account, "BTC")[0].compareTo(new BigDecimal("0.1")) == 0; i++) settle(50);
        // Available BTC is 0.05 whether the sold half has filled or is still held by a resting
        // order.
        assertEquals("0.05", exchange.accounts.balance(account, "BTC")[0].stripTrailingZeros().toPlainString());
    }

    // ---- helpers ----

    /** Chooses the stop-limit type on the form (as its type menu does) and buys at the stop price. */
    private static void stopLimitBuy(TradingInfoFragment info, String price, String quantity) {
        // Both calls are needed: the first sets the type and the second updates the form the way a
        // pick in the menu does.
        info.setOrderType(TradingOrderType.STOP_LIMIT);
        info.onOrderTypeChanged(TradingOrderType.STOP_LIMIT, TradingOrderType.STOP_LIMIT.getDisplayName());
        info.binding.eieTriggerPrice.setText(price);
        // The limit price equals the trigger, so the order is priced at its stop once it fires.
        info.binding.eiePrice.setText(price);
        info.binding.eieAmountOrTradingVolume.setText(quantity);
        info.binding.buyBtn.performClick();
    }

    /** Runs the drawer's slide: the clock moves on and the drawer scrolls, as each drawn frame makes it. */
    private static void slide(PageCashFragment page) throws Exception {
        // Ten steps of 100 on the main looper clock; after each step computeScroll moves the
        // drawer's scroller forward as a drawn frame would.
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            page.binding.draw.computeScroll();
        }
        // Lets the callbacks that fire at the end of the slide run.
        settle(200);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return (T) f;
            // Only added fragments are searched, because getChildFragmentManager throws on a
            // fragment that is not attached.
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static double step(TradingListFragment list) {
        // The depth step chosen on the page, parsed from its text; "0.1" gives 0.1, and a text
        // that is not a number throws NumberFormatException.
        return Double.parseDouble(list.getSelectedPrice());
    }

    private static boolean hasPrice(java.util.List<?> rows, double price, double step) {
        for (Object o : rows) {
            // Only rows with an amount count, so empty placeholder rows never match; the 1e-9
            // absorbs double rounding when the gap equals the step.
            if (o instanceof DepthData && ((DepthData) o).amount > 0 && Math.abs(((DepthData) o).price - price) < step + 1e-9) return true;
        }
        return false;
    }

    private static void waitForBalance(TradingInfoFragment info) throws Exception {
        CashTradingViewModel vm = (CashTradingViewModel) info.viewModel;
        // The value is null before the first response and not a success after an error; the loop
        // waits for at most 100 rounds.
        for (int i = 0; i < 100 && (vm.balanceLiveData.getValue() == null || !vm.balanceLiveData.getValue().isSuccess()); i++) settle(50);
        assertTrue("balances loaded", vm.balanceLiveData.getValue() != null && vm.balanceLiveData.getValue().isSuccess());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T child(PageCashFragment page, int id) {
        // The cast is unchecked; a fragment of another type only fails with a ClassCastException
        // at the caller's assignment.
        T f = (T) page.getChildFragmentManager().findFragmentById(id);
        assertNotNull(f);
        return f;
    }

    /** A fresh account on the stand-in with USDT deposited, logged in through the app's log-in call. */
    private static String loggedInWith(String usdt) throws Exception {
        String name = "spot" + (++accounts) + "@example.com";
        String password = "Secret123";
        exchange.accounts.create(name, password);
        // Deposits even when usdt is "0", so every account gets a USDT entry.
        exchange.deposit(name, "USDT", usdt);
        // Points the app's API host at this exchange; it has to run before createService below
        // builds the client.
        writeHostSetting(exchange.url());
        // With LazyApplication ON the application is created on first access; this call creates it
        // before the API client and the account store below use it.
        RuntimeEnvironment.getApplication();
        HashMap<String, Object> info = new HashMap<>();
        info.put("email", name);
        // Sends the hashed password the same way the app's log-in does.
        info.put("hashedPwd", EncryptionUtil.getHashedPwd(name, password));
        User user = ApiClientHolder.createService(AuthReferralApi.class)
                .loginByEmailOrUsername(JsonBodyUtils.createJson(info)).blockingFirst().getData();
        // Stores the user, so the pages opened next see a logged-in account.
        AccountStore.instance.saveUser(user);
        // What the log-in screen does after a log-in: the market socket reconnects as this user.
        WebSocketManager.getInstance().refreshConnection();
        return name;
    }

    /** Opens MainActivity on the trade tab with a spot coin, as the program does, and waits for the page. */
    private static PageCashFragment openSpotPage(String account) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("main_tab_pos", 2)
                .putExtra("main_coin", new CoinNameBean("BTC/USDT", TradingType.BUY, ExchangeType.CASH));
        // setup runs the activity through create, start and resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // The home fragment and the spot page are added asynchronously, so this polls until the
        // page is added and has a view.
        for (int i = 0; i < 100; i++) {
            settle(50);
            for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeExchangeFragment && f.isAdded()) {
                    Fragment page = f.getChildFragmentManager().findFragmentById(io.fubit.exchange.R.id.fm_content);
                    if (page instanceof PageCashFragment && page.getView() != null) return (PageCashFragment) page;
                }
            }
        }
        // Reached only after all 100 rounds pass without the page showing up.
        throw new AssertionError("the spot page did not open");
    }
}

package app.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.StartTheProgram.settle;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.neovisionaries.ws.client.WebSocket;

import app.account2.AccountStore;
import app.config.HostManagerHolder;
import exchange.Exchange;
import io.garvotix.exchange.account.ui.login.AccountScreens;
import io.garvotix.exchange.account.ui.login.LoginActivity;
import io.garvotix.exchange.account.ui.login.fragment.EmailLoginFragment;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.main.SplashActivity;
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel;
import io.garvotix.exchange.trading.ui.entity.DepthData;
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel;
import io.garvotix.exchange.trading.ui.entity.TradesBean;

import java.math.BigDecimal;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import start.StartTheProgram;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The market stream as the trade page uses it: the page's view model subscribes the
 * depth of its symbol through WebSocketManager, SocketConfig and CashTradingSocketHandler; the stand-in
 * computes the book from the orders placed on it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StreamSocketTest {

    private static final String SYMBOL = "BTC/USDT";
    private static final String CONTRACT = "BTC-PERP";
    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    /** An order placed on the stand-in reaches the trade page's ask book at the stand-in's quantity. */
    @Test
    public void tradePageDepthShowsAnOrderPlacedOnTheExchange() throws Exception {
        CashTradingViewModel viewModel = openTradePage();
        String symbol = SYMBOL;
        BigDecimal price = insideSpread(symbol);
        exchange.market.placeOrder(account("depth"), symbol, "Sell", "Limit", price, new BigDecimal("0.3"), null, null);
        DepthData level = null;
        for (int i = 0; i < 100 && level == null; i++) {
            settle(50);
            level = levelAt(viewModel.askLiveData.getValue(), price.doubleValue());
        }
        assertNotNull("the ask placed at " + price + " reaches the page's book", level);
        assertEquals(exchange.market.symbol(symbol).book.qtyAt(false, price).doubleValue(), level.amount, 1e-9);
    }

    /** A trade on the stand-in reaches the trade page as its last trade and last price. */
    @Test
    public void tradePageFeedShowsTheLastTradeOnTheExchange() throws Exception {
        CashTradingViewModel viewModel = openTradePage();
        BigDecimal ask = exchange.market.symbol(SYMBOL).book.bestAsk();
        exchange.market.placeOrder(account("taker"), SYMBOL, "Buy", "Limit", ask, new BigDecimal("0.01"), null, null);
        String price = ask.setScale(exchange.market.symbol(SYMBOL).priceScale).toPlainString();
        for (int i = 0; i < 100 && !(viewModel.summaryLiveData.getValue() instanceof TradesBean
                && price.equals(((TradesBean) viewModel.summaryLiveData.getValue()).getP())); i++) {
            settle(50);
        }
        assertTrue("the trade reaches the page", viewModel.summaryLiveData.getValue() instanceof TradesBean);
        assertEquals(price, ((TradesBean) viewModel.summaryLiveData.getValue()).getP());
        assertEquals(price, viewModel.lastPriceLiveData.getValue());
    }

    /** A trade on a contract reaches the futures page's view model: last trade, last price, pricing. */
    @Test
    public void futuresPageFeedShowsTheContractsLastTradeAndPricing() throws Exception {
        FuturesViewModel viewModel = new ViewModelProvider(startMain()).get(FuturesViewModel.class);
        viewModel.symbolLiveData.setValue(CONTRACT);
        viewModel.onResume();
        for (int i = 0; i < 100 && viewModel.getPricingData().getValue() == null; i++) {
            settle(50);
        }
        settle(800);
        exchange.Market.Symbol contract = exchange.market.symbol(CONTRACT);
        BigDecimal ask = contract.book.bestAsk();
        exchange.market.placeOrder(account("futures"), CONTRACT, "Buy", "Limit", ask, new BigDecimal("0.01"), null, null);
        String price = ask.setScale(contract.priceScale).toPlainString();
        for (int i = 0; i < 100 && !(viewModel.getTrades().getValue() != null && price.equals(viewModel.getTrades().getValue().getP())
                && price.equals(viewModel.getPricingData().getValue().getFuturesPricing(CONTRACT).lastPrice)); i++) {
            settle(50);
        }
        assertNotNull("the trade reaches the page", viewModel.getTrades().getValue());
        assertEquals(price, viewModel.getTrades().getValue().getP());
        assertEquals(price, viewModel.getPricingData().getValue().getFuturesPricing(CONTRACT).lastPrice);
    }

    /** After the stand-in drops the stream, the app opens a new socket and subscribes again. */
    @Test
    public void droppedSocketReconnectsAndResubscribes() throws Exception {
        CashTradingViewModel viewModel = openTradePage();
        String symbol = SYMBOL;
        WebSocket first = WebSocketManager.getInstance().socket;
        assertTrue(isOpen(first));

        exchange.dropSockets();
        WebSocket next = first;
        for (int i = 0; i < 200 && (next == first || next == null || !next.isOpen() || exchange.socketCount() != 1); i++) {
            settle(50);
            next = WebSocketManager.getInstance().socket;
        }
        assertNotSame("a new socket", first, next);
        assertTrue("the new socket is open", next.isOpen());
        assertEquals(1, exchange.socketCount());
        for (int i = 0; i < 100 && !(viewModel.askLiveData.getValue() instanceof List && !((List<?>) viewModel.askLiveData.getValue()).isEmpty()); i++) {
            settle(50);
        }
        settle(800);

        // The new socket carries the page's depth again: a new ask shows.
        BigDecimal price = insideSpread(symbol);
        exchange.market.placeOrder(account("again"), symbol, "Sell", "Limit", price, new BigDecimal("0.2"), null, null);
        DepthData level = null;
        for (int i = 0; i < 100 && level == null; i++) {
            settle(50);
            level = levelAt(viewModel.askLiveData.getValue(), price.doubleValue());
        }
        assertNotNull("the depth flows on the new socket", level);
    }

    /** A socket silent for more than 10 s is pinged, then closed with code 4001 and replaced by a new one. */
    @Test
    public void aSilentSocketIsPingedThenClosedAndReplaced() throws Exception {
        startMain();
        AccountScreens.waitFor("the stream", () -> isOpen(WebSocketManager.getInstance().socket) && exchange.socketCount() > 0);
        WebSocket first = WebSocketManager.getInstance().socket;
        exchange.stallSockets();
        settle(9000);
        AccountScreens.waitFor("a ping from the app", () -> exchange.socketMessages(null).contains("{\"op\":\"ping\"}"));
        AccountScreens.waitFor("the silent socket replaced", () -> exchange.socketCloseCodes().contains(4001)
                && WebSocketManager.getInstance().socket != first && isOpen(WebSocketManager.getInstance().socket));
    }

    /** After a log in, the stream opens on the account's group path with the session and answers the stand-in's pings. */
    @Test
    public void loggedInStreamUsesTheGroupPathAndAnswersPings() throws Exception {
        String name = account("session");
        MainActivity main = AccountScreens.startMain(exchange.url());
        AccountScreens.tap(main.binding.rbTabWallet);
        LoginActivity login = AccountScreens.next(main, LoginActivity.class);
        EmailLoginFragment form = (EmailLoginFragment) login.getSupportFragmentManager().findFragmentByTag("email");
        AccountScreens.type(form.binding.emailInput.getEdContent(), "session@stream.test");
        AccountScreens.type(form.binding.passwordInput.getEdContent(), "Password1");
        AccountScreens.tap(form.binding.btnLogin);
        try {
            AccountScreens.waitFor("a pong on the account's socket", () -> exchange.socketMessages(name).contains("{\"op\":\"pong\"}"));
            String group = String.valueOf(exchange.accounts.account("session@stream.test").group());
            assertEquals("/" + group + "/api/t/v2/stream-no-fail", exchange.lastRequest("api/t/v2/stream-no-fail").getPath());
        } finally {
            AccountStore.getInstance().logout();
        }
    }

    private static String account(String name) {
        String email = name + "@stream.test";
        exchange.accounts.create(email, "Password1");
        exchange.deposit(email, "BTC", "10");
        exchange.deposit(email, "ETH", "100");
        exchange.deposit(email, "USDT", "100000");
        return exchange.accounts.account(email).name;
    }

    /** One tick below the stand-in's best ask: a new, best ask level. */
    private static BigDecimal insideSpread(String symbol) {
        exchange.Market.Symbol s = exchange.market.symbol(symbol);
        return s.book.bestAsk().subtract(BigDecimal.ONE.movePointLeft(s.priceScale));
    }

    private static DepthData levelAt(Object levels, double price) {
        if (!(levels instanceof List)) return null;
        for (Object o : (List<?>) levels) {
            DepthData d = (DepthData) o;
            if (Math.abs(d.price - price) < 1e-9) return d;
        }
        return null;
    }

    /**
     * Starts the app to MainActivity (whose resume opens the stream) and subscribes the depth of BTC/USDT
     * through the trade page's view model, as the page does when it resumes.
     */
    private static CashTradingViewModel openTradePage() throws Exception {
        MainActivity main = startMain();
        CashTradingViewModel viewModel = new ViewModelProvider(main).get(CashTradingViewModel.class);
        viewModel.symbolLiveData.setValue(SYMBOL);
        viewModel.onResume();
        for (int i = 0; i < 100 && !(viewModel.askLiveData.getValue() instanceof List && !((List<?>) viewModel.askLiveData.getValue()).isEmpty()); i++) {
            settle(50);
        }
        // The page's book is redrawn at most every 700 ms; a change within that time shows with the next one.
        settle(800);
        return viewModel;
    }

    /** Starts the app to MainActivity, whose resume opens the stream. */
    private static MainActivity startMain() throws Exception {
        writeHostSetting(exchange.url());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            settle(50);
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        assertNotNull("the launcher opens MainActivity", next);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (int i = 0; i < 100 && !isOpen(WebSocketManager.getInstance().socket); i++) {
            settle(50);
        }
        assertTrue("MainActivity opens the stream", isOpen(WebSocketManager.getInstance().socket));
        return main;
    }

    private static boolean isOpen(WebSocket socket) {
        return socket != null && socket.isOpen();
    }

    /**
     * Writes the host setting as a device would find it on a restart; a restarted process has no host
     * manager yet (the JVM of the tests keeps the one an earlier test made).
     */
    private static void writeHostSetting(String url) {
        HostManagerHolder.instance = null;
        StartTheProgram.writeHostSetting(url);
    }

}

package io.garvotix.exchange.main.webview;

import static io.garvotix.exchange.account.ui.login.AccountScreens.startMain;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.futures.info.CacheRegistry;
import exchange.Exchange;
import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.entitytype.ExchangeType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** Which site URLs UrlRouter opens inside the app, and where. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UrlRouterTest {

    static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    private static Intent opened(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void routingRules() throws Exception {
        MainActivity main = startMain(exchange.url());
        waitFor("the futures products", () -> CacheRegistry.getFuturesProductCache().getProduct("BTC-PERP") != null);
        String site = exchange.url();

        // A page of another host is left to the caller, so nothing opens.
        assertFalse(UrlRouter.handleUrl(main, "https://phish.example/markets"));
        assertFalse(UrlRouter.handleUrl(main, "https://" + "127.0.0.1.phish.example/markets"));
        assertNull(shadowOf(main).getNextStartedActivity());
        // Telegram links go to the system.
        assertTrue(UrlRouter.handleUrl(main, "https://t.me/exchange_group"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());

        // The site's pages open their screens, with or without a language prefix.
        assertTrue(UrlRouter.handleUrl(main, site + "en/markets/"));
        assertEquals(1, opened(main).getIntExtra("main_tab_pos", -1));
        assertTrue(UrlRouter.handleUrl(main, site + "copytrading/entry"));
        assertEquals(3, opened(main).getIntExtra("main_tab_pos", -1));
        assertTrue(UrlRouter.handleUrl(main, site + "ja"));
        assertEquals(0, opened(main).getIntExtra("main_tab_pos", -1));
        // A path with no route is left to the caller.
        assertFalse(UrlRouter.handleUrl(main, site + "blog/some-news"));

        // A futures page opens its contract, and an unknown contract the futures page of BTC-PERP.
        assertTrue(UrlRouter.handleUrl(main, site + "futures-perpetualcontract-trading/eth-perp"));
        CoinNameBean coin = opened(main).getParcelableExtra("main_coin");
        assertEquals(new CoinNameBean("ETH-PERP", coin.getTradeType(), ExchangeType.FUTURES), coin);
        assertTrue(UrlRouter.handleUrl(main, site + "futures-perpetualcontract-trading/nope-perp"));
        coin = opened(main).getParcelableExtra("main_coin");
        assertEquals(new CoinNameBean("BTC-PERP", coin.getTradeType(), ExchangeType.FUTURES), coin);

        // Spot and margin pages name the pair in lower case, quote first; the K-line form opens its chart.
        waitFor("the spot products", () -> CacheRegistry.getProductCache().getProduct("ETH/USDT") != null);
        assertTrue(UrlRouter.handleUrl(main, site + "cashtrade-spottrading/usdt/eth"));
        coin = opened(main).getParcelableExtra("main_coin");
        assertEquals(new CoinNameBean("ETH/USDT", coin.getTradeType(), ExchangeType.CASH), coin);
        assertTrue(UrlRouter.handleUrl(main, site + "margin-trading/usdt/eth"));
        coin = opened(main).getParcelableExtra("main_coin");
        assertEquals(new CoinNameBean("ETH/USDT", coin.getTradeType(), ExchangeType.MARGIN), coin);
        assertTrue(UrlRouter.handleUrl(main, site + "cashtrade-spottrading/usdt/eth/kline"));
        assertEquals("ETH/USDT", shadowOf(main).getNextStartedActivity().getStringExtra("symbol"));

        // A query's values are kept as written; pieces without "=" are dropped.
        assertEquals("{a=1, c=x%20y}", UrlRouter.INSTANCE.parseQuery("a=1&b&c=x%20y").toString());
    }
}

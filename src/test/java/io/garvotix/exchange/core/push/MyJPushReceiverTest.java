/*
 * Starts one Exchange for the class, launches the main screen against its URL and passes two
 * notifications to the push SDK's private API. The first has a doubly wrapped payload that links
 * to the BTC-PERP futures trading page; the second is an empty one. After each tap the test
 * follows the app to the next MainActivity and checks its intent extra and view-pager page to see
 * where the push led.
 */
package io.garvotix.exchange.core.push;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMain;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import app.futures.info.CacheRegistry;
import cn.jiguang.privates.push.api.JPushPrivatesApi;
import exchange.Exchange;
import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.entitytype.ExchangeType;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** A push notification the SDK hands the receiver in the manifest opens its screen when tapped. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyJPushReceiverTest {

    static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    @Test
    public void tappedOrderPushOpensTheOrdersTradePageAndOneWithoutPayloadOpensHome() throws Exception {
        MainActivity main = startMain(exchange.url());
        // The futures product must be cached before the push is opened, because the assertions
        // below expect the coin in the link to resolve to BTC-PERP as a futures coin.
        waitFor("the futures products", () -> CacheRegistry.getFuturesProductCache().getProduct("BTC-PERP") != null);

        JSONObject order = new JSONObject().put("title", "Order filled")
                .put("url", exchange.url() + "en/futures-perpetualcontract-trading/btc-perp");
        Bundle extras = new Bundle();
        // The extra "payload" holds a JSON object whose own "payload" field is the order JSON as a
        // string, so the order is encoded twice.
        extras.putString("payload", new JSONObject().put("payload", order.toString()).toString());
        JPushPrivatesApi.deliverNotification(main, extras);
        JPushPrivatesApi.openNotification(main, extras);

        MainActivity trade = next(main, MainActivity.class);
        CoinNameBean coin = trade.getIntent().getParcelableExtra("main_coin");
        assertEquals("BTC-PERP", coin.getCoinName());
        assertEquals(ExchangeType.FUTURES, coin.getExchangeType());
        assertEquals(2, trade.binding.viewPager.getCurrentItem());

        // An empty bundle carries no payload at all, and the screen it opens shows view-pager page
        // 0 instead of 2.
        JPushPrivatesApi.openNotification(trade, new Bundle());
        MainActivity home = next(trade, MainActivity.class);
        assertEquals(0, home.binding.viewPager.getCurrentItem());
    }
}

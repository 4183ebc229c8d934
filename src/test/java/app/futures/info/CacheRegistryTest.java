package app.futures.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static start.StartTheProgram.settle;

import android.content.Intent;


import app.config.HostManagerHolder;
import app.network.ApiClientHolder;
import exchange.Exchange;
import io.garvotix.exchange.main.SplashActivity;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.market.entity.RateEntity;

import java.math.BigDecimal;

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
 * The shared caches: the app's start fills the spot and futures product caches and the rate
 * cache from the exchange, and the launcher waits for the products before it opens MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CacheRegistryTest {

    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    @Test
    public void startFillsTheProductAndRateCachesFromTheExchange() throws Exception {
        // A buy through the first ask level moves the stand-in's BTC price off its starting price.
        String taker = "caches@test.local";
        exchange.accounts.create(taker, "Password1");
        exchange.deposit(taker, "USDT", "100000");
        exchange.market.placeOrder(taker, "BTC/USDT", "Buy", "Market", null, new BigDecimal("0.6"), null, null);
        double btcUsd = exchange.market.usdPrice("BTC").doubleValue();

        writeHostSetting(exchange.url());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            settle(50);
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        assertNotNull("the launcher opens MainActivity once the products are in", next);

        Product btc = CacheRegistry.getProductCache().getProduct("BTC/USDT");
        assertNotNull(btc);
        assertEquals(exchange.market.symbol("BTC/USDT").str("collapseDecimals", null), btc.getCollapseDecimals());
        assertNotNull(CacheRegistry.getFuturesProductCache().getProduct("BTC-PERP"));
        RateEntity rate = null;
        for (int i = 0; i < 100 && (rate == null || rate.getUsdPrice() != btcUsd); i++) {
            settle(50);
            rate = CacheRegistry.getRateCache().getRate("BTC");
        }
        assertNotNull(rate);
        assertEquals(btcUsd, rate.getUsdPrice(), 1e-9);
    }

    /**
     * Writes the host setting as a device would find it on a restart; a restarted process has no host
     * manager and no REST client yet (the JVM of the tests keeps the ones an earlier test made).
     */
    private static void writeHostSetting(String url) {
        HostManagerHolder.instance = null;
        ApiClientHolder.retrofit = null;
        StartTheProgram.writeHostSetting(url);
    }

}

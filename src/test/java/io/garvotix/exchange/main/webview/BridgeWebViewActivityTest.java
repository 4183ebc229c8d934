/*
 * Robolectric test of the fee-rate guide, run against an in-process Exchange with one account. A
 * logged-in MainActivity opens the drawer, and tapping the rate row must start
 * BridgeWebViewActivity on the site's guide page. The test then calls the page's JavaScript bridge
 * object directly, as the page would. getUserAuth must answer with the current session's
 * authorization, and openNewWindow must start a second BridgeWebViewActivity on the given url.
 */
package io.garvotix.exchange.main.webview;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMainLoggedIn;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.account2.AccountStore;
import app.config.HostManagerHolder;
import app.webbridge.JsBridgeHandler;
import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.mine.AccountFragment;
import io.garvotix.exchange.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The fee-rate guide opens as an in-app page of the site; the page's bridge calls get the session
 * and open a new window.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BridgeWebViewActivityTest {

    /**
     * The server is started with the account before the test and shut down after it.
     */
    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
        exchange.accounts.create("dora@example.com", "Secret123");
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    @Test
    public void rateGuideOpensInAppAndItsPageGetsTheSession() throws Exception {
        MainActivity main = startMainLoggedIn(exchange.url(), "dora@example.com", "Secret123");
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        AccountFragment account = (AccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_account);
        tap(account.binding.llRate);

        BridgeWebViewActivity page = next(main, BridgeWebViewActivity.class);
        // The guide url is the configured web url with "static/guide/rate.html" appended, so the
        // web url has to end in a slash.
        assertEquals(HostManagerHolder.getInstance().getWebUrl() + "static/guide/rate.html", shadowOf(page.binding.webView).getLastLoadedUrl());

        // The bridge is found by the namespace the activity registers on its WebView, the same
        // name the page's scripts use.
        JsBridgeHandler bridge = (JsBridgeHandler) shadowOf(page.binding.webView).getJavascriptInterface(BridgeWebViewActivity.JS_NAMESPACE);
        List<Object> answers = new ArrayList<>();
        // The reply is read right after the call, so the test needs getUserAuth to answer before
        // it returns.
        bridge.getUserAuth("{}", answers::add);
        JSONObject auth = new JSONObject((String) answers.get(0));
        // Code "0" marks success. The authorization must equal the one held by the account store
        // after login.
        assertEquals("0", auth.getString("code"));
        assertEquals(AccountStore.getInstance().getUser().getAuthorization(), auth.getJSONObject("data").getString("authorization"));

        String news = exchange.url() + "news/listing.html";
        // A JSON argument with url and isTarget true asks for a new window. It is expected to
        // start another BridgeWebViewActivity that loads exactly this url.
        bridge.openNewWindow(new JSONObject().put("url", news).put("isTarget", true).toString(), answers::add);
        BridgeWebViewActivity window = next(page, BridgeWebViewActivity.class);
        assertEquals(news, shadowOf(window.binding.webView).getLastLoadedUrl());
    }
}

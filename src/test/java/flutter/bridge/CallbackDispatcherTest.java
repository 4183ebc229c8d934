/*
 * Drives one Flutter call into the app. The class starts a local Exchange with one account and
 * logs it in. It opens MainFlutterActivity from the home page's message button, then sends an
 * encoded open_web_page call on that activity's channel, as the Dart side would. The test waits
 * for the app's reply and checks that BridgeWebViewActivity opened on the sent url and title.
 */
package flutter.bridge;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMainLoggedIn;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import call.MethodCall;
import channel.codec.StandardMethodCodec;

import exchange.Exchange;
import io.garvotix.exchange.core.flutter.MainFlutterActivity;
import io.garvotix.exchange.home.ui.NewHomeFragment;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.main.webview.BridgeWebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A Flutter page's calls to the app (the home page's message button opens one). No Dart runs
 * here, so the test sends the page's call on the page's channel.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CallbackDispatcherTest {

    /**
     * Started once before the tests and shut down after them.
     */
    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
        // The account must exist before startMainLoggedIn signs in with it.
        exchange.accounts.create("erin@example.com", "Secret123");
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    /** A page's open_web_page call opens the in-app web page on its url and title. */
    @Test
    public void aFlutterPageOpensAWebPage() throws Exception {
        MainActivity main = startMainLoggedIn(exchange.url(), "erin@example.com", "Secret123");
        NewHomeFragment home = null;
        // Keeps the last NewHomeFragment among the attached fragments; if none is attached, home
        // stays null and the tap below throws NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewHomeFragment) home = (NewHomeFragment) f;
        }
        tap(home.binding.ivMsgCenter);
        MainFlutterActivity page = next(main, MainFlutterActivity.class);

        StandardMethodCodec codec = StandardMethodCodec.INSTANCE;
        List<Object> answers = new ArrayList<>();
        // The reply callback decodes the envelope and stores it, so a non-empty list shows the app
        // handled the call before the test looks for the web page.
        page.getDartExecutor().sendMessage(MainFlutterActivity.CHANNEL,
                codec.encodeMethodCall(new MethodCall(19, "open_web_page",
                        Map.of("pageUrl", "https://web.example/en/luckydrop", "title", "Lucky drop"))),
                reply -> answers.add(codec.decodeEnvelope(reply)));
        waitFor("the app's answer", () -> !answers.isEmpty());

        BridgeWebViewActivity web = next(page, BridgeWebViewActivity.class);
        // The web view's last loaded url and the action bar's title must match the call's pageUrl
        // and title arguments.
        assertEquals("https://web.example/en/luckydrop", shadowOf(web.binding.webView).getLastLoadedUrl());
        assertEquals("Lucky drop", web.getSupportActionBar().getTitle().toString());
    }
}

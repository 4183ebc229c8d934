package io.garvotix.exchange.core;

import static io.garvotix.exchange.account.ui.login.AccountScreens.startMain;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;

import exchange.Exchange;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

/**
 * A request that fails on the network is reported to crash reporting with its URL.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CrashReportsTest {

    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
    }

    @Test
    public void aRequestThatFailsIsReported() {
        String url = exchange.url();
        exchange.shutdown(); // the exchange goes away: the app's requests fail
        startMain(url);
        waitFor("a failed request reported", () -> ShadowLog.getLogsForTag("FirebaseCrashlytics").stream()
                .anyMatch(log -> log.throwable != null && log.throwable.getMessage().startsWith("GET " + url)));
    }
}

/*
 * These tests run the app under Robolectric against an in-process Exchange and check what happens
 * while every activity is out of sight through backTo. The market socket closes with code 4001 and
 * opens again on return. A network test report stored under the MMKV key "testReportInfo" arrives
 * in the exchange's clientReports and the key is then removed. An error log queued in the Room
 * database while the exchange answered unavailable arrives in errorLogs once it answers again, and
 * it then leaves the queue. queued reads that queue on the single-thread DISK executor and blocks
 * until the read returns.
 */
package io.garvotix.exchange.core;

import static io.garvotix.exchange.account.ui.login.AccountScreens.backTo;
import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static org.junit.Assert.assertEquals;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMain;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.websocket.WebSocketManager;

import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.mine.AccountFragment;
import io.garvotix.exchange.account.ui.mine.choosehost.SettingsActivity;
import io.garvotix.exchange.account.ui.mine.choosehost.nettesting.NetTestingActivity;
import io.garvotix.exchange.core.logcatch.room.AppDatabase;
import io.garvotix.exchange.core.logcatch.room.LogInfo;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.market.ui.search.CoinSearchActivity;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app going to the background closes its market stream; coming back opens it again.
 * A network test report kept on the device is sent when the app next goes to the background; so is
 * an error log queued while the exchange answered errors, once it answers again.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppLifecycleCallbacksTest {

    private static Exchange exchange;
    /** Room reads off the main thread. */
    private static final ExecutorService DISK = Executors.newSingleThreadExecutor();

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    @Test
    public void theStreamClosesInTheBackgroundAndOpensOnReturn() {
        MainActivity main = startMain(exchange.url());
        // A socket must be open before going to the background, or the close-code check below
        // would prove nothing.
        waitFor("the stream", () -> exchange.socketCount() > 0);

        // The wait runs inside backTo's callback, while main is out of sight.
        backTo(main, () -> waitFor("the stream closed with code 4001", () -> exchange.socketCloseCodes().contains(4001)));

        // Once backTo has returned, main is back in sight; both the client's socket and the
        // exchange's count must show a live connection.
        waitFor("the stream opened again", () -> WebSocketManager.getInstance().socket != null
                && WebSocketManager.getInstance().socket.isOpen() && exchange.socketCount() > 0);
    }

    @Test
    public void aNetworkTestReportIsSentOnceTheAppGoesToTheBackground() {
        MainActivity main = startMain(exchange.url());
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        AccountFragment account = (AccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_account);
        tap(account.binding.llCellSetting);
        SettingsActivity settings = next(main, SettingsActivity.class);
        tap(settings.binding.llNetTest);
        NetTestingActivity test = next(settings, NetTestingActivity.class);
        // A time such as "123ms" in this field means the API probe has finished, so a report with
        // that value is available to send.
        waitFor("the API time", () -> test.binding.tvApi1Resp.getText().toString().matches("\\d+ms"));

        // Every screen goes out of sight: the report goes out 7 s later.
        backTo(test, () -> backTo(settings, () -> backTo(main,
                () -> waitFor("the report", () -> !exchange.clientReports.isEmpty()))));
        // clientReports is shared across the class, so the newest entry is the one from this test.
        JsonObject report = exchange.clientReports.get(exchange.clientReports.size() - 1);
        assertEquals(exchange.url(), report.get("domain").getAsString());
        // requestTime must equal the text the screen showed, e.g. "123ms".
        assertEquals(test.binding.tvApi1Resp.getText().toString(), report.get("requestTime").getAsString());
        // The key is gone after the report is sent, so it is not sent a second time.
        waitFor("the report dropped once sent", () -> !MMKV.defaultMMKV().contains("testReportInfo"));
    }

    @Test
    public void anErrorLogQueuedWhileTheExchangeIsDownIsSentWhenItAnswersAgain() {
        MainActivity main = startMain(exchange.url());
        // The market tab's view pager holds the tv_search view tapped below.
        tap(main.binding.rbTabMarket);
        // The exchange goes down; the user opens the coin search: its popular coins can't load.
        exchange.setUnavailable(true);
        tap(main.findViewById(R.id.view_pager).findViewById(R.id.tv_search));
        CoinSearchActivity search = next(main, CoinSearchActivity.class);
        // The log has to be queued before the exchange comes back, so it is known to have been
        // written while the exchange was down.
        waitFor("the error log queued", () -> queued("popular-search-product") > 0);

        exchange.setUnavailable(false);
        // The sent log must carry errorCode "200503" and the full URL, i.e. the exchange's base
        // URL plus the popular-search path.
        backTo(search, () -> backTo(main, () -> waitFor("the error log sent", () -> exchange.errorLogs.stream()
                .anyMatch(log -> log.get("errorCode").getAsString().equals("200503")
                        && log.get("url").getAsString().equals(exchange.url() + "api/t/v1/popular-search-product")))));
        waitFor("the sent log dropped", () -> queued("popular-search-product") == 0);
    }

    /** The error logs waiting to be sent that name the path. */
    private static long queued(String path) {
        try {
            // Status 0 selects the logs still waiting; the read runs on DISK, and get blocks until
            // it returns.
            LogInfo[] logs = DISK.submit(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication())
                    .logInfoDao().getLogsByStatus(0)).get();
            // Each waiting log whose content contains the path counts once.
            return Arrays.stream(logs).filter(log -> log.log_content.contains(path)).count();
        } catch (Exception e) {
            // Any failure, interruption included, becomes an AssertionError, so the calling test
            // fails without having to declare checked exceptions.
            throw new AssertionError(e);
        }
    }
}

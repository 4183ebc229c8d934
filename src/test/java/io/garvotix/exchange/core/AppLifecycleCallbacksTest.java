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
import io.garvotix.exchange.main.MainActivity;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * J-INF-05: the app going to the background closes its market stream; coming back opens it again.
 * J-INF-23: a network test report kept on the device is sent when the app next goes to the background.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppLifecycleCallbacksTest {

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
    public void theStreamClosesInTheBackgroundAndOpensOnReturn() {
        MainActivity main = startMain(exchange.url());
        waitFor("the stream", () -> exchange.socketCount() > 0);

        backTo(main, () -> waitFor("the stream closed with code 4001", () -> exchange.socketCloseCodes().contains(4001)));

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
        waitFor("the API time", () -> test.binding.tvApi1Resp.getText().toString().matches("\\d+ms"));

        // Every screen goes out of sight: the report goes out 7 s later.
        backTo(test, () -> backTo(settings, () -> backTo(main,
                () -> waitFor("the report", () -> !exchange.clientReports.isEmpty()))));
        JsonObject report = exchange.clientReports.get(exchange.clientReports.size() - 1);
        assertEquals(exchange.url(), report.get("domain").getAsString());
        assertEquals(test.binding.tvApi1Resp.getText().toString(), report.get("requestTime").getAsString());
        waitFor("the report dropped once sent", () -> !MMKV.defaultMMKV().contains("testReportInfo"));
    }
}

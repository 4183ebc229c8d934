/*
 * Checks that two things reach analytics and storage. A tap on the market tab on the main screen
 * is logged under the FirebaseAnalytics tag. At start the app asks the Play Store's referrer
 * service once, sends it the app's package name, and keeps a flag in MMKV once it has the answer.
 * Both tests run against one exchange server that the whole class shares.
 */
package app.analytics;

import static io.garvotix.exchange.account.ui.login.AccountScreens.startMain;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.tencent.mmkv.MMKV;

import exchange.Exchange;
import io.garvotix.exchange.main.MainActivity;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

/** What the user does on the main screen reaches analytics; the install referrer is read once. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AnalyticsTest {

    /**
     * Shared by every test of the class, so accounts or state one test creates are still there for
     * the next.
     */
    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        // Started once before any test, so each test's startMain can point the app at its URL.
        exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        // Stopped after the last test so the server's port is released.
        exchange.shutdown();
    }

    @Test
    public void aTapOnTheMarketTabIsLogged() {
        // Opens MainActivity against the exchange, so the screen's startup calls reach a live
        // endpoint.
        MainActivity main = startMain(exchange.url());
        tap(main.binding.rbTabMarket);
        // The market tab's page sits at index 1 of the pager, so the tap must have switched pages,
        // not only logged.
        assertEquals(1, main.binding.viewPager.getCurrentItem());
        // Robolectric's ShadowLog keeps log lines by tag, so the analytics event shows up as a
        // message starting with the market tab's event name.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.startsWith("市场Tab点击")));
    }

    @Test
    public void theStartReadsTheInstallReferrerOfThePlayStoreAndRemembersIt() throws Exception {
        // A device with the Play Store (the served referrer client talks to its service), set up before the app starts.
        String store = "com.android.vending";
        // The package and its service must be installed before startMain, because the app looks
        // for the referrer service when it starts.
        ServiceInfo service = new ServiceInfo();
        service.packageName = store;
        service.name = "com.google.android.finsky.externalreferrer.GetInstallReferrerService";
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = store;
        playStore.versionCode = 80837300;
        playStore.applicationInfo = new ApplicationInfo();
        playStore.applicationInfo.packageName = store;
        playStore.services = new ServiceInfo[] {service};
        new ShadowPackageManager().installPackage(playStore);
        List<String> asked = new CopyOnWriteArrayList<>();
        // The overridden method records the package name of each request and answers with a fixed
        // referrer, so the test can check both who asked and that an answer came back.
        IBinder referrerService = new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                asked.add(request.getString("package_name"));
                Bundle details = new Bundle();
                details.putString("install_referrer", "utm_source=partner");
                return details;
            }
        };
        // Reached by reflection with setAccessible, so that a bind to this component name is
        // answered with the binder above instead of failing.
        Method bind = ShadowInstrumentation.class.getDeclaredMethod("setComponentNameAndServiceForBindService", ComponentName.class, IBinder.class);
        bind.setAccessible(true);
        bind.invoke(Shadow.extract(ShadowInstrumentation.getInstrumentation()), new ComponentName(store, service.name), referrerService);

        startMain(exchange.url());
        // The referrer is read off the main thread, so the test polls until the service has been
        // asked at least once.
        waitFor("the referrer read", () -> !asked.isEmpty());
        // The first request must carry the app's own package name.
        assertEquals("io.fubit.exchange", asked.get(0));
        // The flag under "has_installReferrer" is what marks the referrer as read, so the app does
        // not ask again on the next start.
        waitFor("the referrer remembered", () -> MMKV.defaultMMKV().decodeBool("has_installReferrer", false));
    }
}

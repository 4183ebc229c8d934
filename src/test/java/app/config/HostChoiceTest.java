package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;

import com.tencent.mmkv.MMKV;

import app.api.WalletApi;
import app.network.ApiClientHolder;
import cache.HostCache;
import exchange.Exchange;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Host choice: the "fast_now_host" setting in the store "api_host" wins over the configured
 * hosts, a switch with save is kept for the next start and moves the REST calls, and the foreground probe
 * keeps a host the setting gave.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HostChoiceTest {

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
    public void theSettingWinsOverTheConfiguredHosts() {
        writeHostSetting(exchange.url());
        HostManager manager = new HostManager(new HostCache(MMKV.mmkvWithID("api_host")));
        assertEquals(exchange.url(), manager.hostStore.fastHost);
        assertEquals("the socket follows the REST host", exchange.url(), manager.hostStore.fastWsHost);
        assertTrue(manager.isSetHost());
    }

    @Test
    public void switchHostIsKeptForTheNextStartAndMovesTheCalls() {
        writeHostSetting(exchange.url());
        RuntimeEnvironment.getApplication();
        String other = "http://localhost:" + exchange.port() + "/";

        HostManagerHolder.getInstance().switchHost(other, true);
        ApiClientHolder.createService(WalletApi.class).getRates().blockingFirst();
        assertEquals("localhost:" + exchange.port(), exchange.lastRequest("api/a/v1/public/rates").getHeader("Host"));

        HostManager nextStart = new HostManager(new HostCache(MMKV.mmkvWithID("api_host")));
        assertEquals(other, nextStart.hostStore.fastHost);
        assertEquals(other, MMKV.mmkvWithID("api_host").decodeString("fast_now_host"));
    }

    @Test
    public void theForegroundProbeKeepsTheHostOfTheSetting() throws InterruptedException {
        writeHostSetting(exchange.url());
        RuntimeEnvironment.getApplication();
        HostManager manager = HostManagerHolder.getInstance();
        manager.selectFastestHost();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(exchange.url(), manager.hostStore.fastHost);
        assertEquals(exchange.url(), MMKV.mmkvWithID("api_host").decodeString("fast_now_host"));
    }

    /**
     * Writes the host setting as a device would find it on a restart; a restarted process has no host
     * manager yet (the JVM of the tests keeps the one an earlier test made).
     */
    private static void writeHostSetting(String url) {
        HostManagerHolder.instance = null;
        File files = new File(RuntimeEnvironment.getTempDirectory().createIfNotExists("io.fubit.exchange-dataDir").toFile(), "files");
        MMKV.initialize(new ContextWrapper(null) {
            @Override
            public File getFilesDir() {
                return files;
            }
        });
        MMKV.mmkvWithID("api_host").encode("fast_now_host", url);
    }
}

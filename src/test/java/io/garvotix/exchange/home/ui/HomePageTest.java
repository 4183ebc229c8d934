package io.garvotix.exchange.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.tencent.mmkv.MMKV;

import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.main.MainActivity;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/** The home page's start-up work against the exchange stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomePageTest {

    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    /** J-WMH-02: a forced maintenance notice on the stand-in opens over the home page (logged out: login/sign-up shown). */
    @Test
    public void forcedMaintenanceNoticeShowsOnTheHomePage() throws Exception {
        exchange.announceMaintenance("Upgrade", "Trading pauses at 02:00 UTC", true);
        try {
            writeHostSetting(exchange.url());
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle(2500);
            NewHomeFragment home = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof NewHomeFragment) home = (NewHomeFragment) f;
            }
            assertEquals(View.VISIBLE, home.binding.llUnLoginButton.getVisibility());
            DialogFragment notice = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("MaintenanceDialogFragment");
            assertTrue(notice.getDialog().isShowing());
            assertEquals("Trading pauses at 02:00 UTC",
                    ((TextView) notice.requireView().findViewById(R.id.tv_update_content)).getText().toString());
        } finally {
            exchange.announceMaintenance(null, null, false);
        }
    }

    static void writeHostSetting(String url) {
        File files = new File(RuntimeEnvironment.getTempDirectory().createIfNotExists("io.fubit.exchange-dataDir").toFile(), "files");
        MMKV.initialize(new ContextWrapper(null) {
            @Override
            public File getFilesDir() {
                return files;
            }
        });
        MMKV.mmkvWithID("api_host").encode("fast_now_host", url);
    }

    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Tests the network test screen, reached from the drawer through settings without logging in.
 * openNetTest walks main screen, account page, settings and the net-test row, and returns the
 * started NetTestingActivity. The first test waits for the API and socket timings and checks the
 * host shown and the time the activity keeps; the second saves a screenshot and checks the toast,
 * the media-scan broadcast and the MediaStore insert that Robolectric's shadows recorded.
 */
package io.garvotix.exchange.account.ui.mine.choosehost.nettesting;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMain;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.mine.AccountFragment;
import io.garvotix.exchange.account.ui.mine.choosehost.SettingsActivity;
import io.garvotix.exchange.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** The network test times the API host and the socket host of the exchange. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NetTestingTest {

    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    private static NetTestingActivity openNetTest() {
        MainActivity main = startMain(exchange.url());
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        AccountFragment account = (AccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_account);
        tap(account.binding.llCellSetting);
        SettingsActivity settings = next(main, SettingsActivity.class);
        tap(settings.binding.llNetTest);
        return next(settings, NetTestingActivity.class);
    }

    @Test
    public void theNetworkTestTimesTheApiAndTheSocket() {
        NetTestingActivity test = openNetTest();

        // The pattern accepts only whole milliseconds such as "35ms", so the wait ends once a
        // measurement has replaced the label's earlier text.
        waitFor("the API time", () -> test.binding.tvApi1Resp.getText().toString().matches("\\d+ms"));
        assertEquals(exchange.url(), test.binding.tvApi1.getText().toString());
        waitFor("the socket time", () -> test.binding.tvSocketResp.getText().toString().matches("\\d+ms"));
        // The activity's net info keeps the same string as the label, for example "35ms" in both.
        assertEquals(test.binding.tvApi1Resp.getText().toString(), test.getNetInfo().requestTime);
    }

    @Test
    public void theScreenshotOfTheResultsGoesToTheGallery() {
        NetTestingActivity test = openNetTest();
        // The screenshot is taken after the API time is shown, so the results are on the saved
        // image.
        waitFor("the API time", () -> test.binding.tvApi1Resp.getText().toString().matches("\\d+ms"));
        tap(test.binding.btnScreenshot);
        waitFor("the saved toast", () -> test.getString(R.string.app_save_success).equals(ShadowToast.getTextOfLatestToast()));
        // The shadow application records sent broadcasts; the first media-scan intent is taken,
        // and get() throws if none was sent.
        Intent scan = shadowOf(test.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().get();
        // The scanned URI must lie under the external images collection.
        assertTrue(scan.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        // The first insert into the content resolver must name the file with a fixed prefix,
        // digits and ".jpg".
        assertTrue(shadowOf(test.getContentResolver()).getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches("futx_\\d+\\.jpg"));
    }
}

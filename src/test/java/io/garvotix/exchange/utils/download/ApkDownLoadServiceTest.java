/*
 * Publishes version 1.1.0 on the test exchange, opens the main screen, waits for the home page's
 * update dialog and taps Update, then runs the started download service by hand. Robolectric's
 * download manager transfers nothing, so the test fetches the requested URL itself, writes the
 * body to the request's destination and marks the request successful. The service must then start
 * an install activity on a URI the content resolver can open. The DeviceDownloadManager shadow is
 * installed for the whole class through @Config.
 */
package io.garvotix.exchange.utils.download;

import static io.garvotix.exchange.account.ui.login.AccountScreens.settle;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMain;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;

import androidx.fragment.app.Fragment;

import exchange.Exchange;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.main.update.UpdateDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDownloadManager;

/** A published version shows the update dialog at start, and "Update" downloads its APK and asks to install it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ApkDownLoadServiceTest.DeviceDownloadManager.class)
public class ApkDownLoadServiceTest {

    /** The host's download manager answers sizes through getLong only; a device's also through getInt, which the service reads. */
    @Implements(DownloadManager.class)
    public static class DeviceDownloadManager extends ShadowDownloadManager {
        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            // Every cursor from a query is wrapped so the service's getInt reads work on size
            // columns.
            return new CursorWrapper(super.query(query)) {
                @Override
                public int getInt(int column) {
                    // The status column passes through unchanged; any other column is read as a
                    // long and narrowed to int.
                    return column == getColumnIndex("status") ? super.getInt(column) : (int) getLong(column);
                }
            };
        }
    }

    static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
        // Published before any test runs, so the app's check at start already sees this version.
        exchange.publishAppVersion("1.1.0");
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    @Test
    public void updateDownloadsThePublishedApkAndOpensTheInstaller() throws Exception {
        MainActivity main = startMain(exchange.url());
        // "f0" is the tag a FragmentStateAdapter gives the fragment of the first page.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("f0");
        // The dialog is added asynchronously, so its tag is polled until it appears.
        waitFor("the update dialog", () -> home.getChildFragmentManager().findFragmentByTag("update") != null);
        UpdateDialogFragment dialog = (UpdateDialogFragment) home.getChildFragmentManager().findFragmentByTag("update");
        // The host numbers downloads from 0, which the service reads as "none"; a device starts at 1.
        DownloadManager manager = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // This filler request takes id 0, so the service's request gets id 1, which is why two
        // requests and index 1 are checked below.
        manager.enqueue(new DownloadManager.Request(android.net.Uri.parse(exchange.url())));
        tap(dialog.binding.btnUpdate);

        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ApkDownLoadService.class.getName(), start.getComponent().getClassName());
        // Robolectric only records the service start, so the service is built from that intent and
        // onStartCommand is run with flags 0 and start id 1.
        ApkDownLoadService service = Robolectric.buildService(ApkDownLoadService.class, start).create().startCommand(0, 1).get();

        // The system's download manager fetches the requested file into the destination the app chose.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) service.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(2, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(1);
        ShadowDownloadManager.ShadowRequest shadowRequest = shadowOf(request);
        // The requested URL is the server root plus a path carrying the published version.
        assertEquals(exchange.url() + "app/android/fubit-1.1.0.apk", shadowRequest.getUri().toString());
        File apk = new File(shadowRequest.getDestination().getPath());
        // The shadow never downloads, so the test performs the transfer and then sets total size,
        // bytes so far and success, which the service reads from its queries.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(shadowRequest.getUri().toString()).build()).execute();
                FileOutputStream out = new FileOutputStream(apk)) {
            byte[] bytes = response.body().bytes();
            out.write(bytes);
            shadowRequest.setTotalSize(bytes.length);
            shadowRequest.setBytesSoFar(bytes.length);
            shadowRequest.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        }

        Intent[] install = new Intent[1];
        // The service watches the download asynchronously; the one-element array lets the lambda
        // hand back the captured intent.
        waitFor("the installer", () -> (install[0] = shadowOf(service).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The install URI must open through the content resolver, not only name a file path.
        assertNotNull(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install[0].getData()));
        // The file starts with the text the server returns for 1.1.0, proving the destination
        // holds the downloaded body.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("fubit 1.1.0\n"));
        settle(100);
    }
}

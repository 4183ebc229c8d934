/*
 * Tests the REST client against the exchange server. It points the client at the server by writing
 * the host setting the app reads at start. It logs in with an email and an MD5-hashed password,
 * then checks that the authtoken cookie from that answer is stored. A second call must then be
 * known to the server by that cookie and carry the standard headers. The Cookie header must put
 * the locale first.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;

import com.tencent.mmkv.MMKV;

import app.account2.AccountStore;
import app.api.AuthReferralApi;
import app.config.HostManagerHolder;
import exchange.Exchange;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.utils.EncryptionUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The REST client: calls made through ApiClientHolder carry the headers of HeaderInterceptor,
 * and the authtoken cookie a log-in answer sets (kept by CookieInterceptor) goes with the next call.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ApiClientHolderTest {

    /**
     * Shared by every test of the class; lastRequest lets a test read back the headers a call
     * actually sent.
     */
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
    public void callsCarryTheHeadersAndTheCookieOfTheLogIn() {
        // Must come before the application is created, because the app picks its host while it
        // starts.
        writeHostSetting(exchange.url());
        // With LazyApplication on, this call is what creates the application, which builds the
        // host manager from the setting just written.
        RuntimeEnvironment.getApplication();
        String email = "rest@client.test";
        // The account must exist on the server before the log-in below can succeed.
        exchange.accounts.create(email, "Password1");

        // The server expects the MD5 of the password followed by the email, not the plain
        // password.
        String body = "{\"email\":\"" + email + "\",\"hashedPwd\":\"" + EncryptionUtil.getMD5Hash("Password1" + email) + "\"}";
        BaseHttpResult<User> login = ApiClientHolder.createService(AuthReferralApi.class)
                .loginByEmailOrUsername(RequestBody.create(body, MediaType.get("application/json")))
                .blockingFirst();
        assertEquals(200, login.getCode());
        // The log-in answer's cookie is read from AccountStore, which is where the next call takes
        // it from.
        String cookie = AccountStore.instance.getCookie();
        assertTrue("the log-in's cookie is kept: " + cookie, cookie.startsWith("authtoken="));

        // Sends no credentials of its own; the answer names the account only if the stored cookie
        // went with the request.
        BaseHttpResult<User> info = ApiClientHolder.getService().getUserInfo().blockingFirst();
        assertEquals("the stand-in knows the session by the cookie", email, info.getData().getEmail());

        // Reads back the headers of the last request to this path.
        RecordedRequest sent = exchange.lastRequest("api/a/v2/auth/user/info");
        assertEquals("enterprise", sent.getHeader("flavor"));
        assertEquals("1.0.9", sent.getHeader("ExchVer"));
        assertEquals("android-enterprise", sent.getHeader("Platform"));
        assertTrue(sent.getHeader("User-Agent"), sent.getHeader("User-Agent").startsWith("Exch/1.0.9(Android;"));
        String locale = sent.getHeader("locale");
        assertTrue("locale header", locale != null && !locale.isEmpty());
        // The locale comes first, then a semicolon, then the stored cookie, with no space between
        // them.
        assertEquals("locale=" + locale + ";" + cookie, sent.getHeader("Cookie"));
    }

    /**
     * Writes the host setting as a device would find it on a restart; a restarted process has no host
     * manager yet (the JVM of the tests keeps the one an earlier test made).
     */
    private static void writeHostSetting(String url) {
        // Cleared so the next getInstance builds a new host manager that reads the setting written
        // below.
        HostManagerHolder.instance = null;
        // The files folder sits inside the app's data directory under Robolectric's temp folder.
        File files = new File(RuntimeEnvironment.getTempDirectory().createIfNotExists("io.fubit.exchange-dataDir").toFile(), "files");
        // MMKV.initialize only needs getFilesDir here, so a ContextWrapper with no base context is
        // enough.
        MMKV.initialize(new ContextWrapper(null) {
            @Override
            public File getFilesDir() {
                return files;
            }
        });
        // "fast_now_host" in the "api_host" store is the setting the host manager prefers over its
        // configured hosts.
        MMKV.mmkvWithID("api_host").encode("fast_now_host", url);
    }
}

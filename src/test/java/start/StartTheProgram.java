package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import app.account2.AccountStore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import exchange.Exchange;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.main.SplashActivity;
import io.garvotix.exchange.utils.EncryptionUtil;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The README's start command: does the host's part of starting the app. It starts the exchange stand-in,
 * points the app at it through the host setting ("fast_now_host" in the MMKV store "api_host"), launches the
 * launcher activity, follows it to MainActivity and saves a picture of each of the five pages under
 * target/screens/. Run it with {@code mvn -B -Dkotlin.compiler.daemon=false test -Dtest=StartTheProgram}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTheProgram {

    private static final String[] PAGES = {"home", "market", "trade", "copy_trading", "wallet"};

    @Test
    public void start() throws Exception {
        Exchange exchange = Exchange.start();
        try {
            addTrader(exchange, "trader@example.com");
            // A user who logged in on this device before, with funds and favourites saved on the exchange.
            exchange.accounts.create("user@example.com", "Secret123");
            exchange.deposit("user@example.com", "USDT", "1000");
            exchange.deposit("user@example.com", "BTC", "0.05");
            JsonObject user = logIn(exchange.url(), "user@example.com", "Secret123");
            for (String symbol : new String[] {"ETH/USDT", "BTC/USDT", "ETH-PERP", "BTC-PERP"}) {
                post(exchange.url() + "api/e/v1/favorite", user, "{\"symbol\":\"" + symbol + "\"}");
            }
            writeHostSetting(exchange.url());
            AccountStore.getInstance().saveUser(new Gson().fromJson(user.get("data"), User.class));

            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            Intent next = null;
            for (int i = 0; i < 200 && next == null; i++) {
                settle(50);
                next = shadowOf(splash.get()).getNextStartedActivity();
            }
            if (next == null) throw new AssertionError("the launcher did not open MainActivity");

            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
            File dir = new File("target/screens");
            dir.mkdirs();
            for (int page = 0; page < PAGES.length; page++) {
                main.get().switchTab(page);
                settle(3000);
                save(main.get().getWindow().getDecorView(), new File(dir, PAGES[page] + ".png"));
            }
        } finally {
            exchange.shutdown();
        }
    }

    /**
     * Writes the host setting into the app's MMKV store "api_host" before the app starts, as a device would
     * find it on a restart: the store lives under the files folder of the app's data folder, which the host
     * (Robolectric) makes under its temporary folder.
     */
    public static void writeHostSetting(String url) {
        File files = new File(RuntimeEnvironment.getTempDirectory().createIfNotExists("io.fubit.exchange-dataDir").toFile(), "files");
        MMKV.initialize(new ContextWrapper(null) {
            @Override
            public File getFilesDir() {
                return files;
            }
        });
        MMKV.mmkvWithID("api_host").encode("fast_now_host", url);
    }

    /**
     * The exchange's side: an account with funds applies as a trader through the stand-in's API and the exchange
     * approves it, so the copy-trading page has a trader to list.
     */
    static void addTrader(Exchange exchange, String email) throws Exception {
        exchange.accounts.create(email, "Secret123");
        exchange.deposit(email, "USDT", "5000");
        post(exchange.url() + "api/task/copytrading/trader/apply", logIn(exchange.url(), email, "Secret123"),
                "{\"email\":\"" + email + "\"}");
        exchange.approveTrader(email);
    }

    /** Logs an account in through the stand-in's API: its answer, with the session's cookie as "cookie". */
    public static JsonObject logIn(String url, String email, String password) throws Exception {
        String login = "{\"emailOrUsername\":\"" + email + "\",\"hashedPwd\":\"" + EncryptionUtil.getHashedPwd(email, password) + "\"}";
        try (Response answer = new OkHttpClient().newCall(new Request.Builder().url(url + "api/a/v4/auth/login/email-or-username")
                .post(RequestBody.create(login, MediaType.parse("application/json"))).build()).execute()) {
            JsonObject json = JsonParser.parseString(answer.body().string()).getAsJsonObject();
            json.addProperty("cookie", answer.header("Set-Cookie").split(";")[0]);
            return json;
        }
    }

    private static void post(String url, JsonObject session, String body) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(url).header("Cookie", session.get("cookie").getAsString())
                .post(RequestBody.create(body, MediaType.parse("application/json"))).build()).execute().close();
    }

    /** Lets the app's background work and the stand-in's answers reach the main thread. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void save(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}

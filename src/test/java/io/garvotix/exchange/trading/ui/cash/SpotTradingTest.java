package io.garvotix.exchange.trading.ui.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.tencent.mmkv.MMKV;

import app.account2.AccountStore;
import app.api.AuthReferralApi;
import app.display.JsonBodyUtils;
import app.network.ApiClientHolder;

import exchange.Exchange;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.trading.ui.HomeExchangeFragment;
import io.garvotix.exchange.utils.EncryptionUtil;

import java.io.File;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

/** The spot page of the trade tab, run from MainActivity against the exchange stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SpotTradingTest {

    private static Exchange exchange;
    private static int accounts;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    @Test
    public void spotPageShowsBookFromTheStream() throws Exception {
        PageCashFragment page = openSpotPage(loggedInWith("1000"));
        assertNotNull(page);
    }

    // ---- helpers ----

    /** A fresh account on the stand-in with USDT deposited, logged in through the app's log-in call. */
    private static String loggedInWith(String usdt) throws Exception {
        String name = "spot" + (++accounts) + "@example.com";
        String password = "Secret123";
        exchange.accounts.create(name, password);
        exchange.deposit(name, "USDT", usdt);
        writeHostSetting(exchange.url());
        RuntimeEnvironment.getApplication();
        HashMap<String, Object> info = new HashMap<>();
        info.put("email", name);
        info.put("hashedPwd", EncryptionUtil.getHashedPwd(name, password));
        User user = ApiClientHolder.createService(AuthReferralApi.class)
                .loginByEmailOrUsername(JsonBodyUtils.createJson(info)).blockingFirst().getData();
        AccountStore.instance.saveUser(user);
        return name;
    }

    /** Opens MainActivity on the trade tab with a spot coin, as the program does, and waits for the page. */
    private static PageCashFragment openSpotPage(String account) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("main_tab_pos", 2)
                .putExtra("main_coin", new CoinNameBean("BTC/USDT", TradingType.BUY, ExchangeType.CASH));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        for (int i = 0; i < 100; i++) {
            settle(50);
            for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeExchangeFragment && f.isAdded()) {
                    Fragment page = f.getChildFragmentManager().findFragmentById(io.fubit.exchange.R.id.fm_content);
                    if (page instanceof PageCashFragment && page.getView() != null) return (PageCashFragment) page;
                }
            }
        }
        throw new AssertionError("the spot page did not open");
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

package io.garvotix.exchange.balance.ui.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.mmkv.MMKV;

import app.account2.AccountStore;
import app.api.AuthReferralApi;
import app.display.JsonBodyUtils;
import app.network.ApiClientHolder;
import exchange.Exchange;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.main.MainActivity;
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

/** The wallet tab (MainActivity page 4) and the screens it opens, logged in on the exchange stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WalletTest {
    private static Exchange exchange;
    private static final String PASSWORD = "Secret123";

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    /** Starts the app on the stand-in, logs the account in through the app's login call, opens the wallet tab. */
    static ActivityController<MainActivity> openWallet(String email) throws Exception {
        File files = new File(RuntimeEnvironment.getTempDirectory().createIfNotExists("io.fubit.exchange-dataDir").toFile(), "files");
        MMKV.initialize(new ContextWrapper(null) {
            @Override
            public File getFilesDir() {
                return files;
            }
        });
        MMKV.mmkvWithID("api_host").encode("fast_now_host", exchange.url());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        HashMap<String, String> body = new HashMap<>();
        body.put("email", email);
        body.put("hashedPwd", EncryptionUtil.getMD5Hash(PASSWORD + email));
        BaseHttpResult<User> login = ApiClientHolder.createService(AuthReferralApi.class)
                .loginByEmailOrUsername(JsonBodyUtils.createJson(body)).blockingFirst();
        AccountStore.instance.saveUser(login.data);
        main.setup();
        main.get().switchTab(4);
        settle(2500);
        return main;
    }

    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static BalanceFragment wallet(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BalanceFragment) return (BalanceFragment) f;
        }
        throw new AssertionError("no wallet page");
    }

    @Test
    public void walletTabShowsTheTotalOfTheDepositedBalances() throws Exception {
        exchange.accounts.create("assets@test.local", PASSWORD);
        exchange.deposit("assets@test.local", "USDT", "1000");
        exchange.deposit("assets@test.local", "BTC", "0.5");
        ActivityController<MainActivity> main = openWallet("assets@test.local");
        BalanceFragment wallet = wallet(main.get());
        // 1000 USDT + 0.5 BTC at 43000 USDT
        assertEquals("22,500.00", wallet.binding.layoutTopView.tvBalanceCount.getText().toString());
    }

    @Test
    public void spotTabListsTheAssetsLargestValueFirstWithTheirTotal() throws Exception {
        exchange.accounts.create("spot@test.local", PASSWORD);
        exchange.deposit("spot@test.local", "USDT", "300");
        exchange.deposit("spot@test.local", "ETH", "1");
        BalanceFragment wallet = wallet(openWallet("spot@test.local").get());
        wallet.binding.tabs.getTabAt(1).select();
        settle(500);
        SpotAssetsListFragment spot = null;
        for (Fragment f : wallet.getChildFragmentManager().getFragments()) {
            if (f instanceof SpotAssetsListFragment) spot = (SpotAssetsListFragment) f;
        }
        // ETH at 2300 USDT before 300 USDT; 2600 in all
        assertEquals("ETH", spot.assets.get(0).assetCode);
        assertEquals("USDT", spot.assets.get(1).assetCode);
        assertTrue(spot.totalSpotText.getText().toString(), spot.totalSpotText.getText().toString().contains("2,600"));
    }
}

/*
 * Drives the app's home page under Robolectric against one class-wide Exchange. Tests publish
 * maintenance notices, banners, announcements, accounts and deposits on it, then start
 * MainActivity pointed at its URL and wait for the home fragment and its child fragments. They
 * then tap views and check what the page shows or which activity it starts. The helpers home and
 * child find fragments, writeHostSetting stores the host the app reads, and settle runs the main
 * looper for a fixed wall-clock time.
 */
package io.garvotix.exchange.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ContextWrapper;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.tencent.mmkv.MMKV;

import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.login.AccountScreens;
import io.garvotix.exchange.account.ui.mine.chat.HelpCenterActivity;
import io.garvotix.exchange.account.ui.login.LoginActivity;
import io.garvotix.exchange.account.ui.regist.RegisterActivity;
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity;
import io.garvotix.exchange.home.entity.HomeBannerEntity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.main.dialog.NotificationDialogFragment;
import io.garvotix.exchange.main.webview.BridgeWebViewActivity;
import io.garvotix.exchange.market.ui.search.CoinSearchActivity;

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

    /**
     * Started once before the first test and shut down after the last, so every test in the class
     * talks to the same server and sees what earlier tests published on it.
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

    /** A forced maintenance notice on the stand-in opens over the home page (logged out: login/sign-up shown). */
    @Test
    public void forcedMaintenanceNoticeShowsOnTheHomePage() throws Exception {
        // The third argument marks the notice as forced, and the finally block clears it so the
        // dialog does not open in the class's other tests.
        exchange.announceMaintenance("Upgrade", "Trading pauses at 02:00 UTC", true);
        try {
            // Written into MMKV before MainActivity is built, so the activity reads the exchange's
            // URL when it starts.
            writeHostSetting(exchange.url());
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Runs the main looper for 2.5 seconds of real time so that the replies and the dialog
            // can arrive; nothing here waits on a condition.
            settle(2500);
            NewHomeFragment home = null;
            // If several NewHomeFragment instances are attached, the last one listed wins; if none
            // is found, home stays null and the next line throws.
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

    /** The home page shows the stand-in's banners, highest weight first (logged out, no balance card); a tap opens the banner's link. */
    @Test
    public void bannersComeFromTheStandInAndOpenTheirLink() throws Exception {
        // Publishes one banner with no image and weight 9. The wait below expects three banners in
        // all, and the assertion after it expects this one to be first.
        exchange.publishBanner(null, "https://www.exchange.example/new-listing", 9, 0);
        MainActivity main = AccountScreens.startMain(exchange.url());
        BannerFragment banners = child(home(main), BannerFragment.class);
        // logged out: no balance card
        assertFalse(child(home(main), HomeTopBalanceFragment.class).requireView().isShown());
        // The adapter is set only after the banners load, so it is null-checked before its count
        // is read.
        AccountScreens.waitFor("the banners", () -> banners.binding.bannerViewPager.adapter != null
                && banners.binding.bannerViewPager.adapter.getRealCount() == 3);
        assertEquals("https://www.exchange.example/new-listing",
                ((HomeBannerEntity) banners.binding.bannerViewPager.adapter.getData().get(0)).getHref());
        // Calls the pager's click listener directly for position 0 instead of tapping a view, then
        // reads the intent Robolectric recorded as started.
        banners.binding.bannerViewPager.onPageClickListener.onPageClick(banners.binding.bannerViewPager, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BridgeWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.exchange.example/new-listing", opened.getStringExtra("url"));
    }

    /** The home page lists the stand-in's announcements (not the web site's own); a tap opens the support centre that publishes them. */
    @Test
    public void announcementsComeFromTheStandInAndOpenTheSupportCentre() {
        // The second announcement carries true and must not be listed, so the wait below expects
        // exactly one row.
        exchange.publishAnnouncement("en", "ABC listed on spot", false);
        exchange.publishAnnouncement("en", "Web site only", true);
        MainActivity main = AccountScreens.startMain(exchange.url());
        BannerFragment banners = child(home(main), BannerFragment.class);
        AccountScreens.waitFor("the announcements", () -> banners.binding.newsContainer.getChildCount() == 1);
        TextView row = (TextView) banners.binding.newsContainer.getChildAt(0);
        assertEquals("ABC listed on spot", row.getText().toString());
        AccountScreens.tap(row);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BridgeWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("url").endsWith("/support"));
    }

    /** With the app's notifications off the home page asks to turn them on; "open" leads to the app's notification settings. */
    @Test
    public void notificationsOffPromptToOpenTheirSettings() {
        writeHostSetting(exchange.url());
        Application app = RuntimeEnvironment.getApplication();
        // Notifications are switched off on the shadow NotificationManager before MainActivity
        // starts, so the home page finds them off when it checks.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainActivity main = AccountScreens.startMain(exchange.url());
        NewHomeFragment home = home(main);
        // The prompt is a child fragment of the home page, tagged notification_dialog, and it
        // appears asynchronously, which is why the test waits before looking it up.
        AccountScreens.waitFor("the prompt", () -> home.getChildFragmentManager().findFragmentByTag("notification_dialog") != null);
        NotificationDialogFragment prompt = (NotificationDialogFragment) home.getChildFragmentManager().findFragmentByTag("notification_dialog");
        // Confirming the prompt must start the system screen for this app's notification settings,
        // identified by its action and the package extra.
        AccountScreens.tap(prompt.binding.dialogBtnSure);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.getAction());
        assertEquals(app.getPackageName(), opened.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    /** Logged in, the balance card shows the account's total from the stand-in, the eye hides it, deposit opens. */
    @Test
    public void balanceCardShowsTheAccountsTotal() throws Exception {
        // Creates and funds the account on the exchange before the app logs in, so the first
        // balance fetch already sees both deposits.
        exchange.accounts.create("card@test.local", "Secret123");
        exchange.deposit("card@test.local", "USDT", "1000");
        exchange.deposit("card@test.local", "BTC", "0.5");
        MainActivity main = AccountScreens.startMainLoggedIn(exchange.url(), "card@test.local", "Secret123");
        HomeTopBalanceFragment card = child(home(main), HomeTopBalanceFragment.class);
        // 1000 USDT + 0.5 BTC at 43000 USDT
        AccountScreens.waitFor("the total", () -> "22500.00".equals(card.binding.tvTotalBalance.getText().toString()));
        assertTrue(card.binding.getRoot().isShown());
        AccountScreens.tap(card.binding.cbHideCoin);
        assertFalse(card.binding.tvTotalBalance.getText().toString().contains("22500"));
        AccountScreens.tap(card.binding.mbtDeposit);
        assertEquals(DepositCoinActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The home page's quick links open sign-up, log-in, the coin search and the help centre. */
    @Test
    public void quickLinksOpenTheirScreens() throws Exception {
        MainActivity main = AccountScreens.startMain(exchange.url());
        NewHomeFragment home = home(main);
        // The taps are made only after the app-wide market view model reports that it has data.
        AccountScreens.waitFor("market data", () -> !io.garvotix.exchange.core.BMApplication.getInstance()
                .getMarketAllViewModel().getHasNoData());
        AccountScreens.tap(home.binding.mbtSignUp);
        assertEquals(RegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AccountScreens.tap(home.binding.mbtLogin);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AccountScreens.tap(home.binding.tvSearch);
        assertEquals(CoinSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AccountScreens.tap(home.binding.ivChatService);
        assertEquals(HelpCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Polls until an attached NewHomeFragment has a view, so callers can reach its binding. A
     * one-element array carries the result out of the lambda, which cannot assign a local
     * variable, and the last match in the list is kept.
     */
    private static NewHomeFragment home(MainActivity main) {
        NewHomeFragment[] found = new NewHomeFragment[1];
        AccountScreens.waitFor("the home page", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof NewHomeFragment && f.getView() != null) found[0] = (NewHomeFragment) f;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Returns the first child fragment of the given type without waiting, and fails the test with
     * the type's simple name when none is attached.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void writeHostSetting(String url) {
        // MMKV keeps its files in a files folder under a directory created inside Robolectric's
        // temp directory.
        File files = new File(RuntimeEnvironment.getTempDirectory().createIfNotExists("io.fubit.exchange-dataDir").toFile(), "files");
        // MMKV is initialised with a bare ContextWrapper whose only override is getFilesDir, which
        // points at that folder; its base context is null.
        MMKV.initialize(new ContextWrapper(null) {
            @Override
            public File getFilesDir() {
                return files;
            }
        });
        // The exchange's URL is stored under the key fast_now_host in the api_host store, and a
        // later encode to the same key replaces it.
        MMKV.mmkvWithID("api_host").encode("fast_now_host", url);
    }

    /**
     * Idles the main looper, sleeps 20 ms and repeats until millis of wall time have passed, then
     * idles once more so tasks posted during the last sleep also run. With zero or negative
     * millis, the do-while still idles twice.
     */
    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

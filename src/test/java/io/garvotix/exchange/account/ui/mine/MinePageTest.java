/*
 * Checks the account page in the main screen's drawer against one server started for the class,
 * with a KYC-approved account and a published app version. Each test logs in afresh, finds
 * AccountFragment in the fl_account container, taps a row and reads the result from views, the
 * clipboard, the next activity's intent, or newly created activities. The KYC chip and the update
 * dot are waited for before any value is asserted. ActivityCreations records activities as the
 * application creates them, which lets the theme test find the MainActivity that is built again
 * after the switch.
 */
package io.garvotix.exchange.account.ui.mine;

import static io.garvotix.exchange.account.ui.login.AccountScreens.startMainLoggedIn;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static io.garvotix.exchange.account.ui.login.AccountScreens.next;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.content.Context;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.config.HostManagerHolder;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import exchange.Exchange;
import io.garvotix.exchange.account.ui.mine.chat.HelpCenterActivity;
import io.fubit.exchange.R;
import io.garvotix.exchange.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The account page in the drawer shows the logged-in user. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MinePageTest {

    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
        exchange.accounts.create("dora@example.com", "Secret123");
        // The approved KYC review is what makes the verified chip appear on the page.
        exchange.reviewKyc("dora@example.com", true, null);
        // The test expects this published version to turn the update dot on.
        exchange.publishAppVersion("99.0.0");
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    @Test
    public void theAccountPageShowsTheUserTheirKycAndTheVersion() throws Exception {
        MainActivity main = startMainLoggedIn(exchange.url(), "dora@example.com", "Secret123");
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        AccountFragment account = (AccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_account);
        // waitFor takes a description and a condition; the chip and dot are polled because their
        // visibility can change after the page first shows.
        waitFor("the KYC chip", () -> account.binding.cpVerifySuccess.getVisibility() == View.VISIBLE);
        waitFor("the update dot", () -> account.binding.updateDot.getVisibility() == View.VISIBLE);

        // The expected UID comes from the server's account id: an id of 42 gives "UID:42" on the
        // label, while the clipboard below gets just "42".
        String uid = String.valueOf(exchange.accounts.account("dora@example.com").id);
        assertEquals("UID:" + uid, account.binding.tvUid.getText().toString());
        assertEquals(main.getString(R.string.app_account_verified), account.binding.cpVerifySuccess.getText().toString());
        // The version line comes from the installed package's versionName with a "V " prefix, not
        // from the published version.
        String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        assertEquals("V " + version, account.binding.tvNowVersion.getText().toString());

        tap(account.binding.tvUid);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(uid, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The share sheet copies the text with the download link. */
    @Test
    public void theShareSheetCopiesTheDownloadLink() throws Exception {
        MainActivity main = startMainLoggedIn(exchange.url(), "dora@example.com", "Secret123");
        AccountFragment account = (AccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_account);
        tap(account.binding.llMineShareApp);
        // The share sheet is a child fragment of the account page and is found by its own TAG
        // constant.
        AppShareBottomDialogFragment share = (AppShareBottomDialogFragment) account.getChildFragmentManager().findFragmentByTag(AppShareBottomDialogFragment.TAG);
        tap(share.binding.tvCopy);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(share.binding.tvShareText.getText().toString(), text);
        // The copied text must equal the shown text and contain the host manager's web URL
        // followed directly by "download".
        assertTrue(text, text.contains(HostManagerHolder.getInstance().getWebUrl() + "download"));
    }

    /** The help centre opens the online chat for the logged-in user. */
    @Test
    public void theHelpCentreOpensTheChatAsTheUser() throws Exception {
        MainActivity main = startMainLoggedIn(exchange.url(), "dora@example.com", "Secret123");
        AccountFragment account = (AccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_account);
        tap(account.binding.llCustomService);
        HelpCenterActivity help = next(main, HelpCenterActivity.class);
        tap(help.binding.llOnlineService);
        MQConversationActivity chat = next(help, MQConversationActivity.class);
        // The chat is expected to carry the account id, as a string, as its customized id.
        assertEquals(String.valueOf(exchange.accounts.account("dora@example.com").id),
                chat.getIntent().getStringExtra(MQConversationActivity.EXTRA_CUSTOMIZED_ID));
    }

    /** The theme switch of the account page turns the app dark. */
    @Test
    public void theThemeSwitchTurnsTheAppDark() throws Exception {
        MainActivity main = startMainLoggedIn(exchange.url(), "dora@example.com", "Secret123");
        AccountFragment account = (AccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_account);
        List<Activity> made = new ArrayList<>();
        // Registered before the tap, so the MainActivity created by the theme switch is recorded;
        // the current main was created earlier and is never in the list.
        main.getApplication().registerActivityLifecycleCallbacks(new ActivityCreations(made));
        tap(account.binding.scTheme);
        waitFor("the main screen made again", () -> made.stream().anyMatch(a -> a instanceof MainActivity));
        // The first recorded MainActivity is the new one; get() is safe here only because the wait
        // above has seen one.
        MainActivity dark = (MainActivity) made.stream().filter(a -> a instanceof MainActivity).findFirst().get();
        assertTrue(dark.isNight());
    }

    /** Collects the activities created. */
    private static final class ActivityCreations implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> made;

        ActivityCreations(List<Activity> made) {
            this.made = made;
        }

        /**
         * Only creation is recorded; the other callbacks do nothing.
         */
        @Override public void onActivityCreated(Activity activity, Bundle state) { made.add(activity); }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }
}

/*
 * Checks the notification settings of an account that has only an email. The email channel shows
 * as enabled, choosing SMS sends the user to bind a phone, and choosing email saves the email
 * channel on the server. The settings fragment is looked up in its activity's content container,
 * and its views are read directly. The server's last request for a path and its stored channel for
 * the account confirm the save.
 */
package io.garvotix.exchange.account.ui.mine.notification;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMainLoggedIn;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.bind.BindActivity;
import io.garvotix.exchange.account.ui.mine.AccountFragment;
import io.garvotix.exchange.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * The notification settings of an email account: its notices go by email (set on the stand-in);
 * sending them by SMS first asks to bind a phone.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NotificationSettingTest {

    /**
     * Shared by the class: started before its test and shut down after it.
     */
    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
        exchange.accounts.create("gina@example.com", "Secret123");
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    @Test
    public void noticesGoByEmailAndSmsWantsAPhoneBound() throws Exception {
        MainActivity main = startMainLoggedIn(exchange.url(), "gina@example.com", "Secret123");
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        AccountFragment account = (AccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_account);
        tap(account.binding.llNotificationSetting);

        NotificationSettingActivity settings = next(main, NotificationSettingActivity.class);
        NotificationSettingFragment fragment =
                (NotificationSettingFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fm_content);
        // Before any tap, the email channel must already show as enabled.
        assertEquals(View.VISIBLE, fragment.binding.emailEnabledView.getVisibility());

        tap(fragment.binding.llPhoneNotify);
        // Tapping SMS with no phone bound starts the bind screen, which is read from the next
        // started intent of the settings activity.
        Intent bind = shadowOf(settings).getNextStartedActivity();
        assertEquals(BindActivity.class.getName(), bind.getComponent().getClassName());

        tap(fragment.binding.llEmailNotify);
        // The test first waits for the request to reach the server, then for the success toast
        // shown after it.
        waitFor("the email channel set", () -> exchange.lastRequest("api/a/v1/auth/notify/set-email") != null);
        waitFor("the confirmation", () -> settings.getString(R.string.app_notification_email_setting_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("email", exchange.notifyChannel("gina@example.com"));
        // Saving email leaves the phone channel's enabled mark hidden.
        assertEquals(View.GONE, fragment.binding.phoneEnabledView.getVisibility());
    }
}

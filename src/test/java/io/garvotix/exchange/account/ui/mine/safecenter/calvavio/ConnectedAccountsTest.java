/*
 * Drives the safety centre's account-connections sheet through a full Google disconnect and
 * reconnect in a logged-in app, and checks each step both on screen and in the exchange's link
 * records. The exchange is started once for the class with one account and one Google link, and
 * shut down after all tests. The test goes from MainActivity's drawer to the account fragment,
 * then into SafeCenterActivity, and then finds the sheet by its fragment tag. Between actions it
 * waits on view state, because the sheet's data and the results of its actions arrive
 * asynchronously.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.calvavio;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.pickOnGoogleSignIn;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMainLoggedIn;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.mine.AccountFragment;
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;
import io.garvotix.exchange.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The connected Google sign-in of the safety centre is removed, and another one connected. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ConnectedAccountsTest {

    /**
     * Shared by every test of the class; it lives from the BeforeClass setup to the AfterClass
     * shutdown.
     */
    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
        exchange.accounts.create("ivy@example.com", "Secret123");
        // Links the old Google address to the account, so the sheet opens in the connected state.
        // The first argument 1 is also passed to linkedAccount and signIn below, which ties the
        // setup, the checks and the sign-in to the same connection.
        exchange.link(1, "ivy.old@gmail.com", "ivy@example.com");
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    @Test
    public void disconnectAndConnectGoogleInTheSafetyCentre() throws Exception {
        // Logs in with the credentials created in setup, so the safety centre belongs to that
        // account.
        MainActivity main = startMainLoggedIn(exchange.url(), "ivy@example.com", "Secret123");
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        AccountFragment account = (AccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_account);
        tap(account.binding.tvSafeCenter);
        SafeCenterActivity safe = next(main, SafeCenterActivity.class);
        tap(safe.accountConnectionsLayout);
        AccountConnectionsBottomDialog sheet = (AccountConnectionsBottomDialog) safe.getSupportFragmentManager()
                .findFragmentByTag("account_connections");
        // The account text is empty until the connections are loaded, so the test waits for
        // non-empty text before asserting its value.
        waitFor("the connections", () -> sheet.binding.tvGoogleConnectAccount.getText().length() > 0);
        assertEquals("ivy.old@gmail.com", sheet.binding.tvGoogleConnectAccount.getText().toString());
        assertEquals(View.VISIBLE, sheet.binding.mbtGoogleDisconnect.getVisibility());
        // Setup made no Apple link, so the Apple side must offer to connect.
        assertEquals(View.VISIBLE, sheet.binding.mbtAppleConnect.getVisibility());

        tap(sheet.binding.mbtGoogleDisconnect);
        waitFor("the disconnection", () -> sheet.binding.mbtGoogleConnect.getVisibility() == View.VISIBLE);
        // A null lookup proves that the exchange dropped the link, not only that the button
        // changed.
        assertNull(exchange.linkedAccount(1, "ivy.old@gmail.com"));

        tap(sheet.binding.mbtGoogleConnect);
        // Answers the Google sign-in with the new address and with what the exchange issues for
        // it, so the app can complete the connection.
        pickOnGoogleSignIn(safe, "ivy.new@gmail.com", exchange.signIn(1, "ivy.new@gmail.com"));
        waitFor("the connection", () -> sheet.binding.mbtGoogleDisconnect.getVisibility() == View.VISIBLE);
        assertEquals("ivy.new@gmail.com", sheet.binding.tvGoogleConnectAccount.getText().toString());
        // The new Google address must resolve to the same exchange account that the old one was
        // linked to.
        assertEquals("ivy@example.com", exchange.linkedAccount(1, "ivy.new@gmail.com"));
    }
}

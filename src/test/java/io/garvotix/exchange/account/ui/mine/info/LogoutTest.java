/*
 * Drives the app under Robolectric through logging out, against an exchange server that is started
 * once for the class and shut down after it. Each test logs in through startMainLoggedIn, opens
 * the drawer's account page, goes to account info and opens the logout dialog with
 * openLogOutDialog, then taps one of the dialog's choices. The authorization token is read from
 * AccountStore right after login, so the test can later ask the server whether that exact session
 * still exists. Both tests share the static exchange and its accounts.
 */
package io.garvotix.exchange.account.ui.mine.info;

import static io.garvotix.exchange.account.ui.login.AccountScreens.backTo;
import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMainLoggedIn;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.account2.AccountStore;
import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.login.LoginActivity;
import io.garvotix.exchange.account.ui.mine.AccountFragment;
import io.garvotix.exchange.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** A logged-in user logs out from the account page in the drawer. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LogoutTest {

    /**
     * Shared by every test in the class: set in startExchange before the first test and shut down
     * in stopExchange after the last.
     */
    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
        // The first test logs in with this account, which lives on the server for the whole class;
        // the second test creates its own.
        exchange.accounts.create("carol@example.com", "Secret123");
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    @Test
    public void logOutOfThisDeviceFromTheAccountPage() throws Exception {
        MainActivity main = startMainLoggedIn(exchange.url(), "carol@example.com", "Secret123");
        // Read before the logout clears the local store, so the last check can ask the server
        // about this session.
        String token = AccountStore.getInstance().getAuthorization();
        // Fetched while main is in front, so the same fragment instance can be checked after
        // returning to main.
        AccountFragment account = (AccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_account);
        AccountInfoActivity info = openLogOutDialog(main);
        // Picks the this-device choice; dialog() finds the dialog by its "logout" tag.
        tap(dialog(info).binding.tvLogoutThisDevice);

        // Logging out ends on the login screen started from account info, and the local store must
        // already be logged out by then.
        LoginActivity login = next(info, LoginActivity.class);
        assertFalse(AccountStore.getInstance().isLoggedIn());
        // Closing the login screen returns to main, where the account page must show its
        // logged-out layout.
        tap(login.binding.ivClose);
        backTo(main);
        assertEquals(View.VISIBLE, account.binding.llUnLogin.getVisibility());
        // The session must also be gone on the server, not just the locally stored token.
        assertFalse(exchange.accounts.hasSession(token));
    }

    @Test
    public void logOutOfAllDevicesEndsTheAccountsOtherSessions() throws Exception {
        exchange.accounts.create("dora@example.com", "Secret123");
        // The account logged in on another device first; that session stays open on the stand-in.
        startMainLoggedIn(exchange.url(), "dora@example.com", "Secret123");
        // Kept before the second login replaces the locally stored authorization.
        String otherDevice = AccountStore.getInstance().getAuthorization();
        MainActivity main = startMainLoggedIn(exchange.url(), "dora@example.com", "Secret123");
        String token = AccountStore.getInstance().getAuthorization();

        AccountInfoActivity info = openLogOutDialog(main);
        // The all-devices choice must end both sessions: the current one and the one from the
        // first login.
        tap(dialog(info).binding.tvLogoutAllDevice);
        next(info, LoginActivity.class);
        assertFalse(AccountStore.getInstance().isLoggedIn());
        assertFalse(exchange.accounts.hasSession(token));
        // Only the all-devices choice is checked to end a session other than the current one.
        assertFalse(exchange.accounts.hasSession(otherDevice));
    }

    /** The account page in the drawer -> account info -> "log out": the dialog asking which devices. */
    private static AccountInfoActivity openLogOutDialog(MainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        AccountFragment account = (AccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_account);
        // The logged-in layout must be visible before it is tapped, which also checks that the
        // login took effect.
        assertEquals(View.VISIBLE, account.binding.clLogin.getVisibility());
        tap(account.binding.clLogin);
        AccountInfoActivity info = next(main, AccountInfoActivity.class);
        tap(info.binding.tvLogout);
        return info;
    }

    private static LogOutDialogFragment dialog(AccountInfoActivity info) {
        // The cast fails if another fragment holds the "logout" tag. A null result only fails
        // later, at the binding access.
        return (LogOutDialogFragment) info.getSupportFragmentManager().findFragmentByTag("logout");
    }
}

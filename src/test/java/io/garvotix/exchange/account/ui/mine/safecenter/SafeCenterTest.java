package io.garvotix.exchange.account.ui.mine.safecenter;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMainLoggedIn;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.mine.AccountFragment;
import io.garvotix.exchange.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** J-ACC-18..24: the safety centre, opened from the account page in the drawer, against the exchange stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SafeCenterTest {

    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    /** Logs the account in, opens the account page in the drawer and taps the safety centre. */
    private static SafeCenterActivity openSafeCenter(String email, String password) throws Exception {
        MainActivity main = startMainLoggedIn(exchange.url(), email, password);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        AccountFragment account = (AccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_account);
        tap(account.binding.tvSafeCenter);
        return next(main, SafeCenterActivity.class);
    }

    @Test
    public void safetyCentreShowsTheStoredState() throws Exception {
        exchange.accounts.create("state@example.com", "Secret123");
        SafeCenterActivity safe = openSafeCenter("state@example.com", "Secret123");
        assertEquals("state@example.com", safe.emailText.getText().toString());
        assertEquals(safe.getString(R.string.app_account_no_bound), safe.phoneText.getText().toString());
        assertEquals(safe.getString(R.string.app_account_no_bound), safe.googleCodeStatusText.getText().toString());
        assertEquals(View.GONE, safe.googleLockSwitch.getVisibility());
        assertEquals(safe.getString(R.string.app_account_safe_none), safe.antiPhishingStatusText.getText().toString());
    }
}

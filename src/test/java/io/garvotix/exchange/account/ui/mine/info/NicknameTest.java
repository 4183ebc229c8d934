/*
 * Changes the nickname on the account info screen and checks that account info and the drawer's
 * account page both show the new value, against an exchange server started once for the class. The
 * path runs from main to the drawer's account page, then to account info, then to the nickname
 * dialog found by its "update_nick" tag, and back to main. The account fragment is fetched before
 * main is left, so the same instance is checked on return.
 */
package io.garvotix.exchange.account.ui.mine.info;

import static io.garvotix.exchange.account.ui.login.AccountScreens.backTo;
import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMainLoggedIn;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.type;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;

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

/** The user changes their nickname on the account info screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NicknameTest {

    /**
     * Shared by the class: started before its test and shut down after it.
     */
    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
        exchange.accounts.create("erin@example.com", "Secret123");
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    @Test
    public void aNewNicknameIsShownOnTheAccountScreens() throws Exception {
        MainActivity main = startMainLoggedIn(exchange.url(), "erin@example.com", "Secret123");
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        AccountFragment account = (AccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_account);
        tap(account.binding.clLogin);

        AccountInfoActivity info = next(main, AccountInfoActivity.class);
        tap(info.binding.llChangeNickname);
        DialogSetNickName dialog = (DialogSetNickName) info.getSupportFragmentManager().findFragmentByTag("update_nick");
        type(dialog.binding.edNickname, "Erin W");
        tap(dialog.binding.btnConfirm);
        // The change goes through the server, so the test polls the username field until it shows
        // the new value instead of asserting at once.
        waitFor("the new nickname", () -> info.binding.tvUsername.getText().toString().equals("Erin W"));

        // Account info is finished and main brought back; the account page's name field is then
        // polled because its update is not immediate.
        info.finish();
        backTo(main);
        waitFor("the new nickname on the Mine page", () -> account.binding.tvNameOrPhone.getText().toString().equals("Erin W"));
    }
}

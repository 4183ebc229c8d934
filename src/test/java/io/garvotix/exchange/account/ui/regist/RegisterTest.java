package io.garvotix.exchange.account.ui.regist;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMain;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.type;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.account2.AccountStore;
import exchange.Exchange;
import io.garvotix.exchange.account.ui.login.LoginActivity;
import io.garvotix.exchange.account.ui.regist.fragment.EmailRegisterFragment;
import io.garvotix.exchange.account.ui.regist.fragment.EmailRegisterVerifyFragment;
import io.garvotix.exchange.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** J-ACC-10/11/12: a logged-out user registers from the wallet tab's login prompt. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RegisterTest {

    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    /** Opens the email register form: MainActivity, wallet tab, LoginActivity, "Register". */
    private static RegisterActivity openRegister() {
        MainActivity main = startMain(exchange.url());
        tap(main.binding.rbTabWallet);
        LoginActivity login = next(main, LoginActivity.class);
        tap(login.binding.tvRegister);
        return next(login, RegisterActivity.class);
    }

    @Test
    public void registerByEmailThenVerifyLandsOnMainLoggedIn() {
        RegisterActivity register = openRegister();
        EmailRegisterFragment form = (EmailRegisterFragment) register.getSupportFragmentManager().findFragmentByTag("email");
        type(form.binding.etEmail.getEdContent(), "Ann@example.com");
        type(form.binding.etPassword.getEdContent(), "Secret123");
        tap(form.binding.cbReg);
        tap(form.binding.btnSignup);

        RegisterVerifyActivity verify = next(register, RegisterVerifyActivity.class);
        EmailRegisterVerifyFragment codePage = (EmailRegisterVerifyFragment) verify.getSupportFragmentManager().getFragments().get(0);
        type(codePage.binding.verifyCodeView.getEdContent(), exchange.lastCode("ann@example.com"));
        tap(codePage.binding.confirmButton);

        next(verify, MainActivity.class);
        assertTrue(AccountStore.getInstance().isLoggedIn());
        assertEquals("ann@example.com", AccountStore.getInstance().getUser().getEmail());
        assertTrue(exchange.accounts.account("ann@example.com") != null);
    }
}

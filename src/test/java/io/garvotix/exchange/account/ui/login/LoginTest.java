/*
 * Runs the login flows end to end in a Robolectric sandbox. Each test starts MainActivity logged
 * out through AccountScreens, taps the wallet tab to reach LoginActivity, fills a login form and
 * then checks AccountStore. One Exchange serves the whole class: it is started before the first
 * test and shut down after the last, so accounts created in one test still exist in later ones.
 * The second-step tests follow LoginActivity into LoginVerifyActivity, enter the codes that
 * exchange reports, and hand the finished screen's result back to the login screen with
 * AccountScreens.returnResult.
 */
package io.garvotix.exchange.account.ui.login;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMain;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.type;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.account2.AccountStore;
import exchange.Exchange;
import io.garvotix.exchange.account.ui.login.fragment.EmailLoginFragment;
import io.garvotix.exchange.account.ui.login.fragment.LoginAuthVerifyFragment;
import io.garvotix.exchange.account.ui.login.fragment.PhoneLoginFragment;
import io.garvotix.exchange.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** A logged-out user taps the wallet tab, logs in on LoginActivity and sees the wallet. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginTest {

    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
        // These two accounts are created once for every test; the second is keyed by a bare
        // number, which logInWithPhoneAndPassword types without a dial code.
        exchange.accounts.create("bob@example.com", "Secret123");
        exchange.accounts.create("5550100", "Phone123");
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    /**
     * Kept so a test can tap MainActivity's tabs again after LoginActivity has finished.
     */
    private MainActivity main;

    private LoginActivity openLogin() {
        // startMain logs out any session left by an earlier test, because the session store
        // outlives a test in the same sandbox.
        main = startMain(exchange.url());
        tap(main.binding.rbTabWallet);
        // Tapping the wallet tab while logged out must start LoginActivity; next fails if main
        // started no screen or a screen of another class.
        return next(main, LoginActivity.class);
    }

    private static EmailLoginFragment emailForm(LoginActivity login) {
        // Looked up by the tag "email"; the result is null if no fragment carries that tag.
        return (EmailLoginFragment) login.getSupportFragmentManager().findFragmentByTag("email");
    }

    @Test
    public void logInWithEmailAndPasswordOpensTheWallet() {
        LoginActivity login = openLogin();
        EmailLoginFragment form = emailForm(login);
        // The case differs from the created account, yet the test expects the login to succeed.
        type(form.binding.emailInput.getEdContent(), "Bob@example.com");
        type(form.binding.passwordInput.getEdContent(), "Secret123");
        tap(form.binding.btnLogin);

        // A successful login finishes the login screen; waitFor polls the main looper for up to
        // ten seconds.
        waitFor("the login to finish", login::isFinishing);
        assertTrue(AccountStore.getInstance().isLoggedIn());
        // Once logged in, the same tab must switch the pager to the wallet page instead of opening
        // LoginActivity again.
        tap(main.binding.rbTabWallet);
        assertEquals(MainActivity.PAGE_WALLET, main.binding.viewPager.getCurrentItem());
    }

    @Test
    public void wrongPasswordOrUnknownAccountIsRefused() {
        LoginActivity login = openLogin();
        EmailLoginFragment form = emailForm(login);
        type(form.binding.emailInput.getEdContent(), "bob@example.com");
        type(form.binding.passwordInput.getEdContent(), "Wrong123");
        tap(form.binding.btnLogin);
        // A refusal shows up as a toast, so the wait ends as soon as any toast exists.
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("account or password is wrong", ShadowToast.getTextOfLatestToast());

        // Clearing the first toast keeps the second waitFor from being satisfied by it, and settle
        // lets the first attempt's remaining work run before the fields are retyped.
        ShadowToast.reset();
        AccountScreens.settle(300);
        type(form.binding.emailInput.getEdContent(), "nobody@example.com");
        type(form.binding.passwordInput.getEdContent(), "Secret123");
        tap(form.binding.btnLogin);
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        // The unknown account is refused as well: the login screen stays open and nobody is logged
        // in.
        assertFalse(login.isFinishing());
        assertFalse(AccountStore.getInstance().isLoggedIn());
    }

    @Test
    public void logInWithPhoneAndPassword() {
        LoginActivity login = openLogin();
        // Tab index 1 switches to the phone form; settle lets the fragment tagged "phone" be added
        // before the lookup.
        login.binding.tabLayout.getTabAt(1).select();
        AccountScreens.settle(300);
        PhoneLoginFragment form = (PhoneLoginFragment) login.getSupportFragmentManager().findFragmentByTag("phone");
        // The dial code shows +1 by default, so only the bare number is typed.
        assertEquals("+1", form.binding.asdPhone.getTvCountryCode().getText().toString());
        type(form.binding.asdPhone.getEdContent(), "5550100");
        type(form.binding.asdPwd.getEdContent(), "Phone123");
        tap(form.binding.btnLogin);

        waitFor("the login to finish", login::isFinishing);
        assertTrue(AccountStore.getInstance().isLoggedIn());
        // The stored user carries the phone exactly as typed, without the dial code.
        assertEquals("5550100", AccountStore.getInstance().getUser().getPhone());
    }

    @Test
    public void logInWithTheAuthenticatorCodeAsSecondStep() {
        // Each test that needs special account settings creates a fresh account, because accounts
        // made here persist into later tests of the class.
        exchange.accounts.create("gus@example.com", "Secret123");
        // With an authenticator bound, the correct password alone must not log in; LoginActivity
        // is expected to open LoginVerifyActivity instead.
        exchange.accounts.bindAuthenticator("gus@example.com");
        LoginActivity login = openLogin();
        EmailLoginFragment form = emailForm(login);
        type(form.binding.emailInput.getEdContent(), "gus@example.com");
        type(form.binding.passwordInput.getEdContent(), "Secret123");
        tap(form.binding.btnLogin);

        LoginVerifyActivity verify = next(login, LoginVerifyActivity.class);
        // Between the two steps no session has been saved yet.
        assertFalse(AccountStore.getInstance().isLoggedIn());
        // The code page is taken as the first fragment of the verify screen.
        LoginAuthVerifyFragment codePage = (LoginAuthVerifyFragment) verify.getSupportFragmentManager().getFragments().get(0);
        // The current authenticator code is read from exchange for the same account.
        type(codePage.binding.etGoogleCode.getEdContent(), exchange.accounts.authenticatorCode("gus@example.com"));
        tap(codePage.binding.mbtOk);
        waitFor("the verification to finish", verify::isFinishing);

        // The verify screen's result is delivered to the login screen, which is then expected to
        // finish with the user logged in.
        AccountScreens.returnResult(verify, login);
        assertTrue(login.isFinishing());
        assertTrue(AccountStore.getInstance().isLoggedIn());
    }

    @Test
    public void logInWithTheCodeSentBySmsAsSecondStep() {
        exchange.accounts.create("ivy@example.com", "Secret123");
        exchange.accounts.bindAuthenticator("ivy@example.com");
        // A phone and dial code on the account make the verify page offer an SMS code as an
        // alternative to the authenticator.
        exchange.accounts.account("ivy@example.com").phone = "5550177";
        exchange.accounts.account("ivy@example.com").dialCode = "+1";
        LoginActivity login = openLogin();
        EmailLoginFragment form = emailForm(login);
        type(form.binding.emailInput.getEdContent(), "ivy@example.com");
        type(form.binding.passwordInput.getEdContent(), "Secret123");
        tap(form.binding.btnLogin);

        LoginVerifyActivity verify = next(login, LoginVerifyActivity.class);
        LoginAuthVerifyFragment codePage = (LoginAuthVerifyFragment) verify.getSupportFragmentManager().getFragments().get(0);
        // tvSwitch moves the page to the phone code, and the action text of etPhoneCode asks for
        // the SMS.
        tap(codePage.binding.tvSwitch);
        tap(codePage.binding.etPhoneCode.getActionText());
        // exchange.lastCode is keyed by the phone number the code was sent to.
        waitFor("the code to be sent", () -> exchange.lastCode("5550177") != null);
        type(codePage.binding.etPhoneCode.getEdContent(), exchange.lastCode("5550177"));
        tap(codePage.binding.mbtOk);
        waitFor("the verification to finish", verify::isFinishing);

        AccountScreens.returnResult(verify, login);
        assertTrue(AccountStore.getInstance().isLoggedIn());
    }

    @Test
    public void logInFromANewDeviceWithTheCodeSentByEmail() {
        exchange.accounts.create("hal@example.com", "Secret123");
        // Recording another device makes this sandbox count as a new device, so the login asks for
        // an email code.
        exchange.accounts.rememberDevice("hal@example.com", "an-older-phone");
        LoginActivity login = openLogin();
        EmailLoginFragment form = emailForm(login);
        type(form.binding.emailInput.getEdContent(), "hal@example.com");
        type(form.binding.passwordInput.getEdContent(), "Secret123");
        tap(form.binding.btnLogin);

        LoginVerifyActivity verify = next(login, LoginVerifyActivity.class);
        LoginAuthVerifyFragment codePage = (LoginAuthVerifyFragment) verify.getSupportFragmentManager().getFragments().get(0);
        // No tap is needed here: the page is expected to request the email code on its own once it
        // opens.
        waitFor("the code to be sent", () -> exchange.lastCode("hal@example.com") != null);
        type(codePage.binding.etEmailCode.getEdContent(), exchange.lastCode("hal@example.com"));
        tap(codePage.binding.mbtOk);
        waitFor("the verification to finish", verify::isFinishing);

        AccountScreens.returnResult(verify, login);
        assertTrue(login.isFinishing());
        assertTrue(AccountStore.getInstance().isLoggedIn());
    }

    @Test
    public void aNewDeviceOfAnAccountWithAuthenticatorAndPhoneNeedsAllThreeCodes() {
        exchange.accounts.create("kim@example.com", "Secret123");
        exchange.accounts.bindAuthenticator("kim@example.com");
        exchange.accounts.account("kim@example.com").phone = "5550188";
        exchange.accounts.account("kim@example.com").dialCode = "+1";
        // Authenticator, phone and another known device are all set up together, so the verify
        // page must ask for all three codes.
        exchange.accounts.rememberDevice("kim@example.com", "an-older-phone");
        LoginActivity login = openLogin();
        EmailLoginFragment form = emailForm(login);
        type(form.binding.emailInput.getEdContent(), "kim@example.com");
        type(form.binding.passwordInput.getEdContent(), "Secret123");
        tap(form.binding.btnLogin);

        LoginVerifyActivity verify = next(login, LoginVerifyActivity.class);
        LoginAuthVerifyFragment codePage = (LoginAuthVerifyFragment) verify.getSupportFragmentManager().getFragments().get(0);
        // All three fields must be visible at the same time, not offered one after another.
        assertEquals(View.VISIBLE, codePage.binding.etEmailCode.getVisibility());
        assertEquals(View.VISIBLE, codePage.binding.etPhoneCode.getVisibility());
        assertEquals(View.VISIBLE, codePage.binding.etGoogleCode.getVisibility());
        // The email and phone codes are sent separately; the wait ends only when both have
        // arrived.
        waitFor("both codes to be sent", () -> exchange.lastCode("kim@example.com") != null && exchange.lastCode("5550188") != null);
        type(codePage.binding.etEmailCode.getEdContent(), exchange.lastCode("kim@example.com"));
        type(codePage.binding.etPhoneCode.getEdContent(), exchange.lastCode("5550188"));
        // Without the authenticator's code the login can't be submitted.
        assertFalse(codePage.binding.mbtOk.isEnabled());
        // Only after the third code is entered is mbtOk expected to be enabled, because tap fails
        // on a disabled view.
        type(codePage.binding.etGoogleCode.getEdContent(), exchange.accounts.authenticatorCode("kim@example.com"));
        tap(codePage.binding.mbtOk);
        waitFor("the verification to finish", verify::isFinishing);

        AccountScreens.returnResult(verify, login);
        assertTrue(AccountStore.getInstance().isLoggedIn());
    }
}

package io.garvotix.exchange.account.ui.login;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.returnResult;
import static io.garvotix.exchange.account.ui.login.AccountScreens.settle;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMain;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.type;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.account2.AccountStore;
import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.login.fragment.LoginAuthVerifyFragment;
import io.garvotix.exchange.account.ui.login.linkaccount.LinkEmailAccountFragment;
import io.garvotix.exchange.account.ui.login.linkaccount.LinkPhoneAccountFragment;
import io.garvotix.exchange.account.ui.login.linkaccount.SsoLoginLinkAccountActivity;
import io.garvotix.exchange.account.ui.regist.SsoCreateAccountActivity;
import io.garvotix.exchange.account.ui.regist.fragment.SsoCreateAccountFragment;
import io.garvotix.exchange.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * J-ACC-08/09: a Google sign-in no account holds yet creates a new account or is linked to an existing one
 * (by email and password, or by phone).
 * The login screen has no Google button in this code base; the page it opens with the sign-in's id token
 * (SsoBindOrCreateAccountActivity.start) is opened from the login screen here, with the token the stand-in
 * Google sign-in gave for the account the user picked.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SsoSignInTest {

    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    /** MainActivity, wallet tab, login screen; the user signs in with Google as the given identity. */
    private static SsoBindOrCreateAccountActivity signInWithGoogle(String identity) {
        MainActivity main = startMain(exchange.url());
        tap(main.binding.rbTabWallet);
        LoginActivity login = next(main, LoginActivity.class);
        SsoBindOrCreateAccountActivity.start(login, exchange.signIn(1, identity), identity, 1);
        return next(login, SsoBindOrCreateAccountActivity.class);
    }

    @Test
    public void aGoogleSignInCreatesANewAccount() {
        SsoBindOrCreateAccountActivity choice = signInWithGoogle("erin@gmail.com");
        tap(choice.binding.btnCreateAccount);

        SsoCreateAccountActivity create = next(choice, SsoCreateAccountActivity.class);
        SsoCreateAccountFragment form = (SsoCreateAccountFragment) create.getSupportFragmentManager().findFragmentById(R.id.container);
        tap(form.binding.cbReg);
        tap(form.binding.btnContinue);

        next(create, MainActivity.class);
        assertTrue(AccountStore.getInstance().isLoggedIn());
        assertEquals("erin@gmail.com", AccountStore.getInstance().getUser().getEmail());
        assertEquals("erin@gmail.com", exchange.linkedAccount(1, "erin@gmail.com"));
    }

    @Test
    public void aGoogleSignInIsLinkedToAnExistingAccountWithItsCode() {
        exchange.accounts.create("fay@example.com", "Secret123");
        SsoBindOrCreateAccountActivity choice = signInWithGoogle("fay.g@gmail.com");
        SsoLoginLinkAccountActivity link = openLinkForm(choice, "fay@example.com", "Secret123");

        LoginAuthVerifyFragment codePage = (LoginAuthVerifyFragment) link.getSupportFragmentManager().findFragmentByTag("verify");
        waitFor("the code to be sent", () -> exchange.lastCode("fay@example.com") != null);
        type(codePage.binding.etEmailCode.getEdContent(), exchange.lastCode("fay@example.com"));
        tap(codePage.binding.mbtOk);
        waitFor("the link to finish", link::isFinishing);

        returnResult(link, choice);
        assertTrue(choice.isFinishing());
        assertEquals("fay@example.com", AccountStore.getInstance().getUser().getEmail());
        assertEquals("fay@example.com", exchange.linkedAccount(1, "fay.g@gmail.com"));
    }

    @Test
    public void aGoogleSignInIsLinkedToAPhoneAccountWithItsSmsCode() {
        exchange.accounts.create("5550123", "Secret123");
        SsoBindOrCreateAccountActivity choice = signInWithGoogle("pia@gmail.com");
        tap(choice.binding.btnLinkAccount);
        SsoLoginLinkAccountActivity link = next(choice, SsoLoginLinkAccountActivity.class);
        tap(link.binding.rbPhone);
        LinkPhoneAccountFragment form = (LinkPhoneAccountFragment) link.getSupportFragmentManager().findFragmentByTag("phone");
        type(form.binding.phoneInput.getEdContent(), "5550123");
        tap(form.binding.submitButton);

        waitFor("the code page", () -> link.getSupportFragmentManager().findFragmentByTag("verify") != null);
        LoginAuthVerifyFragment codePage = (LoginAuthVerifyFragment) link.getSupportFragmentManager().findFragmentByTag("verify");
        waitFor("the code to be sent", () -> exchange.lastCode("5550123") != null);
        type(codePage.binding.etPhoneCode.getEdContent(), exchange.lastCode("5550123"));
        tap(codePage.binding.mbtOk);
        waitFor("the link to finish", link::isFinishing);
        assertEquals("5550123", exchange.linkedAccount(1, "pia@gmail.com"));
    }

    @Test
    public void aSignInLinkedToAnotherAccountIsRefused() {
        exchange.accounts.create("gil@example.com", "Secret123");
        exchange.accounts.create("hana@example.com", "Secret123");
        exchange.link(1, "shared@gmail.com", "gil@example.com");
        SsoBindOrCreateAccountActivity choice = signInWithGoogle("shared@gmail.com");
        SsoLoginLinkAccountActivity link = openLinkForm(choice, "hana@example.com", "Secret123");

        assertEquals("this sign-in is already linked to another account", ShadowToast.getTextOfLatestToast());
        assertNull(link.getSupportFragmentManager().findFragmentByTag("verify"));
        assertFalse(AccountStore.getInstance().isLoggedIn());
        assertEquals("gil@example.com", exchange.linkedAccount(1, "shared@gmail.com"));
    }

    /** "Link an existing account": the email form, filled and sent. */
    private static SsoLoginLinkAccountActivity openLinkForm(SsoBindOrCreateAccountActivity choice, String email, String password) {
        tap(choice.binding.btnLinkAccount);
        SsoLoginLinkAccountActivity link = next(choice, SsoLoginLinkAccountActivity.class);
        LinkEmailAccountFragment form = (LinkEmailAccountFragment) link.getSupportFragmentManager().findFragmentByTag("email");
        type(form.binding.asdEditedEmail.getEdContent(), email);
        type(form.binding.asdEdited.getEdContent(), password);
        tap(form.binding.btnLinkAccount);
        settle(1000);
        return link;
    }
}

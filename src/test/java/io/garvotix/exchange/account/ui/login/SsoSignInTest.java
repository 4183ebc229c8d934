/*
 * Runs the Google sign-in flows from LoginActivity: signInWithGoogle opens the login screen, taps
 * the Google button and answers the sign-in page with an id token that exchange.signIn issues for
 * the picked identity. The next step depends on how exchange links that identity. A linked
 * identity logs its account in directly; an unlinked one leads to SsoBindOrCreateAccountActivity,
 * from which a test either creates an account or links an existing one with a code. Each screen is
 * opened with next from the intent its opener started, and the results travel back up the chain
 * with returnResult.
 */
package io.garvotix.exchange.account.ui.login;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.pickOnGoogleSignIn;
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

import android.view.View;
import android.widget.EditText;

import app.account2.AccountStore;
import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.login.fragment.LoginAuthVerifyFragment;
import io.garvotix.exchange.account.ui.login.linkaccount.LinkEmailAccountFragment;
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
 * From the login screen the user continues with Google (the stand-in sign-in gives the id token of
 * the account picked): a sign-in linked to an account logs it in; any other creates a new account or is linked to
 * an existing one with its code.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SsoSignInTest {

    /**
     * Static so the class-level start and stop methods can reach it.
     */
    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        // No accounts are created up front; each test creates the ones it needs under emails that
        // no other test uses.
        exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    /** MainActivity, wallet tab, login screen: the user continues with Google and picks the given identity. */
    private static LoginActivity signInWithGoogle(String identity) {
        MainActivity main = startMain(exchange.url());
        tap(main.binding.rbTabWallet);
        LoginActivity login = next(main, LoginActivity.class);
        tap(login.binding.btnGoogle);
        // The token comes from exchange.signIn for the picked identity, with the same first
        // argument that the tests pass to link and linkedAccount.
        pickOnGoogleSignIn(login, identity, exchange.signIn(1, identity));
        return login;
    }

    @Test
    public void aLinkedGoogleSignInLogsItsAccountIn() {
        exchange.accounts.create("jo@example.com", "Secret123");
        // Linking first lets the token resolve to the existing account, so LoginActivity finishes
        // without showing the choice screen.
        exchange.link(1, "jo@gmail.com", "jo@example.com");
        LoginActivity login = signInWithGoogle("jo@gmail.com");

        waitFor("the log-in", login::isFinishing);
        assertTrue(AccountStore.getInstance().isLoggedIn());
        // The user who is logged in is the linked account, not the Google identity.
        assertEquals("jo@example.com", AccountStore.getInstance().getUser().getEmail());
    }

    @Test
    public void aGoogleSignInCreatesANewAccount() {
        // An identity that is not linked must lead from the login screen to the choice screen.
        SsoBindOrCreateAccountActivity choice = next(signInWithGoogle("erin@gmail.com"), SsoBindOrCreateAccountActivity.class);
        tap(choice.binding.btnCreateAccount);

        SsoCreateAccountActivity create = next(choice, SsoCreateAccountActivity.class);
        SsoCreateAccountFragment form = (SsoCreateAccountFragment) create.getSupportFragmentManager().findFragmentById(R.id.container);
        // Leaving the referral field shows the refund rate its code gives (the field can't take focus here: its listener is told).
        exchange.accounts.create("ike@example.com", "Secret123");
        EditText codeField = form.binding.etRecommend.getEdContent();
        type(codeField, exchange.inviteCode("ike@example.com"));
        codeField.getOnFocusChangeListener().onFocusChange(codeField, false);
        waitFor("the refund rate", () -> form.binding.tvRefundRate.getVisibility() == View.VISIBLE);
        // The expected text is built from the app's own format string with 10.00% as its argument.
        assertEquals(create.getString(R.string.app_register_refund_rate, "10.00%"), form.binding.tvRefundRate.getText().toString());
        // tap fails on a disabled view, so btnContinue has to be enabled once cbReg is ticked.
        tap(form.binding.cbReg);
        tap(form.binding.btnContinue);

        // Creating the account ends the flow by starting MainActivity, and next asserts that
        // class.
        next(create, MainActivity.class);
        assertTrue(AccountStore.getInstance().isLoggedIn());
        assertEquals("erin@gmail.com", AccountStore.getInstance().getUser().getEmail());
        // The new account takes the Google identity as its email and is linked to it.
        assertEquals("erin@gmail.com", exchange.linkedAccount(1, "erin@gmail.com"));
    }

    @Test
    public void aGoogleSignInIsLinkedToAnExistingAccountWithItsCode() {
        exchange.accounts.create("fay@example.com", "Secret123");
        LoginActivity login = signInWithGoogle("fay.g@gmail.com");
        SsoBindOrCreateAccountActivity choice = next(login, SsoBindOrCreateAccountActivity.class);
        SsoLoginLinkAccountActivity link = openLinkForm(choice, "fay@example.com", "Secret123");

        // Sending the link form adds a fragment tagged "verify" to the same screen for the emailed
        // code.
        LoginAuthVerifyFragment codePage = (LoginAuthVerifyFragment) link.getSupportFragmentManager().findFragmentByTag("verify");
        waitFor("the code to be sent", () -> exchange.lastCode("fay@example.com") != null);
        type(codePage.binding.etEmailCode.getEdContent(), exchange.lastCode("fay@example.com"));
        tap(codePage.binding.mbtOk);
        waitFor("the link to finish", link::isFinishing);

        // Results go back one screen at a time, first from link to choice and then from choice to
        // login; returnResult first asserts that each screen is finishing.
        returnResult(link, choice);
        returnResult(choice, login);
        assertTrue(login.isFinishing());
        assertTrue(AccountStore.getInstance().isLoggedIn());
        assertEquals("fay@example.com", AccountStore.getInstance().getUser().getEmail());
        assertEquals("fay@example.com", exchange.linkedAccount(1, "fay.g@gmail.com"));
    }

    @Test
    public void aSignInLinkedToAnotherAccountIsRefused() {
        exchange.accounts.create("gil@example.com", "Secret123");
        exchange.accounts.create("hana@example.com", "Secret123");
        SsoBindOrCreateAccountActivity choice = next(signInWithGoogle("shared@gmail.com"), SsoBindOrCreateAccountActivity.class);
        // Meanwhile the same Google account is linked to gil's account (from another device).
        exchange.link(1, "shared@gmail.com", "gil@example.com");
        // The link form is sent for a different account after the identity has already been
        // linked.
        SsoLoginLinkAccountActivity link = openLinkForm(choice, "hana@example.com", "Secret123");

        // Read without waitFor, because openLinkForm has already settled for a second.
        assertEquals("this sign-in is already linked to another account", ShadowToast.getTextOfLatestToast());
        // No verify fragment is added, so no code step follows the refusal.
        assertNull(link.getSupportFragmentManager().findFragmentByTag("verify"));
        assertFalse(AccountStore.getInstance().isLoggedIn());
        // The earlier link stays unchanged.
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
        // The longer settle gives the link request time to be answered, because callers read
        // toasts and fragments straight after this returns.
        settle(1000);
        return link;
    }
}

/*
 * Drives the forgotten-password flow end to end against an exchange server started once for the
 * class. It goes from the wallet tab to login, asks for a reset for an account created with an old
 * password, enters the verification code the server recorded, sets a new password, and then logs
 * in with it. Each step uses the shared screen helpers: tap acts on a view, type fills a field,
 * and next waits for the following activity of the given class started from the current one.
 */
package io.garvotix.exchange.account.ui.login.reset;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMain;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.type;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertTrue;

import app.account2.AccountStore;
import exchange.Exchange;
import io.garvotix.exchange.account.ui.login.LoginActivity;
import io.garvotix.exchange.account.ui.login.fragment.EmailLoginFragment;
import io.garvotix.exchange.account.ui.regist.RegisterVerifyActivity;
import io.garvotix.exchange.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** A user who forgot the password resets it from the login page and logs in with the new one. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FindPasswordTest {

    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
        // The account starts with an old password that the test never types, so the successful
        // login at the end can only come from the reset.
        exchange.accounts.create("fay@example.com", "OldPass123");
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithTheNewOne() {
        MainActivity main = startMain(exchange.url());
        // Tapping the wallet tab while logged out is expected to open the login screen, which next
        // then waits for.
        tap(main.binding.rbTabWallet);
        LoginActivity login = next(main, LoginActivity.class);
        // The email login form is looked up by its "email" tag and cast; if a different fragment
        // held that tag, the cast would throw.
        tap(((EmailLoginFragment) login.getSupportFragmentManager().findFragmentByTag("email")).binding.tvFindPwd);

        FindPasswordActivity find = next(login, FindPasswordActivity.class);
        // Each step's activity is assumed to hold its form as its first fragment; the same lookup
        // is repeated for the verify and reset screens.
        ForgetPwdStep1Fragment step1 = (ForgetPwdStep1Fragment) find.getSupportFragmentManager().getFragments().get(0);
        type(step1.binding.account.getEdContent(), "fay@example.com");
        tap(step1.binding.nextButton);

        RegisterVerifyActivity verify = next(find, RegisterVerifyActivity.class);
        ForgetPwdStep2VerifyFragment step2 = (ForgetPwdStep2VerifyFragment) verify.getSupportFragmentManager().getFragments().get(0);
        // The code is read from the server for this account, so it depends on step one having made
        // the server send one.
        type(step2.binding.verifyCodeView.getEdContent(), exchange.lastCode("fay@example.com"));
        tap(step2.binding.confirmButton);

        ResetPasswordActivity reset = next(verify, ResetPasswordActivity.class);
        ResetPasswordFragment form = (ResetPasswordFragment) reset.getSupportFragmentManager().getFragments().get(0);
        type(form.binding.passwordInput.getEdContent(), "NewPass456");
        // Both fields get the same value so that the confirmation check on the form passes.
        type(form.binding.confirmPasswordInput.getEdContent(), "NewPass456");
        tap(form.binding.submitButton);

        ResetPasswordSuccessActivity done = next(reset, ResetPasswordSuccessActivity.class);
        tap(done.binding.button);
        LoginActivity again = next(done, LoginActivity.class);
        EmailLoginFragment email = (EmailLoginFragment) again.getSupportFragmentManager().findFragmentByTag("email");
        type(email.binding.emailInput.getEdContent(), "fay@example.com");
        type(email.binding.passwordInput.getEdContent(), "NewPass456");
        tap(email.binding.btnLogin);
        // The login is taken as done once the login activity is finishing, and only then is the
        // account store checked.
        waitFor("the login to finish", again::isFinishing);
        assertTrue(AccountStore.getInstance().isLoggedIn());
    }
}

/*
 * Drives the safety centre through its account-security flows. These are showing the stored state,
 * binding and turning off an authenticator, changing the password with email or authenticator
 * codes, setting an anti-phishing code, binding and unbinding a phone, and freezing the account.
 * Each test creates its own account on an exchange server started once for the class, logs in and
 * opens the safety centre with openSafeCenter. Codes typed into AuthVerifyDialogFragment are read
 * back from the server with lastCode or computed with Accounts.authenticatorCodeOf. Results are
 * checked both on screen and in the server's account records.
 */
package io.garvotix.exchange.account.ui.mine.safecenter;

import static io.garvotix.exchange.account.ui.login.AccountScreens.backTo;
import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.settle;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMainLoggedIn;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.type;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import exchange.Accounts;
import exchange.Exchange;
import io.fubit.exchange.R;
import app.account2.AccountStore;
import io.garvotix.exchange.account.ui.login.LoginActivity;
import io.garvotix.exchange.account.ui.login.fragment.EmailLoginFragment;
import io.garvotix.exchange.account.ui.bind.BindActivity;
import io.garvotix.exchange.account.ui.bind.entity.BindType;
import io.garvotix.exchange.account.ui.bind.fragment.BindFragment;
import io.garvotix.exchange.account.ui.bind.fragment.BindSuccessFragment;
import io.garvotix.exchange.account.ui.mine.AccountFragment;
import io.garvotix.exchange.account.ui.mine.fish.FishCodeActivity;
import io.garvotix.exchange.account.ui.mine.safecenter.freeze.FreezeActivity;
import io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.UpdatePwdActivity;
import io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.fragment.UpdatePwdFragment;
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.GABindActivity;
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.fragment.PelneBexFragment;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.main.MainActivity;
import start.StartTheProgram;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** .24: the safety centre, opened from the account page in the drawer, against the exchange stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SafeCenterTest {

    /**
     * Shared by every test: started before the first test and shut down after the last.
     */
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
        // Logs in through startMainLoggedIn, then opens the safety centre from the resulting main
        // activity.
        return openSafeCenter(startMainLoggedIn(exchange.url(), email, password));
    }

    /**
     * Takes an existing main activity, so a test can change the account on the server after login
     * and then open the safety centre from the same screen.
     */
    private static SafeCenterActivity openSafeCenter(MainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        AccountFragment account = (AccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_account);
        tap(account.binding.tvSafeCenter);
        return next(main, SafeCenterActivity.class);
    }

    /**
     * Sends the SMS code, waits out the resend countdown (a minute on the computation scheduler, which holds
     * both send buttons), sends the email code and types both.
     */
    private static void sendBothCodes(AuthVerifyDialogFragment verify, String email, String phone) {
        // Installed before the send button is tapped, so the countdown that the tap starts runs on
        // this clock rather than in real time.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            tap(verify.binding.etPhoneCode.getActionText());
            waitFor("the SMS code", () -> exchange.lastCode(phone) != null);
            type(verify.binding.etPhoneCode.getEdContent(), exchange.lastCode(phone));
            // Runs the actions that are already due, so the countdown has started when the email
            // send button is checked.
            clock.triggerActions();
            settle(50);
            assertFalse(verify.binding.etEmailCode.getActionText().isEnabled());
            // Sixty-one seconds passes the minute-long countdown by one, so the email send button
            // is enabled again.
            clock.advanceTimeBy(61, TimeUnit.SECONDS);
            settle(100);
        } finally {
            // Restored in finally, so a failed step does not leave later code on the test clock.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
        tap(verify.binding.etEmailCode.getActionText());
        waitFor("the email code", () -> exchange.lastCode(email) != null);
        type(verify.binding.etEmailCode.getEdContent(), exchange.lastCode(email));
    }

    @Test
    public void safetyCentreShowsTheStoredState() throws Exception {
        exchange.accounts.create("state@example.com", "Secret123");
        SafeCenterActivity safe = openSafeCenter("state@example.com", "Secret123");
        // A new account has only an email, so the phone and authenticator show the not-bound text
        // and the authenticator switch is hidden.
        assertEquals("state@example.com", safe.emailText.getText().toString());
        assertEquals(safe.getString(R.string.app_account_no_bound), safe.phoneText.getText().toString());
        assertEquals(safe.getString(R.string.app_account_no_bound), safe.googleCodeStatusText.getText().toString());
        assertEquals(View.GONE, safe.googleLockSwitch.getVisibility());
        assertEquals(safe.getString(R.string.app_account_safe_none), safe.antiPhishingStatusText.getText().toString());
    }

    @Test
    public void bindGoogleAuthenticatorWithTheCodeOfTheKeyShownRefuseAWrongCodeAndTurnItOff() throws Exception {
        exchange.accounts.create("ga@example.com", "Secret123");
        SafeCenterActivity safe = openSafeCenter("ga@example.com", "Secret123");
        tap(safe.googleCodeBindLayout);
        // Starting the authenticator binding first asks for the email code in the "ga_open"
        // dialog.
        AuthVerifyDialogFragment verify = (AuthVerifyDialogFragment) safe.getSupportFragmentManager().findFragmentByTag("ga_open");
        tap(verify.binding.etEmailCode.getActionText());
        waitFor("the email code", () -> exchange.lastCode("ga@example.com") != null);
        // Kept so the next email code, sent when turning the authenticator off, can be told apart
        // from this one.
        String emailCode = exchange.lastCode("ga@example.com");
        type(verify.binding.etEmailCode.getEdContent(), emailCode);
        tap(verify.binding.mbtOk);

        GABindActivity bind = next(safe, GABindActivity.class);
        PelneBexFragment form = (PelneBexFragment) bind.getSupportFragmentManager().findFragmentByTag("PelneBexFragment");
        // The key shown on the bind screen; the code computed from it is accepted at the second
        // try below.
        String key = form.binding.asdGoogleValue.getText();
        String code = Accounts.authenticatorCodeOf(key);
        // A wrong code that always differs: adding 500000 modulo 1000000 turns 123456 into 623456
        // and 734561 into 234561, and %06d keeps leading zeros.
        type(form.binding.asdGoogleCode.getEdContent(), String.format(Locale.ROOT, "%06d", (Integer.parseInt(code) + 500_000) % 1_000_000));
        waitFor("the bind button", () -> form.binding.btnBind.isEnabled());
        tap(form.binding.btnBind);
        waitFor("the refusal", () -> "verification code is wrong or expired".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // A refused code must leave the account with no authenticator.
        assertNull(exchange.accounts.authenticatorCode("ga@example.com"));

        type(form.binding.asdGoogleCode.getEdContent(), Accounts.authenticatorCodeOf(key));
        // Gives the form time to take in the new text before the button is tapped again.
        settle(400);
        tap(form.binding.btnBind);
        waitFor("the bound authenticator", bind::isFinishing);
        assertNotNull(exchange.accounts.authenticatorCode("ga@example.com"));
        backTo(safe);
        assertEquals(View.VISIBLE, safe.googleLockSwitch.getVisibility());
        // Once bound, the switch appears and is on.
        assertTrue(safe.googleLockSwitch.isChecked());

        // Turned off again: the switch asks to confirm, then the authenticator's and the email's codes.
        tap(safe.googleLockSwitch);
        // Tapping the checked switch first opens a confirm dialog; its OK opens the "ga_close"
        // code dialog.
        SampleDialogFragment confirm = (SampleDialogFragment) safe.getSupportFragmentManager().findFragmentByTag("SampleDialogFragment");
        tap(confirm.binding.dTvOk);
        AuthVerifyDialogFragment off = (AuthVerifyDialogFragment) safe.getSupportFragmentManager().findFragmentByTag("ga_close");
        tap(off.binding.etEmailCode.getActionText());
        // lastCode already returns the binding code for this address, so the test waits until it
        // differs from emailCode.
        waitFor("the email code", () -> !exchange.lastCode("ga@example.com").equals(emailCode));
        type(off.binding.etEmailCode.getEdContent(), exchange.lastCode("ga@example.com"));
        // The authenticator code is computed again at the moment of typing.
        type(off.binding.etGoogleCode.getEdContent(), Accounts.authenticatorCodeOf(key));
        tap(off.binding.mbtOk);
        waitFor("the authenticator to be off", () -> safe.googleLockSwitch.getVisibility() == View.GONE);
        assertNull(exchange.accounts.authenticatorCode("ga@example.com"));
    }

    @Test
    public void changeTheLoginPasswordThenLogInWithTheNewOne() throws Exception {
        exchange.accounts.create("pwd@example.com", "Secret123");
        // changePassword sets a new password, and the login below must succeed with it.
        UpdatePwdFragment form = changePassword(openSafeCenter("pwd@example.com", "Secret123"));
        UpdatePwdActivity update = (UpdatePwdActivity) form.requireActivity();
        // The code dialog is a child of the form fragment under the "au_" tag, and here only its
        // email code is filled.
        AuthVerifyDialogFragment verify = (AuthVerifyDialogFragment) form.getChildFragmentManager().findFragmentByTag("au_");
        tap(verify.binding.etEmailCode.getActionText());
        waitFor("the email code", () -> exchange.lastCode("pwd@example.com") != null);
        type(verify.binding.etEmailCode.getEdContent(), exchange.lastCode("pwd@example.com"));
        tap(verify.binding.mbtOk);

        // A successful change ends on the login screen, where the new password must log the
        // account back in.
        LoginActivity login = next(update, LoginActivity.class);
        EmailLoginFragment emailForm = (EmailLoginFragment) login.getSupportFragmentManager().findFragmentByTag("email");
        type(emailForm.binding.emailInput.getEdContent(), "pwd@example.com");
        type(emailForm.binding.passwordInput.getEdContent(), "Changed456");
        tap(emailForm.binding.btnLogin);
        waitFor("the login to finish", login::isFinishing);
        assertTrue(AccountStore.getInstance().isLoggedIn());
    }

    /** Opens the password change from the safety centre, fills the form and submits it: the code dialog opens. */
    private static UpdatePwdFragment changePassword(SafeCenterActivity safe) {
        tap(safe.resetPasswordLayout);
        UpdatePwdActivity update = next(safe, UpdatePwdActivity.class);
        UpdatePwdFragment form = (UpdatePwdFragment) update.getSupportFragmentManager().findFragmentByTag(UpdatePwdFragment.TAG);
        type(form.binding.oldPwdInput.getEdContent(), "Secret123");
        type(form.binding.newPwdInput.getEdContent(), "Changed456");
        type(form.binding.confirmPasswordLayout.getEdContent(), "Changed456");
        tap(form.binding.submitButton);
        // The code dialog is added after the submit, and the settle gives it time to show its
        // views before the caller types into them.
        waitFor("the code dialog", () -> form.getChildFragmentManager().findFragmentByTag("au_") != null);
        settle(200);
        return form;
    }

    /** With an authenticator bound, the change asks for its code alone; a wrong code is refused. */
    @Test
    public void changeThePasswordWithTheAuthenticatorCodeAlone() throws Exception {
        exchange.accounts.create("tfa@example.com", "Secret123");
        MainActivity main = startMainLoggedIn(exchange.url(), "tfa@example.com", "Secret123");
        // Bound directly on the server after the app logged in, so the app only learns of it from
        // a reload.
        exchange.accounts.bindAuthenticator("tfa@example.com");
        backTo(main); // the account page reloads the user on the way back
        UpdatePwdFragment form = changePassword(openSafeCenter(main));
        AuthVerifyDialogFragment verify = (AuthVerifyDialogFragment) form.getChildFragmentManager().findFragmentByTag("au_");
        String code = exchange.accounts.authenticatorCode("tfa@example.com");
        // The same shifted code as in the bind test, so the six digits are always wrong.
        type(verify.binding.etGoogleCode.getEdContent(), String.format(Locale.ROOT, "%06d", (Integer.parseInt(code) + 500_000) % 1_000_000));
        tap(verify.binding.mbtOk);
        waitFor("the refusal", () -> "verification code is wrong or expired".equals(ShadowToast.getTextOfLatestToast()));
        // The stored code is read again from the server at the moment of typing.
        type(verify.binding.etGoogleCode.getEdContent(), exchange.accounts.authenticatorCode("tfa@example.com"));
        tap(verify.binding.mbtOk);
        next(form.requireActivity(), LoginActivity.class);
        // Logs in outside the UI with the new password, and the response's data.email must name
        // the same account.
        assertEquals("tfa@example.com", StartTheProgram.logIn(exchange.url(), "tfa@example.com", "Changed456").getAsJsonObject("data").get("email").getAsString());
    }

    @Test
    public void setTheAntiPhishingCode() throws Exception {
        exchange.accounts.create("fish@example.com", "Secret123");
        SafeCenterActivity safe = openSafeCenter("fish@example.com", "Secret123");
        tap(safe.antiPhishingLayout);
        FishCodeActivity fish = next(safe, FishCodeActivity.class);
        type(fish.binding.codeInput.getEdContent(), "Blue4Fish");
        tap(fish.binding.submitButton);

        // Here the code dialog sits on the activity under the "au_" tag, not under a child
        // fragment as in the password change.
        AuthVerifyDialogFragment verify = (AuthVerifyDialogFragment) fish.getSupportFragmentManager().findFragmentByTag("au_");
        tap(verify.binding.etEmailCode.getActionText());
        waitFor("the email code", () -> exchange.lastCode("fish@example.com") != null);
        type(verify.binding.etEmailCode.getEdContent(), exchange.lastCode("fish@example.com"));
        tap(verify.binding.mbtOk);

        waitFor("the success dialog", () -> fish.getSupportFragmentManager().findFragmentByTag("SuccessDialogFragment") != null);
        // Lets the success dialog lay out before its OK button is looked up by id.
        settle(200);
        tap(fish.getSupportFragmentManager().findFragmentByTag("SuccessDialogFragment").requireView().findViewById(R.id.btn_ok));
        // OK on the success dialog finishes the anti-phishing screen; the server must hold the new
        // code, and the safety centre must show the update label.
        assertTrue(fish.isFinishing());
        assertEquals("Blue4Fish", exchange.accounts.account("fish@example.com").antiPhishingCode);
        backTo(safe);
        assertEquals(safe.getString(R.string.app_account_safe_update), safe.antiPhishingStatusText.getText().toString());
    }

    @Test
    public void bindAPhoneWithTheCodesSentToItAndToTheEmail() throws Exception {
        exchange.accounts.create("phone@example.com", "Secret123");
        SafeCenterActivity safe = openSafeCenter("phone@example.com", "Secret123");
        tap(safe.phoneBindLayout);
        BindActivity bind = next(safe, BindActivity.class);
        BindFragment form = (BindFragment) bind.getSupportFragmentManager().findFragmentById(R.id.fm_content);
        // The form loads its country asynchronously, and the phone number is typed only once the
        // country is set.
        waitFor("the country", () -> form.country != null);
        type(form.binding.phoneInput.getEdContent(), "5550123");
        tap(form.binding.confirmButton);

        // The bind form adds the code dialog as its own child, with its class name as the tag.
        AuthVerifyDialogFragment verify = (AuthVerifyDialogFragment) form.getChildFragmentManager().findFragmentByTag("AuthVerifyDialogFragment");
        // Both the new phone and the account's email are verified.
        sendBothCodes(verify, "phone@example.com", "5550123");
        tap(verify.binding.mbtOk);

        // The server accepting the bind replaces the form with the success fragment in the same
        // container.
        waitFor("the success page", () -> bind.getSupportFragmentManager().findFragmentById(R.id.fm_content) instanceof BindSuccessFragment);
        BindSuccessFragment success = (BindSuccessFragment) bind.getSupportFragmentManager().findFragmentById(R.id.fm_content);
        assertTrue(success.binding.textView.getText().toString().contains("5550123"));
        assertEquals("5550123", exchange.accounts.account("phone@example.com").phone);
        tap(success.binding.button);
        assertTrue(bind.isFinishing());
        backTo(safe);
        // endsWith allows the shown number to carry text before the digits.
        assertTrue(safe.phoneText.getText().toString().endsWith("5550123"));
    }

    @Test
    public void unbindThePhoneWithTheCodesOfBothContacts() throws Exception {
        // The phone is set on the server's record before login, so the app sees it from the start.
        exchange.accounts.create("unbind@example.com", "Secret123").phone = "5550177";
        SafeCenterActivity safe = openSafeCenter("unbind@example.com", "Secret123");
        assertTrue(safe.phoneText.getText().toString().endsWith("5550177"));
        tap(safe.phoneBindLayout);
        // Tapping a bound phone opens the unbind code dialog directly on the safety centre rather
        // than a bind screen.
        AuthVerifyDialogFragment verify = (AuthVerifyDialogFragment) safe.getSupportFragmentManager().findFragmentByTag("AuthVerifyDialogFragment");
        sendBothCodes(verify, "unbind@example.com", "5550177");
        tap(verify.binding.mbtOk);

        waitFor("the phone to be unbound", () -> safe.getString(R.string.app_account_no_bound).equals(safe.phoneText.getText().toString()));
        assertNull(exchange.accounts.account("unbind@example.com").phone);
        // The phone must show as not bound, be cleared on the server, and be reported by the
        // unbind toast.
        assertEquals(safe.getString(R.string.app_unbind_phone_sucess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unbindingTheOnlyContactAsksToBindTheOtherFirst() throws Exception {
        exchange.accounts.create("only@example.com", "Secret123");
        SafeCenterActivity safe = openSafeCenter("only@example.com", "Secret123");
        // With the email as the only contact, tapping it shows a dialog instead of unbinding.
        tap(safe.emailBindLayout);
        SampleDialogFragment ask = null;
        // The dialog is found by its type among the fragments rather than by tag, and the last
        // match wins.
        for (androidx.fragment.app.Fragment f : safe.getSupportFragmentManager().getFragments()) {
            if (f instanceof SampleDialogFragment) ask = (SampleDialogFragment) f;
        }
        assertEquals(safe.getString(R.string.app_unbind_need_bind_phone), ask.binding.dTitle.getText().toString());
        tap(ask.binding.dTvOk);
        BindActivity bind = next(safe, BindActivity.class);
        // OK leads to adding a phone, and the bindType extra carries that mode.
        assertEquals(BindType.PHONE_BIND_ADD, bind.getIntent().getSerializableExtra("bindType"));
        // The email must still be bound on the server.
        assertEquals("only@example.com", exchange.accounts.account("only@example.com").email);
    }

    @Test
    public void freezeTheAccountThenLogOutFromTheSuccessPage() throws Exception {
        exchange.accounts.create("freeze@example.com", "Secret123");
        SafeCenterActivity safe = openSafeCenter("freeze@example.com", "Secret123");
        tap(safe.freezeLayout);
        FreezeActivity freeze = next(safe, FreezeActivity.class);
        FreezeActivity.FreezeFragment form = (FreezeActivity.FreezeFragment) freeze.getSupportFragmentManager().findFragmentByTag("FreezeFragment");
        // The confirm button stays disabled until the checkbox is ticked.
        assertFalse(form.confirmButton.isEnabled());
        tap(form.checkBox);
        tap(form.confirmButton);

        waitFor("the success page", () -> freeze.getSupportFragmentManager().findFragmentById(R.id.app_container) instanceof FreezeActivity.FreezeSuccessFragment);
        // The success page shows only after the server has marked the account frozen.
        assertTrue(exchange.accounts.account("freeze@example.com").frozen);
        FreezeActivity.FreezeSuccessFragment success = (FreezeActivity.FreezeSuccessFragment) freeze.getSupportFragmentManager().findFragmentById(R.id.app_container);
        tap(success.binding.button);
        assertTrue(freeze.isFinishing());
        // Leaving the success page logs the app out and opens the login screen.
        assertFalse(AccountStore.getInstance().isLoggedIn());
        next(freeze, LoginActivity.class);
    }
}

/*
 * Registers new accounts through the UI that a logged-out user reaches from the wallet tab, by
 * email and by phone, and covers the refusals along the way. Every test starts at openRegister,
 * fills a form fragment that is found by its tag, signs up, types the code that the exchange last
 * sent into the verify screen, and then checks both AccountStore and the exchange's records. The
 * static exchange is shared by all tests in the class, so each test uses its own addresses, and
 * any setting a test changes on it is restored in a finally block. The helpers at the bottom read
 * state that the tests poll: the suggestion list, the IP-limit dialog, the stored broker flag and
 * the verify page's help line.
 */
package io.garvotix.exchange.account.ui.regist;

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
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.account2.AccountStore;
import exchange.Exchange;
import io.garvotix.exchange.account.ui.invite.entity.InviteBrokerCheckInfo;
import io.garvotix.exchange.account.ui.countr.SearchCountryActivity;
import io.garvotix.exchange.account.ui.countr.SearchCountryTest;
import io.garvotix.exchange.account.ui.login.LoginActivity;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.regist.fragment.EmailRegisterFragment;
import io.garvotix.exchange.account.ui.regist.fragment.EmailRegisterVerifyFragment;
import io.garvotix.exchange.account.ui.regist.fragment.PhoneRegisterFragment;
import io.garvotix.exchange.account.ui.regist.fragment.PhoneRegisterVerifyFragment;
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.main.dialog.RegisterSuccessDialog;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** A logged-out user registers from the wallet tab's login prompt. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RegisterTest {

    /**
     * Accounts created by one test stay for later tests of the class, so no two tests create the
     * same address.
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

    /** Opens the email register form: MainActivity, wallet tab, LoginActivity, "Register". */
    private static RegisterActivity openRegister() {
        MainActivity main = startMain(exchange.url());
        tap(main.binding.rbTabWallet);
        // next returns the screen that the wallet tab started, because a logged-out user is sent
        // to login.
        LoginActivity login = next(main, LoginActivity.class);
        tap(login.binding.tvRegister);
        return next(login, RegisterActivity.class);
    }

    @Test
    public void registerByEmailThenVerifyLandsOnMainLoggedIn() {
        // Marks the address as a broker before registration, so the broker check at the end of the
        // test can come back true.
        exchange.brokers.add("ann@gmail.com");
        exchange.accounts.create("ivy@example.com", "Secret123");
        // The inviter's code is read from the exchange, so the referral that is typed later is
        // real.
        String ivysCode = exchange.inviteCode("ivy@example.com");
        RegisterActivity register = openRegister();
        EmailRegisterFragment form = (EmailRegisterFragment) register.getSupportFragmentManager().findFragmentByTag("email");
        // "Ann@" offers the address at each known domain; choosing one fills the email field.
        type(form.binding.etEmail.getEdContent(), "Ann@");
        AutoCompleteTextView suggestions = form.binding.autoCompleteTextView;
        // The popup can show before its adapter holds the wanted entry, so the wait checks both
        // conditions.
        waitFor("the suggestions", () -> suggestions.isPopupShowing() && position(suggestions, "Ann@gmail.com") >= 0);
        // Commits the completion as the keyboard would, at the index where the adapter offers it.
        suggestions.onCommitCompletion(new CompletionInfo(0, position(suggestions, "Ann@gmail.com"), "Ann@gmail.com"));
        // Gives the committed completion time to reach the email field before the field is read.
        settle(100);
        assertEquals("Ann@gmail.com", form.binding.etEmail.getText());
        // The invite code of the account that invited her, in the folded referral section.
        tap(form.binding.layoutInviteCodeTitle);
        assertEquals(View.VISIBLE, form.binding.layoutReferralOptional.getVisibility());
        type(form.binding.etRecommend.getEdContent(), ivysCode);
        // Leaving the code field shows the refund rate Ivy gives the accounts she invites (Robolectric's fields
        // have no height, so they can't take focus: the field's focus listener is told it lost focus).
        EditText codeField = form.binding.etRecommend.getEdContent();
        codeField.getOnFocusChangeListener().onFocusChange(codeField, false);
        waitFor("the refund rate", () -> form.binding.tvRefundRate.getVisibility() == View.VISIBLE);
        // The expected text is built from the same format string with "10.00%", so the test checks
        // the rate and not the wording.
        assertEquals(register.getString(R.string.app_register_refund_rate, "10.00%"), form.binding.tvRefundRate.getText().toString());
        type(form.binding.etPassword.getEdContent(), "Secret123");
        // Ticks the agreement box before sign-up, as the form needs.
        tap(form.binding.cbReg);
        tap(form.binding.btnSignup);

        RegisterVerifyActivity verify = next(register, RegisterVerifyActivity.class);
        // The verify activity hosts its form as its first fragment and has no tag for it.
        EmailRegisterVerifyFragment codePage = (EmailRegisterVerifyFragment) verify.getSupportFragmentManager().getFragments().get(0);
        type(codePage.binding.verifyCodeView.getEdContent(), exchange.lastCode("ann@gmail.com"));
        tap(codePage.binding.confirmButton);

        MainActivity main = next(verify, MainActivity.class);
        assertTrue(AccountStore.getInstance().isLoggedIn());
        assertEquals("ann@gmail.com", AccountStore.getInstance().getUser().getEmail());
        // The invite code typed at sign-up is stored on the new account, which links Ann to Ivy.
        assertEquals(ivysCode, exchange.accounts.account("ann@gmail.com").inviteCode);
        // The new account is welcomed with the register-success dialog; "deposit" opens the coin list.
        RegisterSuccessDialog welcome = (RegisterSuccessDialog) main.getSupportFragmentManager().findFragmentByTag("register_success");
        assertTrue(welcome.getDialog().isShowing());
        tap(welcome.binding.layoutDeposit);
        // Reading the next started activity also consumes it from Robolectric's queue.
        assertEquals(CoinListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The new session refreshes the broker flag from the stand-in into the account store.
        waitFor("the broker check", () -> brokerCheck() != null);
        assertTrue(brokerCheck().isBroker());
    }

    /** Where the suggestion list offers the address; -1: not offered. */
    private static int position(AutoCompleteTextView suggestions, String address) {
        // The adapter can be null before the first filtering; the loop condition then returns -1
        // without indexing.
        ListAdapter offered = suggestions.getAdapter();
        for (int i = 0; offered != null && i < offered.getCount(); i++) {
            // Returns the first match only, so a duplicate entry later in the list is never
            // reported.
            if (address.equals(offered.getItem(i))) return i;
        }
        return -1;
    }

    @Test
    public void registrationClosedWhereTheCallerIsShowsTheIpLimitDialog() {
        // Makes the exchange report the caller in a country where registration is closed, which
        // the register screen checks when it opens.
        exchange.callersCountry = "KP";
        try {
            RegisterActivity register = openRegister();
            // The dialog fragment can be found before its view is bound, so binding is checked
            // too; reading it early would throw.
            waitFor("the IP-limit dialog", () -> ipLimitDialog(register) != null && ipLimitDialog(register).binding != null);
            SampleDialogFragment dialog = ipLimitDialog(register);
            assertTrue(dialog.getDialog().isShowing());
            assertEquals(register.getString(R.string.register_ip_limit_regist), dialog.binding.dTitle.getText().toString());
            // The content must name the caller's country, as the exchange reports it.
            assertTrue(dialog.binding.tvContent.getText().toString().contains("North Korea"));
            tap(dialog.binding.dTvOk);
            // Confirming the dialog closes the register screen rather than leaving the form open.
            assertTrue(register.isFinishing());
        } finally {
            // Restored even when an assertion fails, because later tests share this exchange and
            // would otherwise be refused registration.
            exchange.callersCountry = "US";
        }
    }

    private static SampleDialogFragment ipLimitDialog(RegisterActivity register) {
        // SampleDialogFragment is shown under its own class name as the tag.
        return (SampleDialogFragment) register.getSupportFragmentManager().findFragmentByTag("SampleDialogFragment");
    }

    private static InviteBrokerCheckInfo brokerCheck() {
        // Returns null until the app has stored the flag, which is what the wait in the email test
        // polls on.
        return AccountStore.getStorage().decodeParcelable("app_is_check_broker", InviteBrokerCheckInfo.class);
    }

    @Test
    public void registerByPhoneThenVerifyLandsOnMainLoggedIn() {
        RegisterActivity register = openRegister();
        // Tab 1 switches the register screen to the phone form.
        register.binding.tabLayout.getTabAt(1).select();
        // Lets the tab switch add the phone fragment before it is looked up by tag.
        settle(300);
        PhoneRegisterFragment form = (PhoneRegisterFragment) register.getSupportFragmentManager().findFragmentByTag("phone");
        // The dial code starts at +1 before any country is picked.
        assertEquals("+1", form.binding.asdPhone.getTvCountryCode().getText().toString());
        // A tap on the dial code opens the country search; Germany is picked.
        tap(form.binding.asdPhone.getTvCountryCode());
        SearchCountryActivity search = next(register, SearchCountryActivity.class);
        SearchCountryTest.pickTheOnlyMatch(search, "germany");
        // Hands the search screen's result back to the register screen, as the system would on
        // return.
        returnResult(search, register);
        assertEquals("+49", form.binding.asdPhone.getTvCountryCode().getText().toString());
        type(form.binding.asdPhone.getEdContent(), "5550123");
        // The inviter is created late in the test; only its invite code is needed.
        exchange.accounts.create("joe@example.com", "Secret123");
        EditText codeField = form.binding.etRecommend.getEdContent();
        type(codeField, exchange.inviteCode("joe@example.com"));
        // Fields have no height under Robolectric, so the focus listener is called directly to
        // trigger the refund-rate lookup.
        codeField.getOnFocusChangeListener().onFocusChange(codeField, false);
        waitFor("the refund rate", () -> form.binding.tvRefundRate.getVisibility() == View.VISIBLE);
        assertEquals(register.getString(R.string.app_register_refund_rate, "10.00%"), form.binding.tvRefundRate.getText().toString());
        type(form.binding.asdPassword.getEdContent(), "Phone123");
        tap(form.binding.cbReg);
        tap(form.binding.btnSignup);

        RegisterVerifyActivity verify = next(register, RegisterVerifyActivity.class);
        PhoneRegisterVerifyFragment codePage = (PhoneRegisterVerifyFragment) verify.getSupportFragmentManager().getFragments().get(0);
        // The code is looked up by the bare number; the dial code is kept apart from it.
        type(codePage.binding.verifyCodeView.getEdContent(), exchange.lastCode("5550123"));
        tap(codePage.binding.confirmButton);

        next(verify, MainActivity.class);
        assertTrue(AccountStore.getInstance().isLoggedIn());
        assertEquals("5550123", AccountStore.getInstance().getUser().getPhone());
        // The picked country's dial code is stored on the account in its own field, next to the
        // number.
        assertEquals("+49", exchange.accounts.account("5550123").dialCode);
    }

    @Test
    public void anEmailAlreadyRegisteredOrAWrongCodeIsRefused() {
        exchange.accounts.create("dave@example.com", "Secret123");
        RegisterActivity register = openRegister();
        EmailRegisterFragment form = (EmailRegisterFragment) register.getSupportFragmentManager().findFragmentByTag("email");
        // This address already has an account, so the exchange refuses the sign-up before any code
        // is sent.
        type(form.binding.etEmail.getEdContent(), "dave@example.com");
        type(form.binding.etPassword.getEdContent(), "Secret123");
        tap(form.binding.cbReg);
        tap(form.binding.btnSignup);
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("account already exists", ShadowToast.getTextOfLatestToast());

        // Waits before the second attempt. The password and the ticked box stay from the first
        // attempt, so only the email is retyped.
        settle(300);
        type(form.binding.etEmail.getEdContent(), "erin@example.com");
        tap(form.binding.btnSignup);
        RegisterVerifyActivity verify = next(register, RegisterVerifyActivity.class);
        EmailRegisterVerifyFragment codePage = (EmailRegisterVerifyFragment) verify.getSupportFragmentManager().getFragments().get(0);
        String code = exchange.lastCode("erin@example.com");
        // Picks a code that can never equal the one sent. If the real code is 000000, it types
        // 111111 instead, so the check always fails.
        type(codePage.binding.verifyCodeView.getEdContent(), code.equals("000000") ? "111111" : "000000");
        tap(codePage.binding.confirmButton);
        // The error appears in the code view's help line while the view stays visible, so the test
        // waits for both.
        waitFor("the code error", () -> codePage.binding.verifyCodeView.getVisibility() == View.VISIBLE
                && "verification code is wrong or expired".equals(helpText(codePage)));
        assertFalse(AccountStore.getInstance().isLoggedIn());
        // A wrong code must leave no account behind, so registration only takes effect after a
        // verified code.
        assertNull(exchange.accounts.account("erin@example.com"));
    }

    /** The help line under the code field, where errors show. */
    private static String helpText(EmailRegisterVerifyFragment codePage) {
        // The help line sits inside the code view's own layout, so it is found under that view
        // rather than under the fragment.
        return ((TextView) codePage.binding.verifyCodeView.findViewById(io.fubit.exchange.R.id.tv_help)).getText().toString();
    }
}

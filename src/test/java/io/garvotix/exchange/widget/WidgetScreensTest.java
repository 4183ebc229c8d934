/*
 * Drives the shared widgets through the real screens that host them, against one Exchange server
 * that is started before the class and shut down after it. Helpers walk to a screen: depositPicker
 * logs an account in and reaches the coin picker from the wallet tab, leverageDialog reaches the
 * calculator's leverage dialog from the futures menu, and fragment finds a fragment inside nested
 * managers. Each test then acts on views through the AccountScreens helpers tap, type, next,
 * settle and waitFor. It checks both the widget's own state and what the widget handed on to its
 * screen.
 */
package io.garvotix.exchange.widget;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.settle;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.type;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import exchange.Exchange;
import exchange.Wallet;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.login.AccountScreens;
import io.garvotix.exchange.account.ui.login.LoginActivity;
import io.garvotix.exchange.account.ui.login.fragment.EmailLoginFragment;
import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.Transactions;
import io.garvotix.exchange.balance.ui.balance.BalanceFragment;
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionHistoryActivity;
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionListFragment;
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity;
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.ui.futures.HomeFuturesFragment;
import io.garvotix.exchange.trading.ui.futures.calculator.CalculatorLeverageBottomDialog;
import io.garvotix.exchange.trading.ui.futures.calculator.CalculatorRewardFragment;
import io.garvotix.exchange.trading.ui.futures.calculator.FuturesCalculatorActivity;
import io.garvotix.exchange.widget.input.FInputEditTextLayout;
import io.garvotix.exchange.widget.x_widget.XExchangeInputEditedText;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import setting.SettingMenuItem;

/**
 * The shared widgets, each through a screen of the app that uses it. CheckGroupTradeButtons is
 * exercised by CopyTradingTest.followFormRules and the calculator tests.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WidgetScreensTest {
    /**
     * Shared by every test. The tests that create accounts each use a distinct e-mail, so their
     * balances and records do not mix.
     */
    private static Exchange exchange;
    /**
     * The password of every account that depositPicker creates and logs in.
     */
    private static final String PASSWORD = "Secret123";

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    /** The first fragment of the class anywhere under the manager. */
    private static <T> T fragment(FragmentManager manager, Class<T> type) {
        // Searches depth-first, testing each fragment before its child fragments. It returns null
        // when no fragment of the class exists at any depth.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = fragment(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The account logs in, opens the wallet tab and taps deposit: the coin picker with its search box. */
    private static CoinListActivity depositPicker(MainActivity[] main, String email) throws Exception {
        // The two deposits in different coins give the picker at least two rows and give the
        // history test its two deposit records.
        exchange.accounts.create(email, PASSWORD);
        exchange.deposit(email, "USDT", "70");
        exchange.deposit(email, "BTC", "1");
        // The MainActivity goes back through main[0], so a caller holds it alongside the returned
        // picker.
        main[0] = AccountScreens.startMainLoggedIn(exchange.url(), email, PASSWORD);
        main[0].switchTab(MainActivity.PAGE_WALLET);
        // Gives the wallet page time to load its data before BalanceFragment is looked up.
        settle(2500);
        BalanceFragment wallet = fragment(main[0].getSupportFragmentManager(), BalanceFragment.class);
        tap(wallet.binding.layoutTopView.tvCoinDeposit);
        CoinListActivity coins = next(main[0], CoinListActivity.class);
        // More than one coin must be listed, so that a later filter has something to remove.
        waitFor("the coin list", () -> coins.adapter.getData().size() > 1);
        // the search box skips the first value it debounces: the screen settles before typing
        settle(500);
        return coins;
    }

    /** Typed text reaches the list only once typing has paused for 300 ms. */
    @Test
    public void searchBoxFiltersTheCoinPickerOnceTypingPauses() throws Exception {
        CoinListActivity coins = depositPicker(new MainActivity[1], "search@test.local");
        // The full row count before typing; the checks below compare against it.
        int all = coins.adapter.getData().size();
        type(coins.binding.searchEditText.editText, "bt");
        // Right after typing the list is still full, which shows the text is not applied on each
        // keystroke.
        assertEquals(all, coins.adapter.getData().size());
        waitFor("the filtered list", () -> coins.adapter.getData().size() < all);
        // The box was given lower-case "bt", yet every code that remains must contain upper-case
        // "BT".
        for (CoinAsset coin : coins.adapter.getData()) assertTrue(coin.getAssetCode(), coin.getAssetCode().contains("BT"));
    }

    /** A search without a match shows the empty overlay over the list; clearing the box hides it. */
    @Test
    public void searchWithoutAMatchShowsTheEmptyOverlay() throws Exception {
        CoinListActivity coins = depositPicker(new MainActivity[1], "overlay@test.local");
        EmptyLayout overlay = coins.binding.emptyLayout;
        type(coins.binding.searchEditText.editText, "qqq");
        waitFor("the empty overlay", () -> overlay.getVisibility() == View.VISIBLE);
        // A search with no match shows app_no_record, not the app_no_data text of showEmpty, and
        // it has no reload button.
        assertEquals(coins.getString(R.string.app_no_record), overlay.title.getText().toString());
        assertEquals(View.GONE, overlay.reloadButton.getVisibility());
        assertEquals(0, coins.adapter.getData().size());
        // Typing an empty string clears the box. Once the debounce passes, the full list and a
        // hidden overlay must return.
        type(coins.binding.searchEditText.editText, "");
        waitFor("the list back", () -> overlay.getVisibility() == View.GONE);
        assertTrue(coins.adapter.getData().size() > 1);
    }

    /** The token slot of the deposit history's filter bar lists the coins; the chosen one filters the records. */
    @Test
    public void filterBarOfTheDepositHistoryListsOnlyTheChosenToken() throws Exception {
        MainActivity[] main = new MainActivity[1];
        CoinListActivity coins = depositPicker(main, "filter@test.local");
        int usdt = -1;
        // Keeps the position of the USDT row, or -1 if there is none.
        for (int i = 0; i < coins.adapter.getData().size(); i++) if ("USDT".equals(coins.adapter.getData().get(i).getAssetCode())) usdt = i;
        // Calls the adapter's item-click listener with that position, the same call a tap on the
        // row leads to.
        coins.adapter.getOnItemClickListener().onItemClick(coins.adapter, coins.binding.recyclerView, usdt);
        DepositCoinActivity deposit = next(coins, DepositCoinActivity.class);
        tap(deposit.binding.tvHistory);
        TransactionHistoryActivity history = next(deposit, TransactionHistoryActivity.class);
        // The history screen hosts its list fragment in R.id.container.
        TransactionListFragment list = (TransactionListFragment) history.getSupportFragmentManager().findFragmentById(R.id.container);
        // Both deposits, 70 USDT and 1 BTC, must be listed before any filter is applied.
        waitFor("both deposits", () -> list.records.size() == 2);

        tap(list.binding.sortMenu.firstSortView);
        RecyclerView rows = list.binding.sortMenu.symbolPopup.getContentView().findViewById(R.id.recycler_view);
        // The token popup's list comes from its own content view. Its rows are SortItem values,
        // matched below by their value field.
        BaseQuickAdapter<?, ?> tokens = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        int btc = -1;
        for (int i = 0; i < tokens.getData().size(); i++) if ("BTC".equals(((sort.SortItem) tokens.getData().get(i)).value)) btc = i;
        tokens.getOnItemClickListener().onItemClick(tokens, rows, btc);
        // After BTC is chosen, only one of the two deposit records may remain.
        waitFor("the BTC deposit alone", () -> list.records.size() == 1);
        // The remaining record's destination address is the account's BTC deposit address, which
        // proves it is the BTC deposit.
        assertEquals(Wallet.depositAddress("filter@test.local", "BTC"),
                ((Transactions) list.records.get(0)).getDestAddress().get("address").getAsString());
        assertTrue(list.binding.sortMenu.firstSortView.getTvContent().getText().toString().contains("BTC"));
        // Choosing a token must also close the token popup.
        assertTrue(!list.binding.sortMenu.symbolPopup.isShowing());

        // the type slot: its choice shows on the type slot, the token slot keeps BTC
        tap(list.binding.sortMenu.secondSortView);
        RecyclerView types = list.binding.sortMenu.categoryPopup.getContentView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> kinds = (BaseQuickAdapter<?, ?>) types.getAdapter();
        // Position 1 is expected to be the deposit type, as the next assertion checks through the
        // slot's text.
        kinds.getOnItemChildClickListener().onItemChildClick(kinds, types, 1);
        settle(1000);
        assertEquals(history.getString(R.string.app_sort_type_deposit), list.binding.sortMenu.secondSortView.getTvContent().getText().toString());
        assertTrue(list.binding.sortMenu.firstSortView.getTvContent().getText().toString().contains("BTC"));
        // Both choices hold at once, so the single BTC deposit is still the only record.
        assertEquals(1, list.records.size());
    }

    /** The login form's password stays masked until the eye is tapped; the e-mail field's clear icon empties it. */
    @Test
    public void loginPasswordShowsOnTheEyeAndTheEmailClears() {
        // No account is logged in, so tapping the wallet tab must lead to LoginActivity.
        MainActivity main = AccountScreens.startMain(exchange.url());
        tap(main.binding.rbTabWallet);
        LoginActivity login = next(main, LoginActivity.class);
        // The e-mail form is found by its fragment tag "email".
        EmailLoginFragment form = (EmailLoginFragment) login.getSupportFragmentManager().findFragmentByTag("email");
        FInputEditTextLayout password = form.binding.passwordInput;
        type(password.getEdContent(), "Secret123");
        // Typed password text starts masked. Each tap on the end icon switches between plain and
        // masked.
        assertTrue(password.getEdContent().getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(password.binding.ivEndIcon);
        assertTrue(password.getEdContent().getTransformationMethod() instanceof HideReturnsTransformationMethod);
        tap(password.binding.ivEndIcon);
        assertTrue(password.getEdContent().getTransformationMethod() instanceof PasswordTransformationMethod);

        FInputEditTextLayout email = form.binding.emailInput;
        // The clear icon is hidden while the field is empty and shows once it holds text.
        assertEquals(View.GONE, email.binding.ivClear.getVisibility());
        type(email.getEdContent(), "bob@example.com");
        assertEquals(View.VISIBLE, email.binding.ivClear.getVisibility());
        tap(email.binding.ivClear);
        // Tapping the icon empties the field and hides the icon again.
        assertEquals("", email.getText());
        assertEquals(View.GONE, email.binding.ivClear.getVisibility());
    }

    /** The futures page's menu opens the calculator; its reward tab's leverage opens the leverage dialog. */
    private static CalculatorLeverageBottomDialog leverageDialog(CalculatorRewardFragment[] reward) {
        // Starts the app without an account; the calculator needs no login.
        MainActivity main = AccountScreens.startMain(exchange.url());
        main.switchTab(MainActivity.PAGE_TRADE);
        settle(3000);
        HomeFuturesFragment futures = fragment(main.getSupportFragmentManager(), HomeFuturesFragment.class);
        tap(futures.binding.ivMore);
        BaseQuickAdapter<?, ?> menu = futures.getPopMenuManager().getAdapter();
        int calculatorRow = -1;
        // Finds the calculator row by its title string, not by a fixed position in the menu.
        for (int i = 0; i < menu.getData().size(); i++) {
            if (futures.getString(R.string.app_futures_home_jsq).equals(((SettingMenuItem) menu.getData().get(i)).getTitle())) calculatorRow = i;
        }
        menu.getOnItemClickListener().onItemClick(menu, futures.binding.ivMore, calculatorRow);
        FuturesCalculatorActivity calculator = next(main, FuturesCalculatorActivity.class);
        settle(500);
        // The reward fragment goes back through reward[0], so a test can read what the dialog
        // hands to it.
        reward[0] = fragment(calculator.getSupportFragmentManager(), CalculatorRewardFragment.class);
        tap(reward[0].binding.inputLeverage);
        // The dialog is looked up by its tag "leverage_select"; this gives null if the tap opened
        // no such dialog.
        return (CalculatorLeverageBottomDialog) calculator.getSupportFragmentManager().findFragmentByTag("leverage_select");
    }

    /** The leverage stepper adds and removes one; OK takes the stepped leverage to the calculator. */
    @Test
    public void leverageStepperStepsByOneAndOkTakesTheSteppedValue() {
        CalculatorRewardFragment[] reward = new CalculatorRewardFragment[1];
        CalculatorLeverageBottomDialog dialog = leverageDialog(reward);
        XExchangeInputEditedText stepper = dialog.binding.inputLeverage;
        // Starting from 10, two adds and one remove give 10 + 1 + 1 - 1 = 11.
        type(stepper.getEdContent(), "10");
        tap(stepper.addView);
        tap(stepper.addView);
        tap(stepper.removeView);
        assertEquals("11", stepper.getText().toString());
        tap(dialog.binding.mbtOk);
        // OK hands the value to the reward fragment, which shows it with an "X" suffix and stores
        // 11 in the view model.
        assertEquals("11X", reward[0].binding.inputLeverage.binding.tvLeverage.getText().toString());
        assertEquals(Integer.valueOf(11), reward[0].calculatorViewModel.getLeverageLivedata().getValue());
    }

    /** The leverage dialog's scale (LeverageTextView) runs from 1X to BTC-PERP's maximum of 100X. */
    @Test
    public void leverageScaleRunsToTheMaximumOfTheContract() {
        CalculatorLeverageBottomDialog dialog = leverageDialog(new CalculatorRewardFragment[1]);
        List<String> labels = new ArrayList<>();
        // Calls onDraw directly on a Canvas that records each drawText call, so the test reads the
        // scale's labels rather than pixels.
        dialog.binding.leverageView.onDraw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels.add(text);
            }
        });
        // The labels run from 1X and then every 20X up to the maximum of 100X.
        assertEquals(List.of("1X", "20X", "40X", "60X", "80X", "100X"), labels);
        // A maximum of 99 gives positions 0 to 99, which are 100 steps covering 1X to 100X.
        assertEquals(99, dialog.binding.seekbarDepositAmount.getMax());
    }
}

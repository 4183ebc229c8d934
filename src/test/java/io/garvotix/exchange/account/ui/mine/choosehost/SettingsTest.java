/*
 * Tests the settings screen reached from the drawer's account page: the font-scale lock, the fiat
 * currency switch, the language switch and clearing the cache. One server serves the class with an
 * account holding a USDT deposit. The tests that need settings log in and go through openSettings,
 * which opens the drawer, taps the settings row and waits for SettingsActivity. Several checks
 * cross screens: a choice made in a child screen is read back on settings or the wallet after
 * backTo, and the language switch makes a new MainActivity that next picks up.
 */
package io.garvotix.exchange.account.ui.mine.choosehost;

import static io.garvotix.exchange.account.ui.login.AccountScreens.backTo;
import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMain;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMainLoggedIn;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.mine.AccountFragment;
import io.garvotix.exchange.account.ui.mine.ChooseCurrencyActivity;
import io.garvotix.exchange.account.ui.mine.language.ChooseLanguageActivity;
import io.garvotix.exchange.balance.ui.balance.BalanceFragment;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.library.core.language.LanguageArray;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The settings screen opened from the account page. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsTest {

    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
        exchange.accounts.create("gus@example.com", "Secret123");
        // The deposit gives the wallet a non-zero total for its fiat line: 1000 USDT becomes the
        // yuan figure checked at the end of the currency test.
        exchange.deposit("gus@example.com", "USDT", "1000");
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    /**
     * Opens the drawer of the given main screen, taps the settings row on its account page and
     * returns the SettingsActivity started from it.
     */
    private static SettingsActivity openSettings(MainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        AccountFragment account = (AccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_account);
        tap(account.binding.llCellSetting);
        return next(main, SettingsActivity.class);
    }

    /** A larger system font size leaves the app's text at its own size (the font scale stays 1). */
    @Test
    public void theSystemFontSizeDoesNotScaleTheAppsText() throws Exception {
        Application app = startMain(exchange.url()).getApplication();
        // The base context's resources carry the system configuration; setting its fontScale to
        // 1.3 while the app's resources still report exactly 1 shows the app does not take the
        // system scale.
        Resources system = app.getBaseContext().getResources();
        Configuration larger = new Configuration(system.getConfiguration());
        larger.fontScale = 1.3f;
        system.updateConfiguration(larger, system.getDisplayMetrics());
        assertEquals(1f, app.getResources().getConfiguration().fontScale, 0f);
    }

    @Test
    public void theCurrencySwitchChangesTheFiatLineOfTheWallet() throws Exception {
        MainActivity main = startMainLoggedIn(exchange.url(), "gus@example.com", "Secret123");
        // The loop keeps the last BalanceFragment among the manager's fragments; if none is found,
        // balance stays null and the wait below fails on it.
        main.switchTab(4);
        BalanceFragment wallet = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BalanceFragment) wallet = (BalanceFragment) f;
        }
        // Copied into an effectively final local so the lambdas can capture it.
        BalanceFragment balance = wallet;
        // The wallet starts in dollars, matching the USD the settings screen shows next.
        waitFor("the fiat line in dollars", () -> balance.binding.layoutTopView.tvBalanceCountCny.getText().toString().startsWith("≈ $"));

        SettingsActivity settings = openSettings(main);
        assertEquals("USD", settings.binding.tvCurrency.getText().toString());
        tap(settings.binding.llCurrency);
        ChooseCurrencyActivity currency = next(settings, ChooseCurrencyActivity.class);
        tap(currency.binding.llCny);
        // Picking CNY closes the currency screen at once.
        assertTrue(currency.isFinishing());
        // Returning to settings lets it show the new choice on its currency row.
        backTo(settings);
        assertEquals("CNY", settings.binding.tvCurrency.getText().toString());

        settings.finish();
        // Closing settings and going back to main lets the wallet redraw its fiat line in the new
        // currency.
        backTo(main);
        // 1000 USDT at 7.20 yuan a dollar
        waitFor("the fiat line in yuan", () -> balance.binding.layoutTopView.tvBalanceCountCny.getText().toString().equals("≈ ¥ 7,200.00"));
    }

    @Test
    public void aLanguageSwitchBringsTheScreensBackInThatLanguage() throws Exception {
        MainActivity main = startMainLoggedIn(exchange.url(), "gus@example.com", "Secret123");
        SettingsActivity settings = openSettings(main);
        assertEquals(Locale.US, settings.getResources().getConfiguration().getLocales().get(0));
        tap(settings.binding.llLanguage);
        ChooseLanguageActivity languages = next(settings, ChooseLanguageActivity.class);
        // The row index is simplified Chinese's position in LanguageArray, which assumes the list
        // shows the enum in declaration order.
        int chinese = Arrays.asList(LanguageArray.values()).indexOf(LanguageArray.SIMPLIFIED_CHINESE);
        languages.binding.recyclerView.scrollToPosition(chinese);
        // The recycler only binds rows near the visible area, so after scrolling the view holder
        // is null until the row is laid out.
        waitFor("the row", () -> languages.binding.recyclerView.findViewHolderForAdapterPosition(chinese) != null);
        tap(languages.binding.recyclerView.findViewHolderForAdapterPosition(chinese).itemView);
        waitFor("the language screen closed", languages::isFinishing);

        // Choosing a language is expected to make a new MainActivity, started from the old one,
        // with the new locale.
        MainActivity mainAgain = next(main, MainActivity.class);
        assertEquals(Locale.SIMPLIFIED_CHINESE, mainAgain.getResources().getConfiguration().getLocales().get(0));
        SettingsActivity settingsAgain = openSettings(mainAgain);
        assertEquals(Locale.SIMPLIFIED_CHINESE, settingsAgain.getResources().getConfiguration().getLocales().get(0));
        // The language row, title and row caption are compared with the translated texts to show
        // the new screen's resources were loaded in Chinese.
        assertEquals("中文 (中国)", settingsAgain.binding.tvLanguage.getText().toString());
        assertEquals("设置", settingsAgain.getTitle().toString());
        assertEquals("语言", settingsAgain.binding.tvLanguageLabel.getText().toString());
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheDirectory() throws Exception {
        MainActivity main = startMainLoggedIn(exchange.url(), "gus@example.com", "Secret123");
        SettingsActivity settings = openSettings(main);
        File cached = new File(settings.getCacheDir(), "picture.png");
        // createNewFile returns false when the file is already there, so either outcome leaves a
        // file in the cache to be removed.
        assertTrue(cached.createNewFile() || cached.exists());
        tap(settings.binding.llClearCache);
        // Clearing asks for confirmation first; the dialog's OK button must be tapped before
        // anything is deleted.
        SampleDialogFragment dialog = (SampleDialogFragment) settings.getSupportFragmentManager().findFragmentByTag("");
        tap(dialog.binding.dTvOk);
        waitFor("the cache emptied", () -> !cached.exists());
        // The cache is cleared without closing the settings screen.
        assertFalse(settings.isFinishing());
    }
}

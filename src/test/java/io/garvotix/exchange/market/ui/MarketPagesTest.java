/*
 * Exercises the market lists on MainActivity's home and market pages with Robolectric, against one
 * Exchange that every test shares, so prices moved by one test's trades are seen by later ones.
 * For that reason expected prices are read from the exchange when the assertion runs, not written
 * in. Each test opens MainActivity through openMain, picks tabs with selectTab, and reads the
 * screen through texts, which joins the text of every visible TextView. settle pumps the main
 * looper for a span of real time so answers from the exchange reach the views before anything is
 * read.
 */
package io.garvotix.exchange.market.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.login.AccountScreens;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.ui.cash.MarketTabFragment;
import io.garvotix.exchange.market.ui.favorite.FavoriteFragment;
import io.garvotix.exchange.market.ui.favorite.FavoriteHelpFragment;
import io.garvotix.exchange.market.ui.favorite.FavoriteTabFragment;
import io.garvotix.exchange.market.ui.favorite.edite.FavoriteEditedActivity;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;
import io.garvotix.exchange.market.ui.search.CoinSearchActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** The market lists of the home and market pages, against the exchange stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MarketPagesTest {

    /**
     * Started before the first test and shut down after the last; its url() is the host the app is
     * pointed at in openMain and in the logged-in starts.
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

    /** The home page's spot tab lists the stand-in's spot symbols at their last prices. */
    @Test
    public void homeSpotTabListsTheStandInsSymbols() throws Exception {
        // Page 0 is the home page; tab 2 of its first tab bar is the spot list.
        MainActivity main = openMain(0);
        selectTab(main, 2);
        // The expected text is built the way the row shows it, two decimals rounded half up, e.g.
        // a last price of 43000 becomes "43000.00"; the check needs the symbol's TextView to be
        // followed directly by the price's in the depth-first order texts uses.
        String last = exchange.market.lastPrice("BTC/USDT").setScale(2, RoundingMode.HALF_UP).toPlainString();
        assertTrue(texts(main).contains("BTC/USDT " + last));
    }

    /** The market page's futures tab lists the stand-in's contracts. */
    @Test
    public void marketFuturesTabListsTheContracts() throws Exception {
        MainActivity main = openMain(1);
        selectTab(main, 1);
        String shown = texts(main);
        assertTrue(shown, shown.contains("BTC-PERP") && shown.contains("ETH-PERP"));
    }

    /** A trade on the stand-in moves the price the home page's spot list shows (summary channel). */
    @Test
    public void aTradeOnTheStandInMovesTheListedPrice() throws Exception {
        MainActivity main = openMain(0);
        selectTab(main, 2);
        // The taker needs an account and USDT on the exchange before its market buy of 0.6 BTC can
        // fill against the book.
        exchange.accounts.create("taker@example.com", "Secret123");
        exchange.deposit("taker@example.com", "USDT", "100000");
        exchange.market.placeOrder("taker@example.com", "BTC/USDT", "Buy", "Market", null, new BigDecimal("0.6"), null, null);
        String last = exchange.market.lastPrice("BTC/USDT").setScale(2, RoundingMode.HALF_UP).toPlainString();
        // Makes sure the buy really moved the price off 43000.00, so the later check cannot pass
        // on the old value.
        assertFalse(last.equals("43000.00"));
        // The new price reaches the open list without reopening the page, so 1.5 s of real time is
        // given for it to arrive.
        settle(1500);
        String shown = texts(main);
        assertTrue(shown, shown.contains("BTC/USDT " + last));
    }

    /** The market page's spot list sorts by last price when its head is tapped: high to low, then low to high. */
    @Test
    public void spotListSortsByPriceBothWays() throws Exception {
        MainActivity main = openMain(1);
        selectTab(main, 2);
        View page = main.findViewById(R.id.view_pager);
        // The sort head is searched only among views on screen, so the same head on a page the
        // pager is not showing is never picked.
        findText(page, "Last price").performClick();
        settle(500);
        String highFirst = texts(main);
        // indexOf >= 0 makes sure BTC/USDT is shown at all; otherwise -1 would be less than any
        // position and the order check would pass.
        assertTrue(highFirst, highFirst.indexOf("BTC/USDT") >= 0 && highFirst.indexOf("BTC/USDT") < highFirst.indexOf("ETH/USDT"));
        // After the first tap the head's text gains a down-pointing triangle, so the second tap
        // must look for the new text; with any other label findText returns null and the click
        // throws.
        findText(page, "Last price \u25BC").performClick();
        settle(500);
        String lowFirst = texts(main);
        assertTrue(lowFirst, lowFirst.indexOf("SOL/USDT") >= 0 && lowFirst.indexOf("SOL/USDT") < lowFirst.indexOf("ETH/USDT"));
    }

    /** The spot page's BTC and USD tabs list the stand-in's pairs of that quote at their prices; USD explains its prices. */
    @Test
    public void spotQuoteTabsListTheirPairs() throws Exception {
        MainActivity main = openMain(1);
        selectTab(main, 2);
        // Bar 1 is the quote bar inside the spot tab; its tab 2 is the BTC quote here and its tab
        // 1 the USD quote further down.
        selectTab(main, 1, 2);
        String btc = texts(main);
        // setScale(6) with no rounding mode throws if the price has more than six decimals; the
        // spaces around the price make it match a whole TextView text rather than part of a longer
        // number.
        assertTrue(btc, btc.contains("ETH/BTC ") && btc.contains(" " + exchange.market.lastPrice("ETH/BTC").setScale(6).toPlainString() + " ") && !btc.contains("/USDT"));
        selectTab(main, 1, 1);
        String usd = texts(main);
        assertTrue(usd, usd.contains("BTC/USD ") && usd.contains(" " + exchange.market.lastPrice("BTC/USD").setScale(2).toPlainString() + " ") && !usd.contains("ETH/BTC"));
        // The spot page is found in the market page's child manager by the tag "f2", matching its
        // position in that pager.
        MarketTabFragment spot = (MarketTabFragment) marketPage(main).getChildFragmentManager().findFragmentByTag("f2");
        AccountScreens.tap(spot.fmBinding.ivAboutUsd);
        // Tapping the about icon shows a dialog fragment tagged "usd_d" in the spot page's child
        // manager; its text lives in the dialog's own window, not the activity's, so collect walks
        // that window's decor view.
        androidx.fragment.app.DialogFragment about = (androidx.fragment.app.DialogFragment) spot.getChildFragmentManager().findFragmentByTag("usd_d");
        StringBuilder shown = new StringBuilder();
        collect(about.requireDialog().getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.toString().contains(main.getString(R.string.market_usd_about_content)));
    }

    /** After trades move BTC up and SOL down, the change head sorts the spot list by 24 h change both ways. */
    @Test
    public void spotListSortsByChangeBothWays() throws Exception {
        // The trades run before MainActivity opens, so the list's first load already holds the
        // moved 24 h changes.
        exchange.accounts.create("mover@example.com", "Secret123");
        exchange.deposit("mover@example.com", "USDT", "100000");
        exchange.deposit("mover@example.com", "SOL", "1000");
        exchange.market.placeOrder("mover@example.com", "BTC/USDT", "Buy", "Market", null, new BigDecimal("0.6"), null, null);
        // Selling 150 SOL at market pushes SOL down while the BTC buy above pushes BTC up; ETH is
        // left alone and so sorts between them in both directions.
        exchange.market.placeOrder("mover@example.com", "SOL/USDT", "Sell", "Market", null, new BigDecimal("150"), null, null);
        MainActivity main = openMain(1);
        selectTab(main, 2);
        View page = main.findViewById(R.id.view_pager);
        findText(page, "24h change").performClick();
        settle(500);
        String high = texts(main);
        assertTrue(high, high.indexOf("BTC/USDT") >= 0 && high.indexOf("BTC/USDT") < high.indexOf("ETH/USDT") && high.indexOf("ETH/USDT") < high.indexOf("SOL/USDT"));
        findText(page, "24h change \u25BC").performClick();
        settle(500);
        String low = texts(main);
        assertTrue(low, low.indexOf("SOL/USDT") >= 0 && low.indexOf("SOL/USDT") < low.indexOf("ETH/USDT") && low.indexOf("ETH/USDT") < low.indexOf("BTC/USDT"));
    }

    /**
     * Returns the first MarketFragment the activity holds, or null if none has been added.
     */
    private static MarketFragment marketPage(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MarketFragment) return (MarketFragment) f;
        }
        return null;
    }

    /** A long press on a spot row adds it to the favourites; a second one removes it. */
    @Test
    public void longPressAddsAndRemovesAFavourite() throws Exception {
        MainActivity main = openMain(0);
        selectTab(main, 2);
        // The row is long-pressed on the home page's spot tab and the popup's action confirmed;
        // FavoriteHelper's cache must then hold the symbol.
        longPressAndConfirm(main, "BTC/USDT");
        assertTrue(FavoriteHelper.INSTANCE.getCache(false).contains("BTC/USDT"));
        // Tab 0 of the page bar is the favourites tab; tab 1 of its inner bar lists spot symbols
        // such as BTC/USDT, where the new favourite must show.
        selectTab(main, 0);
        selectTab(main, 1, 1);
        String shown = texts(main);
        assertTrue(shown, shown.contains("BTC/USDT"));
        // A second long press and confirm on the same row takes the symbol back out of the cache.
        longPressAndConfirm(main, "BTC/USDT");
        assertFalse(FavoriteHelper.INSTANCE.getCache(false).contains("BTC/USDT"));
    }

    /** The market page's search opens the coin search, which shows its empty view for no match. */
    @Test
    public void coinSearchWithNoMatchShowsTheEmptyView() throws Exception {
        MainActivity main = openMain(1);
        // The search field is looked up inside the pager so the market page's own field is tapped;
        // the click only records the started intent, so the search activity is built from it by
        // hand.
        main.findViewById(R.id.view_pager).findViewById(R.id.tv_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        CoinSearchActivity search = Robolectric.buildActivity(CoinSearchActivity.class, next).setup().get();
        settle(1000);
        // Text is set straight on the search bar's field; settle gives the search time to run
        // before the list is read.
        search.binding.searchBar.getEditText().setText("BTC");
        settle(500);
        assertTrue(texts(search).contains("BTC/USDT"));
        search.binding.searchBar.getEditText().setText("NOSUCHCOIN");
        settle(500);
        assertFalse(texts(search).contains("BTC/USDT"));
        View empty = search.findViewById(R.id.empty_view);
        // empty_view must exist and be shown; findViewById gives null when the layout has no such
        // view.
        assertTrue(empty != null && empty.isShown());
    }

    /**
     * A new account's home favourites show the recommended contracts, all ticked; one unticked, "add" saves
     * the rest as the account's favourites on the stand-in and the grid makes way for the list.
     */
    @Test
    public void recommendedFavouritesAreSavedForTheAccount() throws Exception {
        // A new account has no favourites, which is what makes the recommendation grid appear.
        exchange.accounts.create("recommended@test.local", "Secret123");
        MainActivity main = AccountScreens.startMainLoggedIn(exchange.url(), "recommended@test.local", "Secret123");
        FavoriteTabFragment tab = favouritesTab(main);
        // The help fragment is looked up in the child manager of favourites page 0, under the tag
        // that names the home futures favourites.
        FavoriteHelpFragment help = (FavoriteHelpFragment) page(tab, 0).getChildFragmentManager()
                .findFragmentByTag("favorite_help_fragment_FAVORITE_FUTURES_HOME");
        AccountScreens.waitFor("the recommendations", () -> help.getView() != null && help.getView().isShown());
        RecyclerView grid = help.requireView().findViewById(R.id.recycler_view);
        // Every recommended contract starts ticked; tapping the grid's second child unticks it.
        AccountScreens.tap(grid.getChildAt(1));
        View addAll = tab.requireView().findViewById(R.id.mbt_add_all);
        AccountScreens.waitFor("the add button", addAll::isShown);
        AccountScreens.tap(addAll);
        // Saving goes to the exchange under the logged-in account, so the test waits on the
        // exchange's list rather than on the screen.
        AccountScreens.waitFor("the saved favourites", () -> !exchange.favorites("recommended@test.local").isEmpty());
        // ETH-PERP was unticked; of the rest the stand-in lists BTC-PERP only.
        assertEquals(Collections.singletonList("BTC-PERP"), exchange.favorites("recommended@test.local"));
        AccountScreens.waitFor("the grid to hide", () -> !help.requireView().isShown());
        // Page 0's list adapter is read once the grid hides; its first item must be the saved
        // contract, read through getS.
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) page(tab, 0).getRecyclerView().getAdapter();
        AccountScreens.waitFor("the favourites list", () -> !list.getData().isEmpty());
        assertEquals("BTC-PERP", ((MarketDataUIEntity) list.getData().get(0)).getS());
    }

    /**
     * Favourites added by long press are the account's on the stand-in; the edit
     * screen deletes a checked one and saves the list there.
     */
    @Test
    public void editScreenDeletesAFavouriteOnTheStandIn() throws Exception {
        exchange.accounts.create("editor@test.local", "Secret123");
        MainActivity main = AccountScreens.startMainLoggedIn(exchange.url(), "editor@test.local", "Secret123");
        main.switchTab(1);
        selectTab(main, 2);
        longPressAndConfirm(main, "BTC/USDT");
        longPressAndConfirm(main, "ETH/USDT");
        // The exchange lists the newest favourite first, so ETH/USDT, added second, leads.
        assertEquals(Arrays.asList("ETH/USDT", "BTC/USDT"), exchange.favorites("editor@test.local"));
        selectTab(main, 0);
        selectTab(main, 1, 1);
        // The market page's favourites tab is its child fragment tagged "f0"; the cast assumes
        // that page is a FavoriteTabFragment.
        FavoriteTabFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MarketFragment) tab = (FavoriteTabFragment) f.getChildFragmentManager().findFragmentByTag("f0");
        }
        // tab is assigned inside the loop and so cannot be used in a lambda; this copy is
        // effectively final for the waitFor below.
        FavoriteTabFragment favourites = tab;
        View edit = favourites.requireView().findViewById(R.id.iv_edit);
        AccountScreens.waitFor("the edit button", edit::isShown);
        AccountScreens.tap(edit);
        FavoriteEditedActivity editor = AccountScreens.next(main, FavoriteEditedActivity.class);
        // The editor's rows come from the exchange, so the test waits until both favourites are
        // listed.
        AccountScreens.waitFor("the rows", () -> editor.fragment.items().size() == 2);
        RecyclerView rows = editor.fragment.binding.recyclerView;
        // Tapping the first row checks ETH/USDT; delete removes it and save sends the remaining
        // list, after which the screen finishes.
        AccountScreens.tap(rows.getChildAt(0));
        AccountScreens.tap(editor.binding.tvDelete);
        AccountScreens.tap(editor.binding.tvSave);
        AccountScreens.waitFor("the save", editor::isFinishing);
        assertEquals(Collections.singletonList("BTC/USDT"), exchange.favorites("editor@test.local"));
    }

    /** The favourites tab of the home page, once its pages are made. */
    private static FavoriteTabFragment favouritesTab(MainActivity main) {
        // A one-element array lets the lambda hand the found tab out, since a lambda cannot assign
        // a local variable.
        FavoriteTabFragment[] found = new FavoriteTabFragment[1];
        AccountScreens.waitFor("the favourites tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only an added NewHomeFragment counts; its child tagged "f0" must be the
                // favourites tab and already hold its page 0, or the wait goes on.
                if (f instanceof io.garvotix.exchange.home.ui.NewHomeFragment && f.isAdded()) {
                    Fragment tab = f.getChildFragmentManager().findFragmentByTag("f0");
                    if (tab instanceof FavoriteTabFragment && page((FavoriteTabFragment) tab, 0) != null) found[0] = (FavoriteTabFragment) tab;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static FavoriteFragment page(FavoriteTabFragment tab, int position) {
        return (FavoriteFragment) tab.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    private static void longPressAndConfirm(MainActivity main, String symbol) throws Exception {
        // Starts from the symbol's TextView on the pager's visible page and climbs parents until
        // the row cell with id marker_rl_cell, whose long press opens the menu.
        View row = findText(main.findViewById(R.id.view_pager), symbol);
        while (row.getId() != R.id.marker_rl_cell) row = (View) row.getParent();
        row.performLongClick();
        settle(500);
        // The menu is a PopupWindow, not a view of the activity, so it is taken from the
        // application shadow's latest popup; tv_action_menu is its add or remove action.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_action_menu).performClick();
        settle(800);
    }

    /** Selects a tab of the page's first shown tab bar. */
    private static void selectTab(MainActivity main, int tab) throws Exception {
        selectTab(main, 0, tab);
    }

    /** Selects a tab of the page's shown tab bar number bar (0 the page's own, 1 the one inside its tab). */
    private static void selectTab(MainActivity main, int bar, int tab) throws Exception {
        List<TabLayout> bars = new ArrayList<>();
        // Retries up to 50 times, 100 ms apart, so about 5 s, until at least bar + 1 shown tab
        // bars are found; the list is cleared each round so no bar is counted twice. If they never
        // appear, bars.get(bar) throws IndexOutOfBoundsException.
        for (int i = 0; bars.size() <= bar && i < 50; i++) {
            settle(100);
            bars.clear();
            findShownTabs(main.findViewById(R.id.view_pager), bars);
        }
        // getTabAt gives null for an index past the bar's last tab, and select then throws.
        bars.get(bar).getTabAt(tab).select();
        settle(1500);
    }

    private static void findShownTabs(View v, List<TabLayout> out) {
        // Walks parents before children, so an outer page's bar is found before the bar inside its
        // tab; whole subtrees off screen are skipped.
        if (!onScreen(v)) return;
        if (v instanceof TabLayout) out.add((TabLayout) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findShownTabs(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The texts shown on the current page, one space between them. */
    private static String texts(android.app.Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (!onScreen(v)) return;
        // Each text is followed by one space, so neighbouring TextViews read as "BTC/USDT
        // 43000.00" in view-tree order.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append(' ');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Shown and at least partly inside the window (the pager's other pages are not). */
    private static boolean onScreen(View v) {
        // isShown needs this view and all its parents visible; getGlobalVisibleRect is false when
        // the view is clipped away entirely, as pages scrolled out of a pager are.
        return v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    private static View findText(View v, String text) {
        if (!onScreen(v)) return null;
        // contentEquals compares the characters of any CharSequence, so styled text matches too.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static MainActivity openMain(int page) throws Exception {
        // startMain points the app at the exchange's URL; switchTab picks 0 for home or 1 for
        // market, and 1.5 s lets the page load.
        MainActivity main = AccountScreens.startMain(exchange.url());
        main.switchTab(page);
        settle(1500);
        return main;
    }

    static void settle(long millis) throws InterruptedException {
        // Idles the main looper and sleeps 20 ms between rounds until the real-time deadline
        // passes, so work posted from other threads while waiting is run; e.g. settle(500) idles
        // about 25 times. The do-while idles at least once even for 0.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        // A last idle runs anything posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Checks the coin search's history and favourite marking on the search activity opened from
 * MainActivity's market page, against an Exchange both tests share. openSearch taps the market
 * page's search field and waits for SearchHotFragment, the start page that holds the history
 * chips; row finds a result row by its text. The first test relies on the chosen coin being kept
 * in the app between two openings of the search, the second on the order in which a new search and
 * a favourite's answer land.
 */
package io.garvotix.exchange.market.ui.favorite.util;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.settle;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMain;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMainLoggedIn;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.type;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.market.ui.search.CoinSearchActivity;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.ui.search.SearchHotFragment;
import io.garvotix.exchange.market.ui.search.SearchResultFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** A coin chosen in the search is kept in the app's database and shown as history the next time. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SearchHistoryTest {

    static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    @Test
    public void aChosenCoinIsShownAsSearchHistoryNextTime() throws Exception {
        // Page 1 of MainActivity is the market page, whose pager holds the search field.
        MainActivity main = startMain(exchange.url());
        main.switchTab(1);
        CoinSearchActivity search = openSearch(main);
        // A hidden keyword layout means no history is stored yet; the test needs the app's
        // database to start without any.
        waitFor("no history yet", () -> hot(search).binding.keywordLayout.getVisibility() == View.GONE);

        type(search.binding.searchBar.getEditText(), "BTC");
        waitFor("the BTC/USDT result", () -> row(search.getWindow().getDecorView(), "BTC/USDT") != null);
        // Choosing a result opens its K-line screen; this choice is what the next search shows as
        // history.
        tap(row(search.getWindow().getDecorView(), "BTC/USDT"));
        assertEquals(KLineNewActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // A second search screen is opened from the same MainActivity; its start page should now
        // read the stored choice.
        CoinSearchActivity again = openSearch(main);
        waitFor("the history chips", () -> hot(again).binding.keywordChipGroup.getChildCount() == 1);
        assertEquals("BTC/USDT", ((Chip) hot(again).binding.keywordChipGroup.getChildAt(0)).getText().toString());

        // ivClear empties the history, after which the keyword layout is hidden again.
        tap(hot(again).binding.ivClear);
        waitFor("the history cleared", () -> hot(again).binding.keywordLayout.getVisibility() == View.GONE);
    }

    /** A favorite answered after the search text changed marks no row of the new results. */
    @Test
    public void aFavoriteAnsweredAfterANewSearchMarksNoNewRow() throws Exception {
        exchange.accounts.create("fav@example.com", "Secret123");
        MainActivity main = startMainLoggedIn(exchange.url(), "fav@example.com", "Secret123");
        main.switchTab(1);
        CoinSearchActivity search = openSearch(main);
        type(search.binding.searchBar.getEditText(), "BTC");
        waitFor("the BTC/USDT result", () -> row(search.getWindow().getDecorView(), "BTC/USDT") != null);
        // iv_fav_click on the row sends the favourite to the exchange for the logged-in account.
        row(search.getWindow().getDecorView(), "BTC/USDT").findViewById(R.id.iv_fav_click).performClick();
        // The new search lands before the answer: the search bar hands its text on once typing pauses.
        search.binding.searchBar.searchListener.onSearchTextChanged("ETH");
        waitFor("the favorite", () -> !exchange.favorites("fav@example.com").isEmpty());
        settle(300);
        // Each SearchResultFragment's resultList must hold no row marked as a favourite, the new
        // ETH rows included.
        for (androidx.fragment.app.Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof SearchResultFragment)) continue;
            for (MarketDataUIEntity entity : ((SearchResultFragment) f).resultList) {
                assertFalse(entity.getS(), entity.isAddFavorite());
            }
        }
    }

    private static CoinSearchActivity openSearch(MainActivity main) {
        // Tapping only records the started intent; next gives back the CoinSearchActivity that was
        // started, and the wait makes sure its start page has a view before a caller reads its
        // bindings.
        tap(main.findViewById(R.id.view_pager).findViewById(R.id.tv_search));
        CoinSearchActivity search = next(main, CoinSearchActivity.class);
        waitFor("the search start page", () -> hot(search) != null && hot(search).getView() != null);
        return search;
    }

    /**
     * Returns null until the fragment is added, which the waits above allow for.
     */
    private static SearchHotFragment hot(CoinSearchActivity search) {
        for (androidx.fragment.app.Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchHotFragment) return (SearchHotFragment) f;
        }
        return null;
    }

    /** The innermost list row showing the text, or null. */
    private static View row(View v, String text) {
        // Hidden branches are skipped; only shown views count.
        if (!v.isShown()) return null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                View found = row(child, text);
                if (found != null) return found;
                // Children are searched first, so a row of a nested RecyclerView wins over the
                // outer one; a direct child of a RecyclerView that contains the text is returned
                // as the row.
                if (v instanceof RecyclerView && contains(child, text)) return child;
            }
        }
        return null;
    }

    private static boolean contains(View v, String text) {
        // Unlike row, this checks no visibility, so text anywhere inside the row matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}

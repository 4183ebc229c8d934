/*
 * Opens the futures page, then its menu's contract details, then the product picker on that
 * screen. It picks ETH-PERP and checks that the contract terms switch to it. The work runs against
 * one Exchange server, started before the class and shut down after it. The helpers find, text and
 * row locate views: find digs a fragment out of nested managers, text finds a view by its exact
 * text, and row climbs from that view to its list row.
 */
package io.garvotix.exchange.widget.search;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.settle;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMain;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import exchange.Exchange;
import io.garvotix.exchange.balance.ui.future.FuturesContractInfoFragment;
import io.garvotix.exchange.balance.ui.transferfund.TransferFundsRecordActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.ui.futures.HomeFuturesFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.robolectric.Shadows.shadowOf;

/** The futures product picker of the contract details, opened from the futures page's menu. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FuturesProductPickerTest {

    /**
     * Shared by the class's tests; started before the first and shut down after the last.
     */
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
    public void choosingAContractShowsItsTerms() {
        MainActivity main = startMain(exchange.url());
        // Tab index 2 is expected to hold HomeFuturesFragment, which find looks up after the page
        // settles.
        main.switchTab(2);
        settle(2000);
        HomeFuturesFragment futures = find(main.getSupportFragmentManager(), HomeFuturesFragment.class);
        tap(futures.binding.ivMore);
        // The menu opens as a PopupWindow, read back through Robolectric's shadow of the
        // application.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The whole row holding the "Contract details" label is tapped, not only the label view.
        tap(row(text(menu.getContentView(), "Contract details")));
        TransferFundsRecordActivity details = next(main, TransferFundsRecordActivity.class);
        FuturesContractInfoFragment[] info = new FuturesContractInfoFragment[1];
        // The assignment inside the lambda keeps the fragment for later checks. The wait lasts
        // until the fragment exists and also has its view.
        waitFor("the contract info", () -> (info[0] = find(details.getSupportFragmentManager(), FuturesContractInfoFragment.class)) != null
                && info[0].getView() != null);
        EdFuturesSearch picker = info[0].binding.searchView;
        tap(picker.sortArrow);
        // Waits until the popup is open and its list has a view showing "ETH-PERP".
        waitFor("the picker's list", () -> picker.popupWindow.isShowing() && text(picker.resultList, "ETH-PERP") != null);
        tap(text(picker.resultList, "ETH-PERP"));
        // A contract size of "1ETH" is the sign that the ETH-PERP terms have loaded.
        waitFor("the ETH-PERP terms", () -> "1ETH".contentEquals(info[0].binding.tvContractSize.getText()));
        assertEquals("ETH-PERP Perpetual", picker.contentView.getTvContent().getText().toString());
        // The tick size shown must equal the market's tickSize string for ETH-PERP.
        assertEquals(exchange.market.symbol("ETH-PERP").str("tickSize", null), info[0].binding.tvTickSize.getText().toString());
    }

    /** The first fragment of the class anywhere under the manager. */
    private static <T> T find(FragmentManager manager, Class<T> type) {
        // Searches depth-first, testing each fragment before its child fragments. It returns null
        // when no fragment of the class exists at any depth.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private static View text(View v, String text) {
        // Matches only a TextView whose whole text equals the string, not one that merely contains
        // it.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        // Looks through children depth-first and returns the first match, or null when no view
        // matches.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = text(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row holding the view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // v is now a direct child of a RecyclerView, which is the item view of its row.
        return v;
    }
}

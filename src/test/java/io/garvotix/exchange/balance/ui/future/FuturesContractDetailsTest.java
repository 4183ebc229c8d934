/*
 * These tests drive the app under Robolectric against an in-process Exchange, reaching the
 * contract details tabs and the PnL calculator through the futures page's menu and checking what
 * each one shows. openDetails starts MainActivity on tab 2, taps the menu item "Contract details",
 * waits for the details fragment and selects a tab by index. Each test then polls with waitFor
 * until the recursive find locates the tab's fragment and its data has loaded. Each RecyclerView
 * is measured and laid out by hand at 1080x4000 so its rows exist before text and row search them.
 * The funding history test replaces the shared exchange's clock, and nothing in the class puts it
 * back.
 */
package io.garvotix.exchange.balance.ui.future;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.settle;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMain;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import exchange.Exchange;
import io.garvotix.exchange.balance.ui.transferfund.TransferFundsRecordActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.ui.futures.HomeFuturesFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/** The tabs of the contract details, opened from the futures page's menu. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FuturesContractDetailsTest {

    /**
     * One instance serves every test in the class; it is started before the first test and shut
     * down after the last.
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

    /** The collateral tab lists the assets the stand-in takes as futures collateral. */
    @Test
    public void collateralTabListsTheAcceptedAssets() {
        // Tab index 1 of the details is the collateral tab.
        FuturesContractDetailFragment details = openDetails(1);
        // The one-element array lets the waitFor lambda hand out the fragment it found, because a
        // lambda cannot assign a local variable.
        FuturesCollateralInfoFragment[] tab = new FuturesCollateralInfoFragment[1];
        // The fragment is looked up again on each poll, and the wait ends only once it exists and
        // its items have loaded.
        waitFor("the collateral list", () -> (tab[0] = find(details.getChildFragmentManager(), FuturesCollateralInfoFragment.class)) != null
                && !tab[0].items.isEmpty());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tab[0].items.size(); i++) shown.add(tab[0].items.get(i).getAsset());
        // Sorting makes the check independent of the order in which the assets arrive.
        shown.sort(String::compareTo);
        // The collaterals of the stand-in's market.json.
        assertEquals(java.util.Arrays.asList("BTC", "ETH", "USDT"), shown);
    }

    /** The real-time funding tab shows each contract's current funding rate in %. */
    @Test
    public void realTimeFundingTabShowsEachContractsRate() {
        FuturesContractDetailFragment details = openDetails(3);
        RealTimeFundingRateFragment[] tab = new RealTimeFundingRateFragment[1];
        waitFor("the funding rates", () -> (tab[0] = find(details.getChildFragmentManager(), RealTimeFundingRateFragment.class)) != null
                && !tab[0].items.isEmpty());
        RecyclerView list = tab[0].binding.recyclerView;
        // Nothing draws this list here, so without an exact measure and layout it has no size,
        // binds no rows, and text would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = row(text(list, "BTC-PERP"));
        // The expected text is derived from the exchange's own rate: 0.0001 moved two places right
        // is 0.01, set to three decimals half-up is "0.010", and "%" is appended; a missing rate
        // falls back to "0", giving "0.000%".
        String rate = new java.math.BigDecimal(exchange.market.symbol("BTC-PERP").str("fundingRate", "0")).movePointRight(2)
                .setScale(3, java.math.RoundingMode.HALF_UP).toPlainString() + "%";
        assertEquals(rate, ((TextView) row.findViewById(io.fubit.exchange.R.id.tv_rate)).getText().toString());
    }

    /** The PnL calculator's symbol picker, opened from the futures page's menu, filters by a typed keyword and sets the symbol. */
    @Test
    public void calculatorSymbolPickedByKeyword() {
        MainActivity main = startMain(exchange.url());
        // Tab 2 is the futures page, the same one openDetails uses; settle gives it time to load
        // before the menu is tapped.
        main.switchTab(2);
        settle(2000);
        tap(find(main.getSupportFragmentManager(), HomeFuturesFragment.class).binding.ivMore);
        // The menu is the last PopupWindow the app showed; row climbs from the "Calculator" label
        // to its list item, which is where the tap has to land.
        tap(row(text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Calculator")));
        io.garvotix.exchange.trading.ui.futures.calculator.FuturesCalculatorActivity calculator =
                next(main, io.garvotix.exchange.trading.ui.futures.calculator.FuturesCalculatorActivity.class);
        io.garvotix.exchange.trading.ui.futures.calculator.CalculatorRewardFragment[] reward = new io.garvotix.exchange.trading.ui.futures.calculator.CalculatorRewardFragment[1];
        waitFor("the PnL calculator", () -> (reward[0] = find(calculator.getSupportFragmentManager(),
                io.garvotix.exchange.trading.ui.futures.calculator.CalculatorRewardFragment.class)) != null && reward[0].getView() != null);
        tap(reward[0].binding.tvSymbol);
        io.garvotix.exchange.trading.ui.futures.calculator.SelectSymbolBottomDialog picker =
                (io.garvotix.exchange.trading.ui.futures.calculator.SelectSymbolBottomDialog) calculator.getSupportFragmentManager().findFragmentByTag("symbol_select");
        // The list must hold more than one contract first, so the filter below visibly narrows it.
        waitFor("the contracts", () -> picker.adapter.getData().size() > 1);
        // The test expects the lowercase keyword to leave exactly one entry, ETH-PERP.
        picker.binding.edSearch.setText("eth");
        waitFor("the filtered list", () -> picker.adapter.getData().size() == 1);
        RecyclerView list = picker.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        waitFor("the chosen symbol", () -> "ETH-PERP".contentEquals(reward[0].binding.tvSymbol.getText()));
    }

    /**
     * Once the stand-in's clock has passed a funding time, the funding history tab lists the rate settled
     * then for the contract picked in its search box.
     */
    @Test
    public void fundingHistoryTabListsTheSettledRate() {
        // This is the first funding boundary after the real time; moving the clock 1 s past it
        // means a funding has settled at that boundary.
        long settled = nextFunding(System.currentTimeMillis());
        exchange.market.setClock(() -> settled + 1000);
        FuturesContractDetailFragment details = openDetails(2);
        FundingRateHistoryFragment[] tab = new FundingRateHistoryFragment[1];
        waitFor("the funding history", () -> (tab[0] = find(details.getChildFragmentManager(), FundingRateHistoryFragment.class)) != null
                && tab[0].getView() != null);
        io.garvotix.exchange.widget.search.EdFuturesSearch picker = tab[0].binding.edSearch;
        tap(picker.sortArrow);
        // laidOut runs on every poll because the popup's results only get row views once the list
        // is laid out.
        waitFor("the picker's list", () -> picker.popupWindow != null && picker.popupWindow.isShowing() && text(laidOut(picker.resultList), "BTC-PERP Perpetual") != null);
        tap(text(picker.resultList, "BTC-PERP Perpetual"));
        // The wait is for exactly one history row for BTC-PERP.
        waitFor("the settled rate", () -> tab[0].items.size() == 1);
        RecyclerView list = tab[0].binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // market.json's BTC-PERP funding rate, 0.0001.
        assertEquals("0.010%", ((TextView) row.findViewById(io.fubit.exchange.R.id.tv_rate)).getText().toString());
    }

    /** Funding every 8 hours from 00:00 UTC, as the stand-in settles it. */
    static long nextFunding(long now) {
        long period = 8L * 60 * 60 * 1000;
        // With period 28,800,000 ms, a time of 10:00 UTC has floorMod 2 h, so the result is 08:00
        // + 8 h = 16:00. At exactly 08:00, floorMod is 0 and the result is 16:00, so the result is
        // always strictly after now. floorMod stays non-negative even for negative times.
        return now - Math.floorMod(now, period) + period;
    }

    /** The contract details from the futures page's menu, on the given tab. */
    private static FuturesContractDetailFragment openDetails(int tab) {
        MainActivity main = startMain(exchange.url());
        main.switchTab(2);
        settle(2000);
        HomeFuturesFragment futures = find(main.getSupportFragmentManager(), HomeFuturesFragment.class);
        tap(futures.binding.ivMore);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(row(text(menu.getContentView(), "Contract details")));
        TransferFundsRecordActivity screen = next(main, TransferFundsRecordActivity.class);
        FuturesContractDetailFragment[] details = new FuturesContractDetailFragment[1];
        waitFor("the contract details", () -> (details[0] = find(screen.getSupportFragmentManager(), FuturesContractDetailFragment.class)) != null
                && details[0].getView() != null);
        // After selecting the tab, settle lets the tab's child fragment attach before callers
        // search for it.
        details[0].binding.tabLayout.getTabAt(tab).select();
        settle(500);
        return details[0];
    }

    /** The first fragment of the class anywhere under the manager. */
    private static <T> T find(FragmentManager manager, Class<T> type) {
        // The search is depth-first and checks each fragment before its children, so a parent
        // match wins; it returns null when nothing matches.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private static View text(View v, String text) {
        // contentEquals compares the characters of the CharSequence whatever its type, and the
        // match must be the whole text, not a substring.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = text(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Uses the same fixed 1080x4000 size as the tests and returns the list, so it can sit inside a
     * waitFor condition.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The list row holding the view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // v is now the ancestor whose parent is the RecyclerView, i.e. the whole row rather than
        // the label inside it.
        return v;
    }
}

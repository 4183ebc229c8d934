/*
 * Walks the phone log-in form's country picker: the wallet tab opens LoginActivity, its second tab
 * shows PhoneLoginFragment, and tapping the country code opens SearchCountryActivity.
 * pickTheOnlyMatch takes only the open picker and a query; it waits for the full list, types the
 * query, waits until exactly one country is left and taps its row. The test then hands the
 * picker's result back to the log-in screen and checks the dial code shown there.
 */
package io.garvotix.exchange.account.ui.countr;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.returnResult;
import static io.garvotix.exchange.account.ui.login.AccountScreens.settle;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMain;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.type;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;

import exchange.Exchange;
import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.ui.login.LoginActivity;
import io.garvotix.exchange.account.ui.login.fragment.PhoneLoginFragment;
import io.garvotix.exchange.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The phone log-in form's country code opens the picker; a search narrows it, a tap picks. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SearchCountryTest {

    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    @Test
    public void searchACountryAndPickItForThePhoneForm() {
        MainActivity main = startMain(exchange.url());
        tap(main.binding.rbTabWallet);
        LoginActivity login = next(main, LoginActivity.class);
        // Tab 1 is the phone form; the settle lets it attach before it is looked up by its tag.
        login.binding.tabLayout.getTabAt(1).select();
        settle(300);
        PhoneLoginFragment form = (PhoneLoginFragment) login.getSupportFragmentManager().findFragmentByTag("phone");
        tap(form.binding.asdPhone.getTvCountryCode());

        SearchCountryActivity search = next(login, SearchCountryActivity.class);
        // The query jap must leave Japan alone, code JP, whose dial code +81 then shows on the
        // form.
        assertEquals("JP", pickTheOnlyMatch(search, "jap").getCode());
        returnResult(search, login);
        assertEquals("+81", form.binding.asdPhone.getTvCountryCode().getText().toString());
    }

    /** Types the query into the open search once the list is shown, waits for one match and taps it. */
    public static Country pickTheOnlyMatch(SearchCountryActivity search, String query) {
        // More than one row means the list has loaded, so the later single-row check shows that
        // the search narrowed it.
        waitFor("the country list", () -> search.adapter.getData().size() > 1);
        settle(400); // the user looks at the list before typing (the field waits for a 300 ms pause)
        type(search.binding.searchView.getEditText(), query);
        waitFor("the search to narrow the list", () -> search.adapter.getData().size() == 1);
        Country country = (Country) search.adapter.getData().get(0);
        // A RecyclerView in a test is not laid out on its own; measuring and laying it out creates
        // the view holder for position 0, without which findViewHolderForAdapterPosition returns
        // null.
        search.binding.recyclerView.measure(0, 0);
        search.binding.recyclerView.layout(0, 0, 1000, 2000);
        tap(search.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        return country;
    }
}

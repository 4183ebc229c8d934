/*
 * Checks the fee schedule screen against the tiers the server works out from traded volume. Class
 * setup creates an account, deposits 20000 USDT and places a market buy of 12000 on BTC/USDT, so
 * the spot volume is non-zero while futures have none. The test logs in, taps the fee row on the
 * drawer's account page, waits for the futures block to fill, then reads the spot values from the
 * coinMargin block and the futures values from the futures block.
 */
package io.garvotix.exchange.account.ui.mine.fee;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMainLoggedIn;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.mine.AccountFragment;
import io.garvotix.exchange.main.MainActivity;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The fee schedule shows the tiers the stand-in gives the account for its traded volume: VIP 1
 * for spot after 12,000 USDT bought, VIP 0 for futures without a trade.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FeeScheduleTest {

    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
        exchange.accounts.create("erin@example.com", "Secret123");
        exchange.deposit("erin@example.com", "USDT", "20000");
        // 12000 is the amount of the market buy; the 20000 deposit covers it.
        exchange.market.placeOrder("erin@example.com", "BTC/USDT", "Buy", "Market", null, null,
                new BigDecimal("12000"), null);
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    @Test
    public void theFeeScheduleShowsTheTiersOfTheAccountsVolume() throws Exception {
        MainActivity main = startMainLoggedIn(exchange.url(), "erin@example.com", "Secret123");
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        AccountFragment account = (AccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_account);
        tap(account.binding.tvFeeSchedule);

        FeeScheduleActivity fees = next(main, FeeScheduleActivity.class);
        // Only the futures taker rate is waited for; the spot assertions after it assume that
        // block is filled by then.
        waitFor("the futures tier", () -> "0.05%".contentEquals(fees.binding.futures.tvMajorTaker.getText()));
        // The tier is shown as an image, so it is read from the content description, "VIP 1" here
        // and "VIP 0" for futures.
        assertEquals("VIP 1", fees.binding.coinMargin.ivLevel.getContentDescription());
        assertEquals("0.09%", fees.binding.coinMargin.tvMajorMaker.getText().toString());
        assertEquals("0.18%", fees.binding.coinMargin.tvMinorMaker.getText().toString());
        // The volume needed for the next spot tier is shown with two decimals and the currency, as
        // "50000.00 USDT".
        assertEquals("50000.00 USDT", fees.binding.coinMargin.tvNextLevelVolume.getText().toString());
        assertEquals("VIP 0", fees.binding.futures.ivLevel.getContentDescription());
        assertEquals("0.02%", fees.binding.futures.tvMajorMaker.getText().toString());
    }
}

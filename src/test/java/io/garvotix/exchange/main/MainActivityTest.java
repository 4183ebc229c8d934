/*
 * Robolectric tests of the app's start-up against one in-process Exchange server, which is started
 * once for the class and shut down at the end. Before each test the app's host setting is pointed
 * at that server. open() builds a MainActivity and waits, page() finds a ViewPager page by its
 * tag, and follow() opens the intent that the last activity started as a new MainActivity. The
 * tests check that the launcher passes its extras on, that the tabs switch pages, that the wallet
 * tab without a login starts LoginActivity instead, and that each MainLauncher entry lands on its
 * page.
 */
package io.garvotix.exchange.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.login.LoginActivity;
import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.balance.ui.balance.BalanceFragment;
import io.garvotix.exchange.home.ui.NewHomeFragment;
import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.market.ui.MarketFragment;
import io.garvotix.exchange.trading.copytrading.CopyTradingFragment;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.trading.ui.HomeExchangeFragment;
import io.garvotix.exchange.trading.ui.cash.PageCashFragment;
import io.garvotix.exchange.trading.entitytype.ExchangeType;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import start.StartTheProgram;

/** The start: launcher, the five pages of MainActivity, and MainLauncher's entries. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainActivityTest {

    /**
     * This is shared by every test in the class. It exists between startExchange and stopExchange,
     * so open() may only run inside that window.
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

    @Before
    public void pointAppAtExchange() {
        // This runs before each test, so every activity built afterwards reads this server's url.
        // It must come before open(), or the activity would read a stale host.
        StartTheProgram.writeHostSetting(exchange.url());
    }

    private static MainActivity open(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume. settle(300) follows, so the
        // tests only inspect the activity after that wait.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        StartTheProgram.settle(300);
        return main.get();
    }

    private static Intent mainIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    private static Fragment page(MainActivity activity, int index) {
        // Each page is looked up by the tag "f" plus its position, so index 3 gives "f3". The
        // lookup returns null when that page has not been added, and the instanceof checks then
        // fail.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + index);
    }

    /** Follows the intent MainLauncher started from the given activity into a new MainActivity. */
    private static MainActivity follow(MainActivity from) throws Exception {
        // Robolectric hands over and removes the oldest intent that was started. If none was
        // started, next is null and the following line throws NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return open(next);
    }

    @Test
    public void launcherOpensMainActivityWithItsExtras() throws Exception {
        // The tab extra must survive the hop from the splash screen to MainActivity. Value 1
        // selects the market page.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("main_tab_pos", 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = null;
        for (int i = 0; i < 160 && next == null; i++) {
            StartTheProgram.settle(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("main_tab_pos", -1));
        assertTrue(splash.isFinishing());
        // The carried extra is what makes the new MainActivity open on page 1 rather than the
        // default page 0.
        assertEquals(1, open(next).binding.viewPager.getCurrentItem());
    }

    @Test
    public void eachTabOpensItsPageAndTheWalletAsksForLogin() throws Exception {
        // With no extras, the activity opens on page 0, the home page.
        MainActivity main = open(mainIntent());
        assertTrue(page(main, 0) instanceof NewHomeFragment);

        main.binding.rbTabMarket.performClick();
        assertEquals(1, main.binding.viewPager.getCurrentItem());
        assertTrue(page(main, 1) instanceof MarketFragment);
        main.binding.rbTabTrade.performClick();
        assertEquals(2, main.binding.viewPager.getCurrentItem());
        assertTrue(page(main, 2) instanceof HomeExchangeFragment);
        main.binding.rbTabCopyTrading.performClick();
        assertEquals(3, main.binding.viewPager.getCurrentItem());
        assertTrue(page(main, 3) instanceof CopyTradingFragment);
        // The wallet page is already present under tag "f4" before its tab is ever tapped.
        assertTrue(page(main, 4) instanceof BalanceFragment);

        // No account logs in within this class. Tapping the wallet therefore leaves the pager on
        // 3, checks the copy-trading button again and starts LoginActivity.
        main.binding.rbTabWallet.performClick();
        StartTheProgram.settle(100);
        assertEquals(3, main.binding.viewPager.getCurrentItem());
        assertEquals(R.id.rb_tab_copy_trading, main.binding.rgTab.getCheckedRadioButtonId());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.binding.rbTabHome.performClick();
        assertEquals(0, main.binding.viewPager.getCurrentItem());
    }

    @Test
    public void mainLauncherEntriesLandOnTheirPages() throws Exception {
        MainActivity main = open(mainIntent());

        // Each MainLauncher call starts a fresh MainActivity from the current one. follow() opens
        // it, so the next step starts from that new instance.
        MainLauncher.startWithTab(main, 3);
        MainActivity copy = follow(main);
        assertEquals(3, copy.binding.viewPager.getCurrentItem());

        Bundle config = new Bundle();
        // MARKET FUTURES is expected to select the market page (1) and position 1 of its inner
        // navVp pager.
        config.putSerializable("marketType", MarketType.FUTURES);
        MainLauncher.startWithConfig(copy, config);
        MainActivity market = follow(copy);
        assertEquals(1, market.binding.viewPager.getCurrentItem());
        assertEquals(1, ((MarketFragment) page(market, 1)).binding.navVp.getCurrentItem());

        // A coin bean selects the trade page (2). Its CASH type should reach HomeExchangeFragment
        // and place a PageCashFragment in fm_content.
        MainLauncher.startWithCoin(market, new CoinNameBean("BTC-USDT", TradingType.BUY, ExchangeType.CASH));
        MainActivity trade = follow(market);
        assertEquals(2, trade.binding.viewPager.getCurrentItem());
        HomeExchangeFragment exchangePage = (HomeExchangeFragment) page(trade, 2);
        assertEquals(ExchangeType.CASH, exchangePage.getExchangeType());
        assertTrue(exchangePage.getChildFragmentManager().findFragmentById(R.id.fm_content) instanceof PageCashFragment);

        // Sub-index 1 leads to the wallet. Without a login, the new activity starts LoginActivity
        // straight away.
        MainLauncher.startWithSubIndex(trade, 1);
        MainActivity wallet = follow(trade);
        assertEquals(LoginActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Tests price alerts end to end under Robolectric against one Exchange, started for the whole
 * class, which holds the alerts, the market and the pushes. Tests log an account in through
 * AccountScreens and reach the K-line screen or the alert form through the helpers klineLoggedIn
 * and form. They then type and tap, and compare the app's lists with the exchange's own alert ids.
 * Later tests check the form's limits: the frequency row per alert type, the price range, the cut
 * percentage digits and five alerts a symbol.
 */
package io.garvotix.exchange.kline.ui.dradetec;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.settle;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMainLoggedIn;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.type;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.datastate.DataResult;
import app.futures.info.CacheRegistry;
import cn.jiguang.privates.push.api.JPushPrivatesApi;
import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.kline.ui.dradetec.entity.PriceNotificationEntity;
import io.garvotix.exchange.kline.ui.dradetec.fragment.PriceNotificationCashAndMarginListFragment;
import io.garvotix.exchange.kline.ui.dradetec.type.NotificationType;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.kline.ui.klinebeta.KLineScreenTest;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** Price alerts from the K-line screen's bell, against the exchange stand-in; then the form's rules. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PriceAlertTest {

    private static final String PASSWORD = "Secret123";
    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
        // Tests use separately named accounts so that alerts created in one test do not reach
        // another test's counts and lists on the shared exchange.
        for (String name : new String[] {"create", "detail", "list", "push", "form", "five", "day", "banner"}) {
            exchange.accounts.create(name + "@example.com", PASSWORD);
        }
        // Only the push account is funded, with enough for the market buy that crosses its alert.
        exchange.deposit("push@example.com", "USDT", "1000000");
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    /** With no alert the bell opens the form; a price above the current one sets an "up to" rule. */
    @Test
    public void theBellOpensTheFormAndAPriceAboveSetsAnUpToRule() throws Exception {
        KLineNewActivity kline = klineLoggedIn("create", "BTC/USDT");
        tap(kline.addNotiButton);
        PriceNotificationActivity form = next(kline, PriceNotificationActivity.class);
        assertFalse(form.binding.confirmButton.isEnabled());
        // The typed price is the form's current price plus 10, which makes an up-to rule, listed
        // with alert type 1.
        type(form.binding.edPrice.getEdContent(), BigDecimal.valueOf(form.currentPriceValue()).add(BigDecimal.TEN).toPlainString());
        tap(form.binding.confirmButton);
        NotificationDetailActivity detail = next(form, NotificationDetailActivity.class);
        // The count comes from the exchange itself, so the rule must be stored there and not just
        // shown on the screen.
        assertEquals(1, exchange.alertIds("create@example.com", "BTC/USDT").size());
        waitFor("the rule listed", () -> detail.getRuleList().size() == 1);
        assertEquals("1", detail.getRuleList().get(0).getAlertType());
    }

    /** With alerts the bell opens the symbol's list; a row's delete removes the rule on the stand-in. */
    @Test
    public void theBellListsTheRulesAndDeleteRemovesOne() throws Exception {
        // Two alerts, at prices 1 and 100000, make the bell open the list instead of the form.
        exchange.addAlert("detail@example.com", "ETH/USDT", "1");
        exchange.addAlert("detail@example.com", "ETH/USDT", "100000");
        KLineNewActivity kline = klineLoggedIn("detail", "ETH/USDT");
        tap(kline.addNotiButton);
        NotificationDetailActivity detail = next(kline, NotificationDetailActivity.class);
        RecyclerView rows = detail.binding.recyclerView;
        waitFor("two rows", () -> rows.getChildCount() == 2);
        // Deletes the first row's rule. The wait checks the exchange first, and then the screen's
        // list must match it.
        tap(rows.getChildAt(0).findViewById(R.id.ib_delete));
        waitFor("one rule left on the stand-in", () -> exchange.alertIds("detail@example.com", "ETH/USDT").size() == 1);
        assertEquals(1, detail.getRuleList().size());
    }

    /** The detail screen's list link shows all cash alerts grouped per asset. */
    @Test
    public void theAllAlertsListGroupsTheRulesPerAsset() throws Exception {
        exchange.addAlert("list@example.com", "BTC/USDT", "1");
        exchange.addAlert("list@example.com", "ETH/USDT", "1");
        KLineNewActivity kline = klineLoggedIn("list", "BTC/USDT");
        tap(kline.addNotiButton);
        NotificationDetailActivity detail = next(kline, NotificationDetailActivity.class);
        tap(detail.binding.tvAlertList);
        PriceNotificationListActivity list = next(detail, PriceNotificationListActivity.class);
        List<String> assets = new ArrayList<>();
        // The list is rebuilt on every poll so retries do not add names twice, and only resumed
        // fragments are read so that one page's adapter is counted.
        waitFor("two asset groups", () -> {
            assets.clear();
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (f instanceof PriceNotificationCashAndMarginListFragment && f.isResumed()) {
                    for (PriceNotificationEntity e : ((PriceNotificationCashAndMarginListFragment) f).adapter.getData()) {
                        assets.add(e.getAssetName());
                    }
                }
            }
            return assets.size() == 2;
        });
        // The asset names must come in this order, with BTC/USDT before ETH/USDT.
        assertEquals(List.of("BTC/USDT", "ETH/USDT"), assets);
    }

    /** A trade crossing an alert's price brings its push; tapped, it opens the symbol's K-line screen. */
    @Test
    public void aCrossingPriceBringsThePushThatOpensTheKLine() throws Exception {
        // The alert is set at the book's best ask, so a 0.01 market buy trades at that price. The
        // push count goes from 0 to 1 straight after placeOrder with no wait, so the exchange
        // sends pushes as part of the order.
        BigDecimal ask = exchange.market.symbol("BTC/USDT").book.bestAsk();
        exchange.addAlert("push@example.com", "BTC/USDT", ask.toPlainString());
        assertTrue(exchange.pushes("push@example.com").isEmpty());
        exchange.market.placeOrder("push@example.com", "BTC/USDT", "Buy", "Market", null, new BigDecimal("0.01"), null, null);
        assertEquals(1, exchange.pushes("push@example.com").size());

        MainActivity main = startMainLoggedIn(exchange.url(), "push@example.com", PASSWORD);
        // The spot product must be cached before the push is opened, and the push is expected to
        // lead to the BTC/USDT K-line screen.
        waitFor("the spot products", () -> CacheRegistry.getProductCache().containsSymbol("BTC/USDT"));
        Bundle extras = new Bundle();
        extras.putString("payload", exchange.pushes("push@example.com").get(0));
        JPushPrivatesApi.deliverNotification(main, extras);
        JPushPrivatesApi.openNotification(main, extras);
        // The K-line screen is expected to start from whichever activity the app lists last, which
        // is not necessarily main.
        KLineNewActivity kline = next(BMApplication.getInstance().getActivities().getLast(), KLineNewActivity.class);
        assertEquals("BTC/USDT", kline.klineViewModel.symbolLiveData.getValue());
        // The payload is JSON whose payload field is itself a JSON string, and the inner title
        // names the symbol.
        assertTrue(new JSONObject(new JSONObject(extras.getString("payload")).getString("payload")).getString("title").contains("BTC/USDT"));
    }

    /** With notifications off the form shows the banner, whose button opens the system's settings. */
    @Test
    public void theBannerOpensTheNotificationSettings() throws Exception {
        KLineNewActivity kline = klineLoggedIn("banner", "ETH/USDT");
        // Notifications are turned off after the K-line screen is up but before the form opens, so
        // the form finds them off.
        shadowOf((NotificationManager) kline.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        tap(kline.addNotiButton);
        PriceNotificationActivity form = next(kline, PriceNotificationActivity.class);
        assertEquals(View.VISIBLE, form.binding.llNotificationTip.getVisibility());
        tap(form.binding.tvOpenNotification);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(form).getNextStartedActivity().getAction());
    }

    // ---- the form's rules ----

    /** A 24 h rise has no frequency row and is sent as "always". */
    @Test
    public void a24HourRiseIsSentAsAlways() throws Exception {
        PriceNotificationActivity form = form("day", "ETH/USDT");
        tap(form.binding.llNotiType);
        // The alert types are picked in a dialog fragment tagged dct on the form's own fragment
        // manager.
        tap(form.getSupportFragmentManager().findFragmentByTag("dct").requireView().findViewById(R.id.ck_noti_h24_rise_up));
        assertEquals(View.GONE, form.binding.llFrequency.getVisibility());
        // The value 5 is typed with the frequency row hidden, and the rule must come back as alert
        // type 5 with trigger rule 3.
        type(form.binding.edPrice.getEdContent(), "5");
        tap(form.binding.confirmButton);
        NotificationDetailActivity detail = next(form, NotificationDetailActivity.class);
        waitFor("the rule listed", () -> detail.getRuleList().size() == 1);
        assertEquals("5", detail.getRuleList().get(0).getAlertType());
        assertEquals(3, detail.getRuleList().get(0).getTriggerRule());
    }

    /** Over 100 times the current price is refused by the form; a price below it sets a "down to" rule. */
    @Test
    public void aPriceBelowSetsADownToRuleAndAHundredfoldIsRefused() throws Exception {
        PriceNotificationActivity form = form("form", "BTC/USDT");
        BigDecimal current = BigDecimal.valueOf(form.currentPriceValue());
        // A price 101 times the current one is past the form's limit of 100 times, so confirm
        // stays disabled; for example, at 40000 the typed value is 4040000.
        type(form.binding.edPrice.getEdContent(), current.multiply(BigDecimal.valueOf(101)).toPlainString());
        assertFalse(form.binding.confirmButton.isEnabled());
        // A price 10 below the current one makes a down-to rule, listed with alert type 2.
        type(form.binding.edPrice.getEdContent(), current.subtract(BigDecimal.TEN).toPlainString());
        tap(form.binding.confirmButton);
        NotificationDetailActivity detail = next(form, NotificationDetailActivity.class);
        assertEquals(1, exchange.alertIds("form@example.com", "BTC/USDT").size());
        waitFor("the rule listed", () -> detail.getRuleList().size() == 1);
        assertEquals("2", detail.getRuleList().get(0).getAlertType());
    }

    /** A rise % keeps 4 whole digits, a fall % 2: a larger percentage can't be typed. */
    @Test
    public void aRisePercentOutOfRangeIsCut() throws Exception {
        PriceNotificationActivity form = form("form", "BTC/USDT");
        tap(form.binding.llNotiType);
        tap(form.getSupportFragmentManager().findFragmentByTag("dct").requireView().findViewById(R.id.ck_noti_rise_up));
        assertEquals(NotificationType.RISES_UP, form.viewModel.getNotificationType().getValue());
        // Of 123456.789 the field keeps 1234.78, which is four whole digits and two decimals; the
        // other characters do not stick.
        type(form.binding.edPrice.getEdContent(), "123456.789");
        assertEquals("1234.78", form.binding.edPrice.getEdContent().getText().toString());
        tap(form.binding.llNotiType);
        tap(form.getSupportFragmentManager().findFragmentByTag("dct").requireView().findViewById(R.id.ck_noti_rise_down));
        // For a fall percentage only two whole digits stay, so 150 becomes 15.
        type(form.binding.edPrice.getEdContent(), "150");
        assertEquals("15", form.binding.edPrice.getEdContent().getText().toString());
    }

    /** A symbol holds at most five alerts: the list's add button says so, and the stand-in refuses a sixth. */
    @Test
    public void aSixthRuleIsRefused() throws Exception {
        // Five alerts, at prices 1 to 5, fill the symbol's limit before the app starts.
        for (int i = 1; i <= 5; i++) exchange.addAlert("five@example.com", "BTC/USDT", String.valueOf(i));
        MainActivity main = startMainLoggedIn(exchange.url(), "five@example.com", PASSWORD);
        // The detail screen is built directly with the symbol extra instead of being reached from
        // the bell.
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class,
                new Intent(main, NotificationDetailActivity.class).putExtra("symbol", "BTC/USDT")).setup().get();
        waitFor("five rows", () -> detail.binding.recyclerView.getAdapter().getItemCount() == 5);
        tap(detail.binding.tvAddAlert);
        assertEquals(detail.getString(R.string.app_noti_max), ShadowToast.getTextOfLatestToast());
        // The add button only shows the limit toast and starts no screen.
        assertNull(shadowOf(detail).getNextStartedActivity());

        PriceNotificationActivity form = form("five", "BTC/USDT");
        type(form.binding.edPrice.getEdContent(), BigDecimal.valueOf(form.currentPriceValue()).subtract(BigDecimal.TEN).toPlainString());
        tap(form.binding.confirmButton);
        // The form lets the sixth alert through. The refusal is the exchange's message shown as a
        // toast, and the form stays open with the count still at five.
        waitFor("the stand-in's refusal", () -> "at most 5 alerts a symbol".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, exchange.alertIds("five@example.com", "BTC/USDT").size());
        assertFalse(form.isFinishing());
    }

    /** The K-line screen of symbol, opened from the market list with the account logged in, its bell state known. */
    private static KLineNewActivity klineLoggedIn(String account, String symbol) throws Exception {
        // Opens the symbol from the market list with KLineScreenTest's helper, then waits for a
        // successful K-line data result and for the symbol's market entry before returning.
        KLineNewActivity kline = KLineScreenTest.openKLine(startMainLoggedIn(exchange.url(), account + "@example.com", PASSWORD), symbol);
        waitFor("the alert state", () -> kline.klineViewModel.klineLiveData.getValue() != null
                && ((DataResult<?>) kline.klineViewModel.klineLiveData.getValue()).isSuccess());
        waitFor("the market price", () -> MarketAllViewModel.getEntity(symbol) != null);
        return kline;
    }

    /** The create form of symbol opened straight, the account logged in and the market price known. */
    private static PriceNotificationActivity form(String account, String symbol) throws Exception {
        // Waits for the symbol's market entry because tests read the form's current price, then
        // builds the form directly with the symbol extra and settles it for 200 ms.
        MainActivity main = startMainLoggedIn(exchange.url(), account + "@example.com", PASSWORD);
        waitFor("the market price", () -> MarketAllViewModel.getEntity(symbol) != null);
        PriceNotificationActivity form = Robolectric.buildActivity(PriceNotificationActivity.class,
                new Intent(main, PriceNotificationActivity.class).putExtra("symbol", symbol)).setup().get();
        settle(200);
        return form;
    }
}

/*
 * Drives the copy-trading screens reached from MainActivity's tab 3 with Robolectric, against one
 * Exchange shared by all tests. Accounts, log-ins, trader applications, follows, transfers and
 * futures orders go through the app's own API services with blockingFirst, while deposits, trader
 * approval and market moves are done directly on the exchange. Each log-in replaces the user in
 * AccountStore, so helpers leave the last account they touched logged in and later calls and
 * screens act for it. Because the exchange keeps every account and trader across tests, each test
 * uses its own email prefix and filters lists by it.
 */
package io.garvotix.exchange.trading.copytrading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.account2.AccountStore;
import app.api.AuthReferralApi;
import app.api.CopyTradingApi;
import app.api.FuturesPositionApi;
import app.api.WalletApi;
import app.config.HostManagerHolder;
import app.display.JsonBodyUtils;
import app.network.ApiClientHolder;
import exchange.Book;
import exchange.Exchange;
import exchange.Market;
import io.garvotix.exchange.widget.BesselLineView;
import org.robolectric.util.ReflectionHelpers;
import io.fubit.exchange.R;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.copytrading.entity.TraderInfo;
import io.garvotix.exchange.trading.copytrading.helper.CpTraderSort;
import io.garvotix.exchange.trading.copytrading.helper.DialogCopyTradingHelpFragment;
import com.tencent.mmkv.MMKV;
import io.garvotix.exchange.account.ui.login.AccountScreens;
import io.garvotix.exchange.trading.copytrading.myfollow.CancelFollowBottomDialog;
import io.garvotix.exchange.trading.copytrading.myfollow.FollowerOrderCloseBottomDialog;
import io.garvotix.exchange.trading.copytrading.myfollow.FollowerOrderPositionFragment;
import io.garvotix.exchange.trading.copytrading.myfollow.HistoryFollowerOrderFragment;
import io.garvotix.exchange.trading.copytrading.myfollow.MyFollowOrderActivity;
import io.garvotix.exchange.trading.copytrading.myfollow.MyFollowTraderFragment;
import io.garvotix.exchange.trading.copytrading.myfollow.process.FollowOrderProcessActivity;
import io.garvotix.exchange.trading.copytrading.myfollow.process.ModifyFollowSettingActivity;
import io.garvotix.exchange.trading.copytrading.trader.TraderApplyActivity;
import io.garvotix.exchange.trading.copytrading.trader.TraderSearchActivity;
import io.garvotix.exchange.trading.copytrading.trader.TraderSearchFragment;
import io.garvotix.exchange.trading.copytrading.trader.TraderSettingActivity;
import io.garvotix.exchange.trading.copytrading.trader.follow.TraderFansActivity;
import io.garvotix.exchange.trading.copytrading.trader.order.MineTraderOrderActivity;
import io.garvotix.exchange.trading.copytrading.trader.order.MineTraderOrderFragment;
import io.garvotix.exchange.trading.copytrading.trader.order.TraderOrderCloseBottomDialog;
import io.garvotix.exchange.trading.copytrading.trader.profit.TraderCurrentProfitListFragment;
import io.garvotix.exchange.trading.copytrading.trader.profit.TraderProfitActivity;
import io.garvotix.exchange.trading.copytrading.trader.profit.TraderProfitHistoryFragment;
import io.garvotix.exchange.trading.copytrading.trader.profit.detail.TraderFuturesCurrentProfitListFragment;
import io.garvotix.exchange.trading.copytrading.trader.profit.detail.TraderProfitDetailActivity;
import io.garvotix.exchange.trading.copytrading.trader.profit.detail.TraderProfitDetailListFragment;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.trading.copytrading.entity.TraderInfoDetail;
import io.garvotix.exchange.trading.copytrading.trader.detail.FollowTraderSharePagerActivity;
import io.garvotix.exchange.trading.copytrading.trader.detail.TraderDetailActivity;
import io.garvotix.exchange.utils.UIUtils;
import android.net.Uri;
import io.garvotix.exchange.trading.copytrading.trader.setting.FollowerOrderSettingActivity;
import io.garvotix.exchange.trading.copytrading.trader.setting.FollowerRiskControlBottomDialog;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogModeChangeConfirm;
import io.garvotix.exchange.utils.EncryptionUtil;

import android.os.Looper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import start.StartTheProgram;

/** Copy trading and the positions order from MainActivity's copy-trading tab against the exchange stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CopyTradingTest {

    /**
     * The one password every account in this class is created with and logs in with.
     */
    private static final String PASSWORD = "Secret123";
    /**
     * Accounts, traders and follows made by one test stay on it for the rest of the class.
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

    /**
     * The host setting is read once per process (HostManagerHolder); the test process outlives each app, so
     * the holder is let go before the app starts and after it, as a new process would find it.
     */
    @Before
    public void pointAppAtExchange() {
        HostManagerHolder.instance = null;
        StartTheProgram.writeHostSetting(exchange.url());
        // With LazyApplication ON the application is made on first access, so this call comes
        // after the host is written and the app starts pointed at the exchange.
        RuntimeEnvironment.getApplication();
    }

    @After
    public void forgetHost() {
        HostManagerHolder.instance = null;
        // This test's screens go to the background, as a device's would: their timers would otherwise call the
        // stand-in with the next test's session, and a refused call logs the user out.
        for (android.app.Activity screen : new ArrayList<>(io.garvotix.exchange.core.BMApplication.getInstance().getActivities())) {
            try {
                org.robolectric.android.controller.ActivityController.of(screen).pause().stop();
            } catch (RuntimeException alreadyStopped) {
                // paused or stopped by the test
            }
        }
    }

    /** Makes the account and logs in through the app's own log-in call, keeping the user as the app does. */
    private static void logIn(String email) {
        // Creates the account only once, so the same email can log in again later in a test.
        if (exchange.accounts.account(email) == null) exchange.accounts.create(email, PASSWORD);
        HashMap<String, Object> body = new HashMap<>();
        body.put("email", email);
        // The password goes in RSA-encrypted under encryptedPwd, the form the app's log-in call
        // sends.
        body.put("encryptedPwd", EncryptionUtil.rsaEncrypt(PASSWORD));
        // blockingFirst waits for the answer; its data, the logged-in user, replaces the one in
        // AccountStore, so calls made afterwards through ApiClientHolder act for this account.
        AccountStore.instance.saveUser(ApiClientHolder.createService(AuthReferralApi.class)
                .loginByEmailOrUsername(JsonBodyUtils.createJson(body)).blockingFirst().data);
    }

    /** An account that applied through the app's call and that the exchange approved. */
    private static String trader(String email) {
        logIn(email);
        HashMap<String, Object> body = new HashMap<>();
        body.put("email", email);
        // The application is made as the logged-in account and then approved on the exchange; the
        // new trader stays logged in, which tests such as traderSettingsSaveTheSwitchesFromTheMenu
        // rely on.
        ApiClientHolder.createService(CopyTradingApi.class).applyAsTrader(JsonBodyUtils.createJson(body)).blockingFirst();
        exchange.approveTrader(email);
        // The trader id the app uses is the exchange's numeric account id, as a string.
        return String.valueOf(exchange.accounts.account(email).id);
    }

    /** The follower agrees to the terms and follows the trader with 100 USDT. */
    private static void follows(String follower, String traderId) {
        logIn(follower);
        // 1000 USDT covers the 100 USDT follow fund.
        exchange.deposit(follower, "USDT", "1000");
        CopyTradingApi api = ApiClientHolder.createService(CopyTradingApi.class);
        HashMap<String, Object> rule = new HashMap<>();
        rule.put("agreementFlag", "1");
        // agreementFlag "1" records the terms as agreed; the follow call comes after it.
        api.updateFollowerRule(JsonBodyUtils.createJson(rule)).blockingFirst();
        HashMap<String, Object> body = new HashMap<>();
        body.put("traderId", traderId);
        body.put("followFund", "100");
        body.put("followType", "percentage");
        // percentage with rate 10 copies 10 % of each trader order, e.g. 0.02 BTC becomes 0.002.
        body.put("followRate", "10");
        // Any code but 200 fails here; the follower stays logged in afterwards.
        assertEquals(200, api.followTrader(JsonBodyUtils.createJson(body)).blockingFirst().code);
    }

    private static CopyTradingFragment openTab() throws Exception {
        // main_tab_pos 3 opens MainActivity on the copy-trading tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("main_tab_pos", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        StartTheProgram.settle(1500);
        // The tab is the fragment tagged "f3", after its pager position; the cast gives null if
        // the tab was not made.
        return (CopyTradingFragment) main.getSupportFragmentManager().findFragmentByTag("f3");
    }

    private static List<String> names(CopyTradingFragment tab, String prefix) {
        List<String> out = new ArrayList<>();
        // The shared exchange holds traders from other tests, so only nicknames with this test's
        // prefix are kept, in the list's order.
        for (TraderInfo t : tab.cpAdapter.getData()) if (t.getNickName().startsWith(prefix)) out.add(t.getNickName());
        return out;
    }

    /** Taps the list row of the trader and opens the screen it started. */
    private static TraderDetailActivity openDetail(CopyTradingFragment tab, String nickName) throws Exception {
        int row = -1;
        for (int i = 0; i < tab.cpAdapter.getData().size(); i++) {
            // Keeps the last matching row; with no match row stays -1 and the holder lookup below
            // fails.
            if (tab.cpAdapter.getData().get(i).getNickName().equals(nickName)) row = i;
        }
        RecyclerView list = tab.binding.recyclerView;
        // An unattached RecyclerView binds no rows until measured and laid out; a 1080 by 20000 px
        // frame is tall enough to bind every row, so findViewHolderForAdapterPosition finds the
        // one wanted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Adapter positions count the header views first, so the row's position is the header
        // count plus its index in the data.
        list.findViewHolderForAdapterPosition(tab.cpAdapter.getHeaderLayoutCount() + row).itemView.performClick();
        Intent next = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(TraderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The click only records the intent; the detail screen is built from it and given 1.5 s to
        // load.
        TraderDetailActivity detail = Robolectric.buildActivity(TraderDetailActivity.class, next).setup().get();
        StartTheProgram.settle(1500);
        return detail;
    }

    @Test
    public void homeListsTheTradersInTheChosenSortUnderTheUserHeader() throws Exception {
        // Both accounts become traders in this order, a before b; only b gets a follower.
        trader("t21a@x.io");
        String b = trader("t21b@x.io");
        follows("f21@x.io", b);
        // A third account views the list, so the user header, not the trader header, is shown.
        logIn("v21@x.io");

        CopyTradingFragment tab = openTab();

        assertNotNull(tab.getUserHeaderBinding());
        assertNull(tab.getTraderHeaderBinding());
        // Hot: the trader with a follower first.
        assertEquals(List.of("t21b", "t21a"), names(tab, "t21"));
        for (int i = 0; i < tab.getHeaderChooseBinding().chipGroup.getChildCount(); i++) {
            View chip = tab.getHeaderChooseBinding().chipGroup.getChildAt(i);
            // Sort chips carry their CpTraderSort as tag; enum constants are single instances, so
            // == finds the rate-of-return chip.
            if (chip.getTag() == CpTraderSort.ROR) chip.performClick();
        }
        StartTheProgram.settle(1000);
        // Rate of return: no copied orders yet, so both tie and keep the order they became traders in.
        assertEquals(CpTraderSort.ROR, tab.getSortType());
        assertEquals(List.of("t21a", "t21b"), names(tab, "t21"));
    }

    @Test
    public void traderDetailShowsTheTraderFromTheList() throws Exception {
        String id = trader("t23@x.io");
        follows("f23@x.io", id);
        logIn("v23@x.io");

        // The tab is opened with v23 logged in, who follows no one, so the button offers to
        // follow.
        TraderDetailActivity detail = openDetail(openTab(), "t23");

        assertEquals(id, detail.getTraderId());
        assertEquals("t23", detail.binding.tvNickName.getText().toString());
        // tvFollowers shows one, the follower added by follows.
        assertEquals("1", detail.binding.tvFollowers.getText().toString());
        assertEquals(detail.getString(R.string.app_follow_order), detail.binding.btnFollow.getText().toString());
    }

    @Test
    public void followingTakesTheSettingsAndRefusesAFundAboveTheBalance() throws Exception {
        String id = trader("t24@x.io");
        logIn("f24@x.io");
        // 500 USDT is less than the 10000 a blank fund sends and more than the 200 set later.
        exchange.deposit("f24@x.io", "USDT", "500");
        CopyTradingFragment tab = openTab();
        TraderDetailActivity detail = openDetail(tab, "t24");
        // Must come before the terms step: on a new account the first follow tap only asks for the
        // position mode.
        switchToMultiMode(detail);

        // First the follower terms: agreeing returns to the detail page.
        detail.binding.btnFollow.performClick();
        // The terms screen is started for a result; Robolectric does not return it between these
        // screens on its own, so the OK result is handed back with receiveResult.
        Intent terms = shadowOf(detail).getNextStartedActivityForResult().intent;
        FollowerAgreementActivity agreement = Robolectric.buildActivity(FollowerAgreementActivity.class, terms).setup().get();
        agreement.binding.cbAgree.setChecked(true);
        agreement.binding.btnAgree.performClick();
        StartTheProgram.settle(1000);
        assertEquals(Activity.RESULT_OK, shadowOf(agreement).getResultCode());
        shadowOf(detail).receiveResult(terms, Activity.RESULT_OK, null);
        StartTheProgram.settle(1000);

        // With the terms agreed, the same button now opens the follow form.
        detail.binding.btnFollow.performClick();
        Intent form = shadowOf(detail).getNextStartedActivityForResult().intent;
        FollowerOrderSettingActivity settings = Robolectric.buildActivity(FollowerOrderSettingActivity.class, form).setup().get();
        StartTheProgram.settle(1000);
        // rbSell picks following at a rate of each trader order, and etRadio sets that rate to 10
        // %.
        settings.binding.ckFollowTypeButtons.binding.rbSell.performClick();
        settings.binding.etRadio.setText("10");

        // A blank fund sends 10000 USDT, more than the 500 the follower has: refused.
        settings.binding.mbtToFollow.performClick();
        StartTheProgram.settle(1000);
        assertFalse(settings.isFinishing());
        assertEquals("followFund is more than the available balance", ShadowToast.getTextOfLatestToast());
        // Nothing reached the exchange: the follower still has no follow fund there.
        assertEquals("", followFund(id));

        settings.binding.layoutRiskControl.performClick();
        StartTheProgram.settle(300);
        // The risk-control sheet is a fragment tagged "follower_risk_control" in the form's
        // manager.
        FollowerRiskControlBottomDialog risk = (FollowerRiskControlBottomDialog)
                settings.getSupportFragmentManager().findFragmentByTag("follower_risk_control");
        // 200 lies in the 20 to 10000 range and within the 500 USDT balance, so this follow is
        // taken.
        risk.binding.etFollowFund.setText("200");
        risk.binding.mbtConfirm.performClick();
        settings.binding.mbtToFollow.performClick();
        StartTheProgram.settle(1000);

        assertTrue(settings.isFinishing());
        assertEquals("200", followFund(id));
        // The home list marks the trader as followed.
        for (TraderInfo t : tab.cpAdapter.getData()) if (t.getAccountId().equals(id)) assertEquals(1, t.getFollowStatus());
    }

    /**
     * Copying needs the multi-position mode: while the account's contracts are in another mode, the first tap on
     * follow asks to switch, and confirming switches it on the exchange.
     */
    private static void switchToMultiMode(TraderDetailActivity detail) throws Exception {
        // Precondition: the account's contracts are not yet in multi-position mode, or no "conf"
        // dialog is shown and the lookup below throws NullPointerException.
        detail.binding.btnFollow.performClick();
        StartTheProgram.settle(300);
        ((DialogModeChangeConfirm) detail.getSupportFragmentManager().findFragmentByTag("conf")).binding.btnConfirm.performClick();
        StartTheProgram.settle(1000);
    }

    /** The fund the logged-in follower set aside for the trader, as the exchange answers it ("" while not following). */
    private static String followFund(String traderId) {
        // Answers for the account currently in AccountStore, so a caller logs in as the follower
        // first.
        return ApiClientHolder.createService(CopyTradingApi.class).getFollowInfo(traderId).blockingFirst().data.getFollowFund();
    }

    @Test
    public void cancellingAFollowFromMyTradersStopsIt() throws Exception {
        String id = trader("t25@x.io");
        follows("f25@x.io", id);
        // follows leaves f25 logged in, so the tab is opened as the follower.
        CopyTradingFragment tab = openTab();

        // The user header's following card opens "my follows" on the traders followed.
        tab.getUserHeaderBinding().userFollowingCard.performClick();
        Intent next = shadowOf(tab.requireActivity()).getNextStartedActivity();
        MyFollowOrderActivity mine = Robolectric.buildActivity(MyFollowOrderActivity.class, next).setup().get();
        StartTheProgram.settle(1500);
        MyFollowTraderFragment traders = null;
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFollowTraderFragment) traders = (MyFollowTraderFragment) f;
        }
        assertEquals(1, traders.adapter.getData().size());
        RecyclerView list = traders.binding.recyclerView;
        // Measured and laid out so the first row binds; it sits right after the header views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(traders.adapter.getHeaderLayoutCount())
                .itemView.findViewById(R.id.mbt_cancel_follow).performClick();
        StartTheProgram.settle(300);
        // The confirm sheet is a child of the traders fragment, tagged "cancel_follow_dialog"; its
        // primary button cancels the follow.
        CancelFollowBottomDialog dialog = (CancelFollowBottomDialog)
                traders.getChildFragmentManager().findFragmentByTag("cancel_follow_dialog");
        dialog.binding.primaryButton.performClick();
        StartTheProgram.settle(1000);

        assertEquals("", followFund(id));
        // Both the exchange and the list drop the follow.
        assertTrue(traders.adapter.getData().isEmpty());
    }

    @Test
    public void applyingAsTraderFromTheMenuAndBeingApprovedGivesTheTraderHeader() throws Exception {
        logIn("t29@x.io");
        CopyTradingFragment tab = openTab();

        tab.getUserHeaderBinding().ivMenu.performClick();
        // The popup menu's item is triggered by id instead of by touch, which opens the apply
        // screen.
        tab.getPopupMenu().getMenu().performIdentifierAction(R.id.cp_menu_apply_trader, 0);
        Intent next = shadowOf(tab.requireActivity()).getNextStartedActivity();
        TraderApplyActivity apply = Robolectric.buildActivity(TraderApplyActivity.class, next).setup().get();
        StartTheProgram.settle(1000);
        // Entering the email enables submit; after a successful submit the tips show and submit is
        // disabled, so it cannot be sent twice.
        apply.binding.email.setText("t29@x.io");
        assertTrue(apply.binding.btnSubmit.isEnabled());
        apply.binding.btnSubmit.performClick();
        StartTheProgram.settle(1000);
        assertEquals(View.VISIBLE, apply.binding.tvSuccessTips.getVisibility());
        assertFalse(apply.binding.btnSubmit.isEnabled());

        // Approval is done on the exchange; a freshly opened tab then reads the account as a
        // trader.
        exchange.approveTrader("t29@x.io");
        CopyTradingFragment again = openTab();
        assertNotNull(again.getTraderHeaderBinding());
        // Nicknames in these tests are the email's part before @, t29 here.
        assertEquals("t29", again.getTraderHeaderBinding().tvNickName.getText().toString());
        assertTrue(names(again, "t29").contains("t29"));
    }

    /** The follow form's own rules: each bad entry is refused on the screen and nothing reaches the exchange. */
    @Test
    public void followFormRules() throws Exception {
        String id = trader("t24r@x.io");
        logIn("f24r@x.io");
        // The terms are agreed through the API up front, so the first follow tap after the mode
        // switch opens the form directly.
        HashMap<String, Object> rule = new HashMap<>();
        rule.put("agreementFlag", "1");
        ApiClientHolder.createService(CopyTradingApi.class).updateFollowerRule(JsonBodyUtils.createJson(rule)).blockingFirst();
        TraderDetailActivity detail = openDetail(openTab(), "t24r");
        switchToMultiMode(detail);
        detail.binding.btnFollow.performClick();
        Intent form = shadowOf(detail).getNextStartedActivityForResult().intent;
        FollowerOrderSettingActivity settings = Robolectric.buildActivity(FollowerOrderSettingActivity.class, form).setup().get();
        StartTheProgram.settle(1000);

        // A fixed amount per order: required, 20 to 5000, and within the free futures margin (none here).
        settings.binding.ckFollowTypeButtons.binding.rbBuy.performClick();
        // Each check sets the fixed amount, taps follow and compares the latest toast: blank, then
        // 19 below the minimum of 20, then 100, which is in range but above the free futures
        // margin, as this follower deposited nothing.
        assertRefused(settings, "", R.string.app_follower_input_contracts_tip);
        assertRefused(settings, "19", R.string.app_follower_contracts_range_tips);
        assertRefused(settings, "100", R.string.app_follower_avaliable_balance_not_enough);
        // A rate of the trader's order: 0.01 to 100 %.
        settings.binding.ckFollowTypeButtons.binding.rbSell.performClick();
        // 101 is just over the 100 % ceiling.
        settings.binding.etRadio.setText("101");
        settings.binding.mbtToFollow.performClick();
        assertEquals(settings.getString(R.string.app_follower_rate_range_tips), ShadowToast.getTextOfLatestToast());

        // The risk-control sheet: take profit 10 to 400 %, fund 20 to 10000 USDT.
        settings.binding.layoutRiskControl.performClick();
        StartTheProgram.settle(300);
        FollowerRiskControlBottomDialog risk = (FollowerRiskControlBottomDialog)
                settings.getSupportFragmentManager().findFragmentByTag("follower_risk_control");
        // 5 is under the 10 % floor for take profit.
        risk.binding.etTakeProfit.setText("5");
        risk.binding.mbtConfirm.performClick();
        assertEquals(settings.getString(R.string.app_follower_take_profit_stop_loss_range_tips), ShadowToast.getTextOfLatestToast());
        // Take profit is cleared so the next toast comes from the fund check, where 10 is under
        // 20.
        risk.binding.etTakeProfit.setText("");
        risk.binding.etFollowFund.setText("10");
        risk.binding.mbtConfirm.performClick();
        assertEquals(settings.getString(R.string.app_follower_follow_fund_warn) + " 20-10000USDT", ShadowToast.getTextOfLatestToast());
        StartTheProgram.settle(500);

        // Every refusal kept the form open and no follow reached the exchange.
        assertFalse(settings.isFinishing());
        assertEquals("", followFund(id));
    }

    /**
     * Only the latest toast is compared, so each call depends on the follow tap raising a toast
     * with the expected string.
     */
    private static void assertRefused(FollowerOrderSettingActivity settings, String amount, int message) {
        settings.binding.etFixedAmount.setText(amount);
        settings.binding.mbtToFollow.performClick();
        assertEquals(settings.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /** The logged-in trader moves USDT to its futures account and buys BTC-PERP at market through the app's calls. */
    private static void traderBuys(String email, String qty) {
        // The account must be logged in: the transfer and the order use its account group from
        // AccountStore.
        exchange.deposit(email, "USDT", "5000");
        HashMap<String, Object> transfer = new HashMap<>();
        transfer.put("asset", "USDT");
        transfer.put("amount", "5000");
        // depositToFutures moves the 5000 USDT just deposited into the futures account, which pays
        // the order's margin.
        ApiClientHolder.createService(WalletApi.class)
                .depositToFutures(AccountStore.getAccountGroupId(), JsonBodyUtils.createJson(transfer)).blockingFirst();
        HashMap<String, Object> order = new HashMap<>();
        order.put("symbol", "BTC-PERP");
        order.put("side", "buy");
        order.put("orderType", "market");
        order.put("orderQty", qty);
        // A market buy of qty BTC-PERP opens a long; the trader's order is what followers copy.
        ApiClientHolder.createService(FuturesPositionApi.class)
                .placeFuturesOrder(AccountStore.getAccountGroupId(), JsonBodyUtils.createJson(order)).blockingFirst();
    }

    /**
     * A trader's row in the list draws the profit rates of its last 7 days, which the stand-in works out
     * from the positions the trader closed (here one, two days ago, at the spread's loss).
     */
    @Test
    public void aTradersRowDrawsItsDailyProfitRates() throws Exception {
        trader("t19@x.io");
        long now = System.currentTimeMillis();
        // The exchange clock is set two days back so the buy and the close are stamped then;
        // finally restores it even on failure, so later tests don't run on the shifted time.
        exchange.market.setClock(() -> now - 2 * Market.DAY);
        try {
            traderBuys("t19@x.io", "0.01");
            HashMap<String, Object> close = new HashMap<>();
            close.put("symbol", "BTC-PERP");
            close.put("side", "buy");
            // closeAllPositions closes the long just opened on the other side of the spread, so
            // the position ends at a loss.
            ApiClientHolder.createService(FuturesPositionApi.class)
                    .closeAllPositions(AccountStore.getAccountGroupId(), JsonBodyUtils.createJson(close)).blockingFirst();
        } finally {
            exchange.market.setClock(System::currentTimeMillis);
        }
        List<Book.Order> orders = exchange.market.orderHistory("t19@x.io", "BTC-PERP");
        // The history may list the buy or the sell first, so each average price is picked by
        // isBuy.
        BigDecimal bought = orders.get(0).isBuy() ? orders.get(0).averagePrice(8) : orders.get(1).averagePrice(8);
        BigDecimal sold = orders.get(0).isBuy() ? orders.get(1).averagePrice(8) : orders.get(0).averagePrice(8);
        // Margin is the bought value divided by ten, rounded up at 8 decimals; e.g. 43010 × 0.01 /
        // 10 = 43.01.
        BigDecimal margin = bought.multiply(new BigDecimal("0.01")).divide(BigDecimal.TEN, 8, RoundingMode.UP);
        // The rate is the close's profit over that margin, 4 decimals half up: sold 42990 against
        // bought 43010 gives -20 × 0.01 / 43.01 = -0.00465, so -0.0047.
        float rate = Float.parseFloat(sold.subtract(bought).multiply(new BigDecimal("0.01")).divide(margin, 4, RoundingMode.HALF_UP).toPlainString());
        assertTrue(rate < 0);
        // Seven days, oldest first with today last, so the close two days ago lands at index 4.
        List<Float> rates = List.of(0f, 0f, 0f, 0f, rate, 0f, 0f);

        CopyTradingFragment tab = openTab();
        int row = -1;
        for (int i = 0; i < tab.cpAdapter.getData().size(); i++) {
            if (tab.cpAdapter.getData().get(i).getNickName().equals("t19")) row = i;
        }
        assertEquals(rates, tab.cpAdapter.getData().get(row).getHistProfitRates());
        RecyclerView list = tab.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        BesselLineView line = list.findViewHolderForAdapterPosition(tab.cpAdapter.getHeaderLayoutCount() + row)
                .itemView.findViewById(R.id.baselineview);
        // The rows draw one after another, 100 ms apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // mDataPointAxisY is read by reflection: the line view keeps there the y of each point it
        // draws.
        float[] y = ReflectionHelpers.getField(line, "mDataPointAxisY");
        assertEquals(7, y.length);
        // The best day at the top (2 px in), the worst at the bottom.
        for (int i = 0; i < 7; i++) assertEquals(2 + (line.getHeight() - 2) * (0 - rates.get(i)) / (0 - rate), y[i], 0.01);
    }

    @Test
    public void aTradersOrderIsCopiedToMyFollowsAndClosesThere() throws Exception {
        String id = trader("t26@x.io");
        follows("f26@x.io", id);
        // The trader logs back in to place the order the follow copies, then the follower logs in
        // to see the copy.
        logIn("t26@x.io");
        traderBuys("t26@x.io", "0.02");
        logIn("f26@x.io");
        CopyTradingFragment tab = openTab();

        // The summary card opens "my follows" on the copied positions: 10 % of the trader's 0.02.
        tab.getUserHeaderBinding().userCard.performClick();
        MyFollowOrderActivity mine = Robolectric.buildActivity(MyFollowOrderActivity.class,
                shadowOf(tab.requireActivity()).getNextStartedActivity()).setup().get();
        FollowerOrderPositionFragment positions = null;
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof FollowerOrderPositionFragment) positions = (FollowerOrderPositionFragment) f;
        }
        FollowerOrderPositionFragment page = positions;
        // The copy is made by the exchange after the trader's order, so each round reloads the
        // positions and waits 0.5 s until one is listed.
        AccountScreens.waitFor("the copied position", () -> {
            page.loadOrderPositions();
            AccountScreens.settle(500);
            return !page.adapter.getData().isEmpty();
        });
        // compareTo ignores scale, so "0.0020" and "0.002" both count as 10 % of 0.02.
        assertEquals(0, new BigDecimal("0.002").compareTo(new BigDecimal(page.adapter.getData().get(0).getPosition())));
        assertEquals(id, page.adapter.getData().get(0).getTraderId());
        assertEquals("LONG", page.adapter.getData().get(0).getSide());

        RecyclerView list = page.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(page.adapter.getHeaderLayoutCount())
                .itemView.findViewById(R.id.mbt_close_position).performClick();
        StartTheProgram.settle(300);
        FollowerOrderCloseBottomDialog close = (FollowerOrderCloseBottomDialog)
                page.getChildFragmentManager().findFragmentByTag("follow_close_position");
        java.util.List<String> messages = new java.util.ArrayList<>();
        // The dialog's callback is swapped for a list that gathers any failure message it reports.
        close.baseDialogCallback = messages::add;
        close.binding.mbtClosePosition.performClick();
        StartTheProgram.settle(1000);
        // The close succeeded: the dialog reports no failure.
        assertTrue(messages.toString(), messages.isEmpty());
        // The page is reloaded so it reads the exchange after the close.
        page.loadOrderPositions();
        StartTheProgram.settle(1000);

        assertTrue(page.adapter.getData().isEmpty());
        // The closed copy moves to the history tab.
        mine.binding.viewPager.setCurrentItem(2, false);
        StartTheProgram.settle(1000);
        HistoryFollowerOrderFragment history = null;
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof HistoryFollowerOrderFragment) history = (HistoryFollowerOrderFragment) f;
        }
        assertEquals(1, history.getAdapter().getData().size());
        assertEquals(id, history.getAdapter().getData().get(0).getTraderId());
        // The history's position is a double, so it is compared within 1e-9.
        assertEquals(0.002, history.getAdapter().getData().get(0).getPosition(), 1e-9);
    }

    @Test
    public void searchingTradersByNameFromTheListHeader() throws Exception {
        trader("t31alpha@x.io");
        trader("t31beta@x.io");
        logIn("v31@x.io");
        CopyTradingFragment tab = openTab();

        tab.getHeaderChooseBinding().ivSearch.performClick();
        TraderSearchActivity search = Robolectric.buildActivity(TraderSearchActivity.class,
                shadowOf(tab.requireActivity()).getNextStartedActivity()).setup().get();
        StartTheProgram.settle(1000);
        // The results fragment sits in the container; before any text it lists every trader, at
        // least the two made here.
        TraderSearchFragment results = (TraderSearchFragment) search.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(results.adapter().getData().size() >= 2);
        search.binding.editText.setText("t31be");
        // Advances the main looper's clock by 400 ms so work the text change posted with a delay
        // runs, then settle lets the filtered answer arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        StartTheProgram.settle(1000);

        // Only t31beta starts with t31be.
        assertEquals(1, results.adapter().getData().size());
        assertEquals("t31beta", results.adapter().getData().get(0).getNickName());
    }

    @Test
    public void traderSettingsSaveTheSwitchesFromTheMenu() throws Exception {
        // trader leaves t30 logged in, so the tab shows the trader header with its menu.
        trader("t30@x.io");
        CopyTradingFragment tab = openTab();

        tab.getTraderHeaderBinding().ivMenu.performClick();
        tab.getPopupMenu().getMenu().performIdentifierAction(R.id.cp_menu_trader_config, 0);
        TraderSettingActivity settings = Robolectric.buildActivity(TraderSettingActivity.class,
                shadowOf(tab.requireActivity()).getNextStartedActivity()).setup().get();
        StartTheProgram.settle(1000);
        // A new trader starts with pswitch off and balanceSwitch on; both are flipped before
        // saving.
        assertFalse(settings.binding.pswitch.isChecked());
        assertTrue(settings.binding.balanceSwitch.isChecked());
        settings.binding.pswitch.setChecked(true);
        settings.binding.balanceSwitch.setChecked(false);
        settings.binding.btnSave.performClick();
        StartTheProgram.settle(1000);

        assertTrue(settings.isFinishing());
        // Read back through the app's trader-info call, the exchange holds 1 for the switched-on
        // and 0 for the switched-off setting.
        TraderInfoDetail saved = ApiClientHolder.createService(CopyTradingApi.class).getTraderInfo(null).blockingFirst().data;
        assertEquals(1, saved.getPswitch());
        assertEquals(0, saved.getBalanceSwitch());
    }

    @Test
    public void fansListTheFollowersAndOneIsRemoved() throws Exception {
        String id = trader("t34@x.io");
        follows("f34a@x.io", id);
        follows("f34b@x.io", id);
        // The trader logs in last, as follows left the second follower logged in.
        logIn("t34@x.io");
        CopyTradingFragment tab = openTab();

        // followText on the trader header opens the followers list.
        tab.getTraderHeaderBinding().buttons.followText.performClick();
        TraderFansActivity fans = Robolectric.buildActivity(TraderFansActivity.class,
                shadowOf(tab.requireActivity()).getNextStartedActivity()).setup().get();
        StartTheProgram.settle(1000);
        assertEquals(2, fans.getAdapter().getData().size());
        RecyclerView list = fans.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // A long press on the first row, f34a, asks for its removal in the "delete_fans" dialog,
        // whose OK confirms.
        list.findViewHolderForAdapterPosition(fans.getAdapter().getHeaderLayoutCount()).itemView.performLongClick();
        StartTheProgram.settle(300);
        ((SampleDialogFragment) fans.getSupportFragmentManager().findFragmentByTag("delete_fans")).binding.dTvOk.performClick();
        StartTheProgram.settle(1000);

        assertEquals(1, fans.getAdapter().getData().size());
        assertEquals("f34b", fans.getAdapter().getData().get(0).getNickName());
        logIn("f34a@x.io");
        // Logged in as f34a, the exchange answers no follow fund: the removal ended the follow.
        assertEquals("", followFund(id));
    }

    @Test
    public void theTradersOwnPositionIsListedAndCloses() throws Exception {
        // trader and traderBuys leave t32 logged in with an open 0.01 BTC-PERP long.
        trader("t32@x.io");
        traderBuys("t32@x.io", "0.01");
        CopyTradingFragment tab = openTab();

        tab.getTraderHeaderBinding().buttons.positionText.performClick();
        MineTraderOrderActivity mine = Robolectric.buildActivity(MineTraderOrderActivity.class,
                shadowOf(tab.requireActivity()).getNextStartedActivity()).setup().get();
        StartTheProgram.settle(1500);
        MineTraderOrderFragment positions = null;
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineTraderOrderFragment) positions = (MineTraderOrderFragment) f;
        }
        assertEquals(1, positions.getPositionAdapter().getData().size());
        assertEquals("BTC-PERP", positions.getPositionAdapter().getData().get(0).getSymbol());
        assertEquals(0, new BigDecimal("0.01").compareTo(new BigDecimal(positions.getPositionAdapter().getData().get(0).getPosition())));

        RecyclerView list = positions.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(positions.getPositionAdapter().getHeaderLayoutCount())
                .itemView.findViewById(R.id.mbt_close).performClick();
        StartTheProgram.settle(300);
        ((TraderOrderCloseBottomDialog) positions.getChildFragmentManager().findFragmentByTag("close")).binding.mbtClosePosition.performClick();
        StartTheProgram.settle(1000);
        // The position list is fetched again after the close, so it shows what the exchange now
        // holds.
        positions.requestData(true);
        StartTheProgram.settle(1000);

        assertTrue(positions.getPositionAdapter().getData().isEmpty());
    }

    @Test
    public void modifyingTheFollowRuleFromTheFollowProcessCopiesTheNextOrderAtTheNewRate() throws Exception {
        String id = trader("t28@x.io");
        follows("f28@x.io", id);
        CopyTradingFragment tab = openTab();

        tab.getUserHeaderBinding().userFollowingCard.performClick();
        MyFollowOrderActivity mine = Robolectric.buildActivity(MyFollowOrderActivity.class,
                shadowOf(tab.requireActivity()).getNextStartedActivity()).setup().get();
        StartTheProgram.settle(1500);
        MyFollowTraderFragment traders = null;
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFollowTraderFragment) traders = (MyFollowTraderFragment) f;
        }
        RecyclerView list = traders.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(traders.adapter.getHeaderLayoutCount())
                .itemView.findViewById(R.id.mbt_follow_process).performClick();
        FollowOrderProcessActivity process = Robolectric.buildActivity(FollowOrderProcessActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        StartTheProgram.settle(1000);
        // mbtStopCopy on the process screen starts the settings editor for a result.
        process.binding.mbtStopCopy.performClick();
        Intent edit = shadowOf(process).getNextStartedActivityForResult().intent;
        ModifyFollowSettingActivity modify = Robolectric.buildActivity(ModifyFollowSettingActivity.class, edit).setup().get();
        StartTheProgram.settle(1000);
        // The editor shows the 10 % rate set in follows.
        assertEquals("10", modify.binding.etFollowRate.getText().toString());
        modify.binding.etFollowRate.setText("20");
        modify.binding.mbtSubmit.performClick();
        StartTheProgram.settle(1000);
        assertTrue(modify.isFinishing());
        // The editor's result intent is delivered to the process screen by hand, which then shows
        // the new 20 % limit.
        shadowOf(process).receiveResult(edit, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        StartTheProgram.settle(300);
        assertTrue(process.binding.tvFollowLimit.getText().toString().contains("20%"));

        // The trader's next order is copied at 20 %.
        logIn("t28@x.io");
        traderBuys("t28@x.io", "0.01");
        logIn("f28@x.io");
        CopyTradingApi api = ApiClientHolder.createService(CopyTradingApi.class);
        AccountScreens.waitFor("the copied position", () -> !api.getFollowerPositions(AccountStore.getAccountGroupId()).blockingFirst().data.isEmpty());
        // 0.01 at 20 % is 0.002, compared with compareTo so scale doesn't matter.
        assertEquals(0, new BigDecimal("0.002").compareTo(new BigDecimal(
                api.getFollowerPositions(AccountStore.getAccountGroupId()).blockingFirst().data.get(0).getPosition())));
    }

    @Test
    public void sharingATraderCardFromTheDetailPage() throws Exception {
        trader("t35@x.io");
        logIn("v35@x.io");
        TraderDetailActivity detail = openDetail(openTab(), "t35");

        detail.binding.ivShare.performClick();
        FollowTraderSharePagerActivity share = Robolectric.buildActivity(FollowTraderSharePagerActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The first share option is enabled only once the invite code has loaded, so each round
        // settles 100 ms and checks it.
        AccountScreens.waitFor("the invite code", () -> {
            AccountScreens.settle(100);
            return share.binding.layoutWechat.isEnabled();
        });
        assertEquals("t35", share.binding.tvFollowingName.getText().toString());
        // The permissions UIUtils lists are granted up front, so the share click goes on to write
        // the poster.
        shadowOf(share.getApplication()).grantPermissions(UIUtils.INSTANCE.getSDPermission());
        share.binding.layoutWechat.performClick();
        StartTheProgram.settle(500);

        // The share opens a chooser around an inner intent that carries the poster as its stream,
        // a .jpg file.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri poster = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(poster.getPath().endsWith(".jpg"));
        // tvCancle closes the share screen.
        share.binding.tvCancle.performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void aFollowersProfitOnACopiedPositionIsSharedWithTheTrader() throws Exception {
        String id = trader("t33@x.io");
        follows("f33@x.io", id);
        logIn("t33@x.io");
        traderBuys("t33@x.io", "0.02");
        logIn("f33@x.io");
        CopyTradingApi api = ApiClientHolder.createService(CopyTradingApi.class);
        // The copy appears only after the exchange copies the trader's order, so the follower's
        // positions are polled.
        AccountScreens.waitFor("the copied position", () -> !api.getFollowerPositions(AccountStore.getAccountGroupId()).blockingFirst().data.isEmpty());
        BigDecimal entry = new BigDecimal(api.getFollowerPositions(AccountStore.getAccountGroupId()).blockingFirst().data.get(0).getAvgOpenPx());
        // The price rises: a buyer takes the asks into the next level and bids there; the follower closes at that bid.
        exchange.market.placeOrder("mover33", "BTC-PERP", "Buy", "Market", null, BigDecimal.ONE, null, null);
        // high is read after the market buy; the limit bid of 2 at that price is deep enough for
        // the follower's 0.002 close to fill there.
        BigDecimal high = exchange.market.lastPrice("BTC-PERP");
        exchange.market.placeOrder("mover33", "BTC-PERP", "Buy", "Limit", high, new BigDecimal("2"), null, null);
        HashMap<String, Object> close = new HashMap<>();
        close.put("symbol", "BTC-PERP");
        ApiClientHolder.createService(FuturesPositionApi.class)
                .closeAllPositions(AccountStore.getAccountGroupId(), JsonBodyUtils.createJson(close)).blockingFirst();
        // 10 % of the follower's profit on 0.002 BTC.
        String share = high.subtract(entry).multiply(new BigDecimal("0.0002")).setScale(4, RoundingMode.HALF_UP).toPlainString();
        // The test needs a gain; the share is 0.0002 × (high − entry), 10 % of the profit on 0.002
        // BTC, e.g. entry 43010 and high 43050 give 40 × 0.0002 = "0.0080".
        assertTrue(high.compareTo(entry) > 0);

        logIn("t33@x.io");
        CopyTradingFragment tab = openTab();
        tab.getTraderHeaderBinding().buttons.profitText.performClick();
        TraderProfitActivity profit = Robolectric.buildActivity(TraderProfitActivity.class,
                shadowOf(tab.requireActivity()).getNextStartedActivity()).setup().get();
        StartTheProgram.settle(1500);
        // Both totals equal the one share, shown as the same 4-decimal text.
        assertEquals(share, profit.binding.tvTotalProfit.getText().toString());
        assertEquals(share, profit.binding.tvPreProfit.getText().toString());
        TraderCurrentProfitListFragment current = fragment(profit, TraderCurrentProfitListFragment.class);
        assertEquals(1, current.getAdapter().getData().size());
        assertEquals("f33", current.getAdapter().getData().get(0).getNickName());

        // The detail: the shares due on the next payout day.
        profit.binding.tvProfitDetail.performClick();
        TraderProfitDetailActivity due = Robolectric.buildActivity(TraderProfitDetailActivity.class,
                shadowOf(profit).getNextStartedActivity()).setup().get();
        StartTheProgram.settle(1000);
        // One share is due, the one from this close.
        assertEquals(1, ((TraderFuturesCurrentProfitListFragment) due.getSupportFragmentManager().findFragmentById(R.id.container)).getAdapter().getData().size());

        // The history by day: today's share; the day opens its detail.
        profit.binding.viewPager.setCurrentItem(1, false);
        StartTheProgram.settle(1000);
        TraderProfitHistoryFragment history = fragment(profit, TraderProfitHistoryFragment.class);
        assertEquals(1, history.getAdapter().getData().size());
        // The history is keyed by ISO date, so today's date as LocalDate prints it is expected.
        assertEquals(LocalDate.now().toString(), history.getAdapter().getData().get(0).getDate());
        RecyclerView list = history.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(history.getAdapter().getHeaderLayoutCount()).itemView.performClick();
        TraderProfitDetailActivity detail = Robolectric.buildActivity(TraderProfitDetailActivity.class,
                shadowOf(profit).getNextStartedActivity()).setup().get();
        StartTheProgram.settle(1000);
        TraderProfitDetailListFragment day = (TraderProfitDetailListFragment) detail.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(1, day.getAdapter().getData().size());
        // getProfit gives a number; its String form is turned into a BigDecimal at 4 decimals half
        // up so it compares with share's text.
        assertEquals(share, new BigDecimal(String.valueOf(day.getAdapter().getData().get(0).getProfit())).setScale(4, RoundingMode.HALF_UP).toPlainString());
    }

    /**
     * Returns the first fragment of that class in the activity's manager, or null.
     */
    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> kind) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (kind.isInstance(f)) return kind.cast(f);
        return null;
    }

    @Test
    public void theIntroHelpShowsOnTheFirstVisitOnlyAndPagesThrough() throws Exception {
        logIn("v22@x.io");
        // Clearing has_Cp_Help makes the tab treat this as the first visit and show the help
        // dialog tagged "f-help".
        MMKV.defaultMMKV().remove("has_Cp_Help");
        CopyTradingFragment tab = openTab();

        DialogCopyTradingHelpFragment help = (DialogCopyTradingHelpFragment) tab.getChildFragmentManager().findFragmentByTag("f-help");
        assertEquals(tab.getString(R.string.copy_trading_help_skip), help.binding.mbtSkip.getText().toString());
        help.binding.mbtNext.performClick();
        StartTheProgram.settle(300);
        // On the second page the skip button turns into a previous button.
        assertEquals(tab.getString(R.string.copy_trading_help_previous), help.binding.mbtSkip.getText().toString());
        help.binding.mbtNext.performClick();
        StartTheProgram.settle(300);
        // On the third and last page the next button reads as the success text; tapping it closes
        // the help.
        assertEquals(tab.getString(R.string.copy_trading_help_success), help.binding.mbtNext.getText().toString());
        help.binding.mbtNext.performClick();
        StartTheProgram.settle(500);

        assertNull(tab.getChildFragmentManager().findFragmentByTag("f-help"));
        // The flag is stored as true, so a tab opened afterwards shows no help.
        assertTrue(MMKV.defaultMMKV().decodeBool("has_Cp_Help"));
        assertNull(openTab().getChildFragmentManager().findFragmentByTag("f-help"));
    }

    /** The trader's positions are listed newest first (TraderOrderTimeComparator). */
    @Test
    public void theTradersPositionsAreListedNewestFirst() throws Exception {
        trader("t36@x.io");
        traderBuys("t36@x.io", "0.01");
        // 50 ms apart so the two positions have different open times to sort by.
        Thread.sleep(50);
        HashMap<String, Object> order = new HashMap<>();
        order.put("symbol", "ETH-PERP");
        order.put("side", "buy");
        order.put("orderType", "market");
        order.put("orderQty", "0.01");
        ApiClientHolder.createService(FuturesPositionApi.class)
                .placeFuturesOrder(AccountStore.getAccountGroupId(), JsonBodyUtils.createJson(order)).blockingFirst();
        CopyTradingFragment tab = openTab();

        tab.getTraderHeaderBinding().buttons.positionText.performClick();
        MineTraderOrderActivity mine = Robolectric.buildActivity(MineTraderOrderActivity.class,
                shadowOf(tab.requireActivity()).getNextStartedActivity()).setup().get();
        StartTheProgram.settle(1500);

        MineTraderOrderFragment positions = fragment(mine, MineTraderOrderFragment.class);
        assertEquals(2, positions.getPositionAdapter().getData().size());
        // ETH-PERP, opened later, is listed first.
        assertEquals("ETH-PERP", positions.getPositionAdapter().getData().get(0).getSymbol());
        assertEquals("BTC-PERP", positions.getPositionAdapter().getData().get(1).getSymbol());
    }
}

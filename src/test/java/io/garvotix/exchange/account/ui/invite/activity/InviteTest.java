/*
 * Exercises the invite pages against a local Exchange whose accounts are set up once: an inviting
 * account, two invitees registered with its code (one funded and filled on a market buy), and a
 * broker account. Each test logs in through startMainLoggedIn, opens InviteActivity from the
 * drawer's account panel via tapInvite, and reaches the nested InviteInfoFragment through infoOf;
 * most wait for its referralInfo before tapping. The tests follow the code editing, referees'
 * share, poster, rebate and refund history, face-to-face QR, futures tier and broker Flutter
 * flows. They check what the pages show against values read back from the exchange.
 */
package io.garvotix.exchange.account.ui.invite.activity;

import static io.garvotix.exchange.account.ui.login.AccountScreens.backTo;
import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMainLoggedIn;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.type;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.account2.AccountStore;
import call.MethodCall;
import channel.codec.StandardMethodCodec;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import app.display.Md5Utils;
import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.invite.dialog.InviteFaceToFaceDialogFragment;
import io.garvotix.exchange.account.ui.invite.dialog.InviteLevelDialogFragment;
import io.garvotix.exchange.account.ui.invite.entity.InviteHistoryInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteRebateHistoryInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteRefundHistoryInfo;
import io.garvotix.exchange.account.ui.invite.fragment.BrokerInviteCodeBottomDailogFragment;
import io.garvotix.exchange.account.ui.invite.fragment.InviteFragment;
import io.garvotix.exchange.account.ui.invite.fragment.InviteHistroyFragment;
import io.garvotix.exchange.account.ui.invite.fragment.InviteInfoFragment;
import io.garvotix.exchange.account.ui.invite.invitepaper.InviteBottomDialogFragment;
import io.garvotix.exchange.account.ui.invite.invitepaper.PaperView;
import io.garvotix.exchange.account.ui.invite.widget.FuturesTierView;
import io.garvotix.exchange.account.ui.mine.AccountFragment;
import io.garvotix.exchange.core.flutter.MainFlutterActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.utils.UIUtils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * The invite page shows the user's invite code and what the stand-in computed from the accounts
 * registered with it (two invitees, one of whom deposited and traded); its invite history lists them.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class InviteTest {

    /**
     * Shared by all tests in the class; one test changes the inviting account's code, so the tests
     * read codes back through exchange.inviteCode instead of fixing them.
     */
    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
        exchange.accounts.create("hana@example.com", "Secret123");
        // The inviting account's code is passed to the next two create calls, which registers both
        // accounts as its invitees.
        String code = exchange.inviteCode("hana@example.com");
        exchange.accounts.create("ivan@example.com", "Secret123", code);
        exchange.accounts.create("jane@example.com", "Secret123", code);
        // Only the first invitee is funded and then buys, which is why the page expects one
        // depositor and one trader out of two invitees.
        exchange.deposit("ivan@example.com", "USDT", "1000");
        exchange.accounts.create("kim@example.com", "Secret123");
        // Registering this account as a broker makes its invite page open the Flutter broker page,
        // as the last test expects.
        exchange.brokers.add("kim@example.com");
        // This market buy is the filled order whose fee the rebate test multiplies out.
        exchange.market.placeOrder("ivan@example.com", "BTC/USDT", "Buy", "Market", null, null,
                new BigDecimal("100"), null);
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    @Test
    public void theInvitePageShowsTheCodeAndItsInvitees() throws Exception {
        InviteActivity invite = openInvitePage();
        InviteInfoFragment info = infoOf(invite);
        // Waiting on the invitee count shows the referral data has arrived, so the other fields
        // can be read directly after it.
        waitFor("the invitees", () -> "2".contentEquals(info.binding.tvInviteeCount.getText()));
        assertEquals(exchange.inviteCode("hana@example.com"), info.binding.tvInviteCode.getText().toString());
        assertEquals("1", info.binding.tvDepositCount.getText().toString());
        assertEquals("1", info.binding.tvTraderCount.getText().toString());

        InviteFragment home = (InviteFragment) invite.getSupportFragmentManager().findFragmentById(R.id.container);
        tap(home.binding.layoutInviteHistory);
        InviteHistoryActivity history = next(invite, InviteHistoryActivity.class);
        InviteHistroyFragment all = (InviteHistroyFragment) history.getSupportFragmentManager().getFragments().get(0);
        waitFor("the invitees listed", () -> all.records.size() == 2);
        List<String> uids = new ArrayList<>();
        for (Object row : all.records) uids.add(((InviteHistoryInfo) row).getUid());
        // Compared as a List, so the invitees must appear in the order they registered, each by
        // its account id as a string.
        assertEquals(List.of(String.valueOf(exchange.accounts.account("ivan@example.com").id),
                String.valueOf(exchange.accounts.account("jane@example.com").id)), uids);
    }

    /** A code another account has is refused; a free one becomes the user's code. */
    @Test
    public void aTakenInviteCodeIsRefusedAndAFreeOneReplacesIt() throws Exception {
        InviteActivity invite = openInvitePage();
        InviteInfoFragment info = infoOf(invite);
        waitFor("the referral info", () -> info.referralInfo != null);
        tap(info.binding.ivEditCode);

        InviteCodeEditActivity edit = next(invite, InviteCodeEditActivity.class);
        // The other invitee's code typed in lower case is still refused, and the free code typed
        // in lower case is saved upper-cased, so case does not matter when codes are compared or
        // saved.
        type(edit.codeInput, exchange.inviteCode("ivan@example.com").toLowerCase(Locale.ROOT));
        tap(edit.binding.submitButton);
        waitFor("the refusal", () -> "invite code already taken".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal leaves the edit screen open; only a saved code finishes it, which the next
        // wait relies on.
        assertFalse(edit.isFinishing());

        type(edit.codeInput, "hana1");
        tap(edit.binding.submitButton);
        waitFor("the code saved", edit::isFinishing);
        assertEquals("HANA1", exchange.inviteCode("hana@example.com"));
        backTo(invite);
        waitFor("the new code shown", () -> "HANA1".contentEquals(info.binding.tvInviteCode.getText()));
    }

    /** The referees' share can't be typed above the user's rebate; a share within it is set. */
    @Test
    public void theRefereesShareStaysWithinTheUsersRebate() throws Exception {
        InviteActivity invite = openInvitePage();
        InviteInfoFragment info = infoOf(invite);
        waitFor("the referral info", () -> info.referralInfo != null);
        tap(info.binding.llRegularRatio);

        InviteRefundRatioActivity ratio = next(invite, InviteRefundRatioActivity.class);
        // 30.00% is the user's whole rebate, the ceiling for the referees' share.
        assertEquals("30.00%", ratio.binding.tvTotalRatio.getText().toString());
        Editable input = ratio.binding.ratioInput.getText();
        input.clear();
        // Typing 4 then 5 would make 45, over 30, so the second key is rejected, the field keeps 4
        // and a toast asks for a valid number.
        input.append("4");
        input.append("5");
        assertEquals("4", input.toString());
        assertEquals(ratio.getString(R.string.app_invite_please_input_right_number), ShadowToast.getTextOfLatestToast());

        input.clear();
        // Typing 2 then 0 makes 20, within 30, so both keys are kept and confirm saves the share.
        input.append("2");
        input.append("0");
        tap(ratio.binding.confirmButton);
        waitFor("the share set", ratio::isFinishing);
        backTo(invite);
        // The 30% rebate splits into 20% for the referees and 30 − 20 = 10% left to the user.
        waitFor("the new split", () -> "20.00%".contentEquals(info.binding.tvRegularRefund.getText()));
        assertEquals("10.00%", info.binding.tvRegularRebate.getText().toString());
    }

    /** The poster sheet renders three posters of the user's code; the one picked is saved as a PNG. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPosterOfTheInviteCodeIsSaved() throws Exception {
        InviteActivity invite = openInvitePage();
        InviteInfoFragment info = infoOf(invite);
        waitFor("the referral info", () -> info.referralInfo != null);
        InviteFragment home = (InviteFragment) invite.getSupportFragmentManager().findFragmentById(R.id.container);
        tap(home.binding.tvInvitePaper);

        // The poster sheet is a child of InviteFragment and is found by the tag it was shown
        // under.
        InviteBottomDialogFragment sheet = (InviteBottomDialogFragment) home.getChildFragmentManager().findFragmentByTag("--");
        PaperView second = (PaperView) sheet.binding.llPapers.getChildAt(1);
        // A non-null path means the second of the three posters has been rendered to a file;
        // tapping it picks that poster.
        waitFor("the posters", () -> second.getErPath() != null);
        tap(second);
        // The permission UIUtils reports for saving is granted before the save, so the save does
        // not stop to ask for it.
        shadowOf(invite.getApplication()).grantPermissions(UIUtils.INSTANCE.getSDPermission());
        // The toast count is taken before the tap so the wait sees a new toast, not one left from
        // earlier.
        int toasts = ShadowToast.shownToastCount();
        tap(sheet.binding.tvSaveTxt);
        waitFor("the answer", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals(invite.getString(R.string.app_save_success), ShadowToast.getTextOfLatestToast());

        Bitmap poster = BitmapFactory.decodeFile(second.getErPath());
        assertEquals(1920, poster.getHeight());
        // The first insert into the content resolver is the saved image: a PNG whose display name
        // is the MD5 of the poster file's path plus .png.
        ContentValues saved = shadowOf(invite.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("image/png", saved.getAsString("mime_type"));
        assertEquals(Md5Utils.md5String(second.getErPath()) + ".png", saved.getAsString("_display_name"));
    }

    /** The fee of the invitee's filled order earns the rebate and refund listed by day. */
    @Test
    public void anInviteesTradeEarnsTheRebateAndRefundListedByDay() throws Exception {
        InviteActivity invite = openInvitePage();
        InviteInfoFragment info = infoOf(invite);
        // The expected fee is 0.1% of the invitee's filled notional, of which 20% is the rebate
        // and 10% the refund; a notional of 100 gives a fee of 0.1, a rebate of 0.02 and a refund
        // of 0.01. stripTrailingZeros and toPlainString match the strings the history records
        // carry.
        BigDecimal fee = exchange.market.orderHistory("ivan@example.com", null).get(0).filledNotional.multiply(new BigDecimal("0.001"));
        String rebate = fee.multiply(new BigDecimal("0.2")).stripTrailingZeros().toPlainString();
        String refund = fee.multiply(new BigDecimal("0.1")).stripTrailingZeros().toPlainString();
        // The page shows the rebate total cut down to four decimals with its unit, so a rebate of
        // 0.02 is expected as 0.0200 USDT.
        waitFor("the rebate total", () -> (new BigDecimal(rebate).setScale(4, RoundingMode.DOWN) + " USDT").contentEquals(info.binding.tvRebateTotal.getText()));
        InviteFragment home = (InviteFragment) invite.getSupportFragmentManager().findFragmentById(R.id.container);
        tap(home.binding.layoutInviteRebateHistory);
        InviteHistoryActivity rebates = next(invite, InviteHistoryActivity.class);
        InviteHistroyFragment all = (InviteHistroyFragment) rebates.getSupportFragmentManager().getFragments().get(0);
        waitFor("the day's rebate", () -> all.records.size() == 1);
        InviteRebateHistoryInfo day = (InviteRebateHistoryInfo) all.records.get(0);
        // One day's row carries the rebate, the refund and one effective referee, the only invitee
        // who traded.
        assertEquals(List.of(rebate, refund, "1"), List.of(day.getRebate(), day.getRefund(), day.getEffRefereeCount()));

        backTo(invite);
        tap(home.binding.layoutInviteRefundHistory);
        InviteHistoryActivity refundHistory = next(invite, InviteHistoryActivity.class);
        InviteHistroyFragment list = (InviteHistroyFragment) refundHistory.getSupportFragmentManager().getFragments().get(0);
        waitFor("the day's refund", () -> list.records.size() == 1);
        InviteRefundHistoryInfo refunds = (InviteRefundHistoryInfo) list.records.get(0);
        // With no futures trade, the futures refund is 0 and the total equals the regular refund.
        assertEquals(List.of(refund, "0", refund), List.of(refunds.getRegularRefund(), refunds.getFutureRefund(), refunds.getTotalRefund()));
    }

    /** The face-to-face dialog shows the code and a QR code of its invite link. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFaceToFaceDialogShowsTheInviteLinksQrCode() throws Exception {
        InviteActivity invite = openInvitePage();
        waitFor("the referral info", () -> infoOf(invite).referralInfo != null);
        InviteFragment home = (InviteFragment) invite.getSupportFragmentManager().findFragmentById(R.id.container);
        tap(home.binding.tvInviteFace);
        InviteFaceToFaceDialogFragment face = (InviteFaceToFaceDialogFragment)
                home.getChildFragmentManager().findFragmentByTag("InviteFaceToFaceDialogFragment");
        String code = exchange.inviteCode("hana@example.com");
        assertEquals(code, face.binding.tvInviteCode.getText().toString());
        // The QR image is read from the first file in the temp folder under the app's files and
        // decoded with ZXing from its ARGB pixels.
        Bitmap qr = BitmapFactory.decodeFile(new File(invite.getFilesDir(), "temp").listFiles()[0].getPath());
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertTrue(link, link.endsWith("/register?inviteCode=" + code));
        tap(face.binding.ivClose);
        waitFor("the dialog closed", () -> home.getChildFragmentManager().findFragmentByTag("InviteFaceToFaceDialogFragment") == null);
    }

    /** The futures tier opens the level dialog with the stand-in's tiers. */
    @Test
    public void theFuturesTierOpensTheLevelDialog() throws Exception {
        InviteActivity invite = openInvitePage();
        InviteInfoFragment info = infoOf(invite);
        waitFor("the referral info", () -> info.referralInfo != null);
        tap(info.binding.tvFuturesTier);
        InviteLevelDialogFragment level = (InviteLevelDialogFragment)
                info.getChildFragmentManager().findFragmentByTag("InviteLevelDialogFragment");
        // Three child views mean all tiers have arrived; the second must read LV.2 with a rebate
        // starting at 40.
        waitFor("the tiers", () -> level.binding.tierContainer.getChildCount() == 3);
        FuturesTierView second = (FuturesTierView) level.binding.tierContainer.getChildAt(1);
        assertEquals("LV.2", second.tierText.getText().toString());
        assertTrue(second.rebateText.getText().toString(), second.rebateText.getText().toString().startsWith("40"));
        tap(level.binding.tvConfirm);
        waitFor("the dialog closed", () -> info.getChildFragmentManager().findFragmentByTag("InviteLevelDialogFragment") == null);
    }

    /**
     * A broker's invite page is the Flutter broker page; the code picked from the list it sends becomes
     * the user's code and its link is shared. No Dart runs here, so the test sends the page's call.
     */
    @Test
    public void aBrokerSharesTheLinkOfTheCodePickedOnTheBrokerPage() throws Exception {
        // The broker account's invite entry opens MainFlutterActivity on the broker_invite route
        // instead of the native invite page.
        InviteActivity invite = tapInvite(startMainLoggedIn(exchange.url(), "kim@example.com", "Secret123"));
        MainFlutterActivity page = next(invite, MainFlutterActivity.class);
        assertEquals("broker_invite", page.getRoute());
        String code = exchange.inviteCode("kim@example.com");
        StandardMethodCodec codec = StandardMethodCodec.INSTANCE;
        // The call carries a one-element JSON list holding the broker's own code; no reply handler
        // is given, since the test checks only what the app does.
        page.getDartExecutor().sendMessage(MainFlutterActivity.CHANNEL, codec.encodeMethodCall(new MethodCall(19, "invite_broker",
                Map.of("index", "", "broker_code", "", "broker_invite_code_list", "[{\"id\":1,\"inviteCode\":\"" + code + "\"}]"))), null);
        waitFor("the codes", () -> page.getSupportFragmentManager().findFragmentByTag("BrokerInviteCodeBottomDailogFragment") != null);
        BrokerInviteCodeBottomDailogFragment sheet = (BrokerInviteCodeBottomDailogFragment)
                page.getSupportFragmentManager().findFragmentByTag("BrokerInviteCodeBottomDailogFragment");
        RecyclerView list = sheet.binding.recyclerView;
        // The sheet's list is measured at 1080 wide and laid out so that row 0 gets a view holder
        // to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 2000);
        tap(list.findViewHolderForAdapterPosition(0).itemView);

        // Picking a code starts a chooser wrapping a send intent whose text is the code's register
        // link, and it stores the code as the user's invite code in AccountStore.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/register?inviteCode=" + code));
        assertEquals(code, AccountStore.getInviteCode());
    }

    /**
     * Opens the invite page as the inviting account and waits until InviteActivity has attached
     * its container fragment, which infoOf and the tests then reach into.
     */
    private static InviteActivity openInvitePage() throws Exception {
        InviteActivity invite = tapInvite(startMainLoggedIn(exchange.url(), "hana@example.com", "Secret123"));
        waitFor("the invite page", () -> invite.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        return invite;
    }

    private static InviteActivity tapInvite(MainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        AccountFragment account = (AccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_account);
        tap(account.binding.tvInvitationRake);
        return next(main, InviteActivity.class);
    }

    private static InviteInfoFragment infoOf(InviteActivity invite) {
        // InviteInfoFragment is nested in the container fragment's child manager. Before the
        // container is attached, the first lookup returns null and this throws
        // NullPointerException, which the wait in openInvitePage prevents.
        return (InviteInfoFragment) invite.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().findFragmentById(R.id.invite_container);
    }
}

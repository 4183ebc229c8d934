/*
 * Drives the wallet tab and every screen it leads to against the exchange: balances, spot and
 * futures pages, transfer, deposit, withdraw, the address book, history and the QR scanner. Each
 * test creates its own account with deposits or transfers made directly on the exchange, logs in
 * through openWallet, and walks the UI through the shared helpers. open and pick tap or click,
 * take the next started intent from Robolectric's queue, check its target screen and build that
 * screen with setup. The results are then checked both on screen and in the exchange's balances,
 * transactions and address records. The exchange is static and shared by the class, so every test
 * uses a distinct email address.
 */
package io.garvotix.exchange.balance.ui.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.returnResult;
import static io.garvotix.exchange.account.ui.login.AccountScreens.settle;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.type;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import android.content.Intent;

import androidx.fragment.app.Fragment;


import exchange.Exchange;
import exchange.Wallet;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import app.camera.CameraManager;
import android.graphics.Rect;
import java.util.Arrays;
import io.garvotix.exchange.balance.ui.wallet.address.MyErCodeActivity;
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressAddActivity;
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressListActivity;
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressManageActivity;
import io.garvotix.exchange.balance.zxing.activity.CaptureFragment;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.balance.ui.transferecord.TransferListFragment;
import io.garvotix.exchange.balance.ui.transferecord.TrasferListActivity;
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity;
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionCoinListActivity;
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity;
import io.garvotix.exchange.balance.ui.wallet.DepositCoinFragment;
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity;
import io.garvotix.exchange.balance.ui.WithdrawConfirmDialogFragment;
import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity;
import io.garvotix.exchange.base.ui.verify.AuthSendType;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.garvotix.exchange.base.ui.verify.TwoVerifyCheckDialogFragment;
import io.garvotix.exchange.account.ui.bind.BindActivity;
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionHistoryActivity;
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionListFragment;
import io.garvotix.exchange.account.ui.login.AccountScreens;
import io.garvotix.exchange.main.MainActivity;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** The wallet tab (MainActivity page 4) and the screens it opens, logged in on the exchange stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WalletTest {
    /**
     * Lives from the BeforeClass start to the AfterClass shutdown; accounts persist between tests.
     */
    private static Exchange exchange;
    /**
     * One password for every account that the tests create, so openWallet can always log in.
     */
    private static final String PASSWORD = "Secret123";

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    /** Starts the app on the stand-in with the account logged in, opens the wallet tab. */
    static MainActivity openWallet(String email) throws Exception {
        MainActivity main = AccountScreens.startMainLoggedIn(exchange.url(), email, PASSWORD);
        // Index 4 is the wallet page of MainActivity.
        main.switchTab(4);
        // Gives the wallet page time to load the balances before tests read them.
        settle(2500);
        return main;
    }

    static BalanceFragment wallet(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BalanceFragment) return (BalanceFragment) f;
        }
        // Fails loudly instead of returning null, so a missing page does not show up later as a
        // NullPointerException.
        throw new AssertionError("no wallet page");
    }

    @Test
    public void walletTabShowsTheTotalOfTheDepositedBalances() throws Exception {
        exchange.accounts.create("assets@test.local", PASSWORD);
        exchange.deposit("assets@test.local", "USDT", "1000");
        exchange.deposit("assets@test.local", "BTC", "0.5");
        MainActivity main = openWallet("assets@test.local");
        BalanceFragment wallet = wallet(main);
        // 1000 USDT + 0.5 BTC at 43000 USDT
        assertEquals("22,500.00", wallet.binding.layoutTopView.tvBalanceCount.getText().toString());
    }

    @Test
    public void walletTabOfAnAccountWithoutBalancesShowsZero() throws Exception {
        exchange.accounts.create("empty@test.local", PASSWORD);
        BalanceFragment wallet = wallet(openWallet("empty@test.local"));
        // An account without balances still shows a formatted zero, not an empty text.
        assertEquals("0.00", wallet.binding.layoutTopView.tvBalanceCount.getText().toString());
    }

    @Test
    public void futuresPageShowsTheNetAssetOfTheCollateralAndTheTotalCountsIt() throws Exception {
        exchange.accounts.create("futures@test.local", PASSWORD);
        exchange.deposit("futures@test.local", "USDT", "1000");
        // Moves 400 of the 1000 USDT to futures. The futures header shows 400, while the wallet
        // total stays 1,000.00 because the money only changed accounts.
        exchange.wallet.transfer("futures@test.local", "USDT", new BigDecimal("400"), true);
        BalanceFragment wallet = wallet(openWallet("futures@test.local"));
        BalanceFuturesFragment futures = null;
        // The futures page is a child of the wallet fragment, so it is searched in the child
        // manager; it stays null if absent.
        for (Fragment f : wallet.getChildFragmentManager().getFragments()) {
            if (f instanceof BalanceFuturesFragment) futures = (BalanceFuturesFragment) f;
        }
        assertEquals("400.00", futures.binding.viewHeaderFuture.tvFuturesAsset.getText().toString());
        assertEquals("1,000.00", wallet.binding.layoutTopView.tvBalanceCount.getText().toString());
    }

    @Test
    public void collateralTabListsTheFuturesCollateral() throws Exception {
        exchange.accounts.create("collateral@test.local", PASSWORD);
        exchange.deposit("collateral@test.local", "BTC", "1");
        exchange.wallet.transfer("collateral@test.local", "BTC", new BigDecimal("0.25"), true);
        BalanceFragment wallet = wallet(openWallet("collateral@test.local"));
        BalanceFuturesFragment futures = null;
        for (Fragment f : wallet.getChildFragmentManager().getFragments()) {
            if (f instanceof BalanceFuturesFragment) futures = (BalanceFuturesFragment) f;
        }
        // Tab 1 of the futures page is its collateral list.
        futures.binding.tabs.getTabAt(1).select();
        settle(1500);
        FuturesMarginListFragment list = null;
        for (Fragment f : futures.getChildFragmentManager().getFragments()) {
            if (f instanceof FuturesMarginListFragment) list = (FuturesMarginListFragment) f;
        }
        io.garvotix.exchange.balance.entity.Collateral2 btc = null;
        for (io.garvotix.exchange.balance.entity.Collateral2 c : list.getCollaterals()) {
            // The last BTC entry wins if the list holds more than one.
            if (c.getAsset().equals("BTC")) btc = c;
        }
        // Of 1 BTC deposited, only the 0.25 that was transferred counts as collateral.
        assertEquals("0.25", btc.getBalance());
    }

    @Test
    public void spotTabListsTheAssetsLargestValueFirstWithTheirTotal() throws Exception {
        exchange.accounts.create("spot@test.local", PASSWORD);
        exchange.deposit("spot@test.local", "USDT", "300");
        exchange.deposit("spot@test.local", "ETH", "1");
        BalanceFragment wallet = wallet(openWallet("spot@test.local"));
        // Tab 1 of the wallet is the spot list.
        wallet.binding.tabs.getTabAt(1).select();
        settle(500);
        SpotAssetsListFragment spot = null;
        for (Fragment f : wallet.getChildFragmentManager().getFragments()) {
            if (f instanceof SpotAssetsListFragment) spot = (SpotAssetsListFragment) f;
        }
        // ETH at 2300 USDT before 300 USDT; 2600 in all
        assertEquals("ETH", spot.assets.get(0).assetCode);
        assertEquals("USDT", spot.assets.get(1).assetCode);
        // The total's text is passed as the failure message, so a mismatch shows what was
        // displayed.
        assertTrue(spot.totalSpotText.getText().toString(), spot.totalSpotText.getText().toString().contains("2,600"));
    }

    /** Taps a wallet button and builds the screen it starts. */
    static <T extends android.app.Activity> ActivityController<T> open(android.app.Activity main, android.view.View button, Class<T> screen) throws Exception {
        // The click only queues the intent under Robolectric; no activity is created until it is
        // built below.
        button.performClick();
        // Taking the next started intent also removes it from the queue, so a later open from the
        // same activity sees only newer starts.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup runs the lifecycle through resume, using the real intent so that its extras reach
        // the screen.
        ActivityController<T> c = Robolectric.buildActivity(screen, next).setup();
        // Gives the built screen time to load its data before callers read it.
        settle(1500);
        return c;
    }

    @Test
    public void transferMovesSpotUsdtIntoFuturesAndRefusesMoreThanIsAvailable() throws Exception {
        exchange.accounts.create("transfer@test.local", PASSWORD);
        exchange.deposit("transfer@test.local", "USDT", "1000");
        MainActivity main = openWallet("transfer@test.local");
        TransferFundActivity transfer = open(main, wallet(main).binding.layoutTopView.tvCapitalTransfer, TransferFundActivity.class).get();
        // 5000 is more than the 1000 deposited, so this attempt must be refused with the
        // not-enough toast.
        transfer.binding.etAmount.setText("5000");
        transfer.binding.btnConfirm.performClick();
        settle(500);
        assertEquals(transfer.getString(io.fubit.exchange.R.string.app_balance_not_enough_could_use), ShadowToast.getTextOfLatestToast());
        transfer.binding.etAmount.setText("250");
        transfer.binding.btnConfirm.performClick();
        settle(1500);
        // compareTo ignores scale, so 250 and 250.00 both pass, where BigDecimal.equals would not.
        // Worked: 1000 − 250 leaves 750 in spot.
        assertEquals(0, new BigDecimal("250").compareTo(exchange.wallet.futures("transfer@test.local").get("USDT")));
        assertEquals(0, new BigDecimal("750").compareTo(exchange.accounts.balance("transfer@test.local", "USDT")[0]));
    }

    @Test
    public void transferHistoryListsTheTransfers() throws Exception {
        exchange.accounts.create("records@test.local", PASSWORD);
        exchange.deposit("records@test.local", "USDT", "100");
        exchange.wallet.transfer("records@test.local", "USDT", new BigDecimal("40"), true);
        MainActivity main = openWallet("records@test.local");
        TrasferListActivity records = open(main, wallet(main).binding.layoutTopView.tvTransferHistory, TrasferListActivity.class).get();
        TransferListFragment list = (TransferListFragment) records.getSupportFragmentManager().findFragmentByTag(TransferListFragment.TAG);
        // The single transfer made before login is the only record, typed as cash to futures.
        assertEquals(1, list.dataList.size());
        assertTrue(list.dataList.get(0).toString(), list.dataList.get(0).toString().contains("CASH_TO_FUTURES"));
    }

    /** Taps the row of the asset in the coin picker and builds the screen it starts. */
    static <T extends android.app.Activity> ActivityController<T> pick(CoinListActivity coins, String asset, Class<T> screen) throws Exception {
        // row stays -1 if the asset is not listed, which makes the click below fail instead of
        // picking a wrong row.
        int row = -1;
        for (int i = 0; i < coins.adapter.getData().size(); i++) {
            // No break, so the last matching row is used.
            if (asset.equals(coins.adapter.getData().get(i).getAssetCode())) row = i;
        }
        // Calls the adapter's item listener directly, as a tapped row would, without needing
        // laid-out views.
        coins.adapter.getOnItemClickListener().onItemClick(coins.adapter, coins.binding.recyclerView, row);
        Intent next = shadowOf(coins).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(screen, next).setup();
        settle(1500);
        return c;
    }

    @Test
    public void depositShowsTheAccountsAddressForTheChosenCoin() throws Exception {
        exchange.accounts.create("deposit@test.local", PASSWORD);
        MainActivity main = openWallet("deposit@test.local");
        CoinListActivity coins = open(main, wallet(main).binding.layoutTopView.tvCoinDeposit, CoinListActivity.class).get();
        DepositCoinActivity deposit = pick(coins, "USDT", DepositCoinActivity.class).get();
        DepositCoinFragment address = (DepositCoinFragment) deposit.getSupportFragmentManager().findFragmentById(io.fubit.exchange.R.id.container);
        // The expected address comes from the same Wallet.depositAddress function that the
        // exchange uses, so the test does not hard-code it.
        assertEquals(Wallet.depositAddress("deposit@test.local", "USDT"), address.binding.tvAddress.getText().toString());
    }

    /** An account with one way to verify is asked to add a second before withdrawing; it opens the binding. */
    @Test
    public void withdrawWithoutASecondVerificationAsksToBindOne() throws Exception {
        exchange.accounts.create("onefactor@test.local", PASSWORD);
        MainActivity main = openWallet("onefactor@test.local");
        BalanceFragment wallet = wallet(main);
        // The account was created with only an email, so withdraw opens the second-verification
        // prompt instead of the coin picker.
        wallet.binding.layoutTopView.tvCoinWithdraw.performClick();
        settle(300);
        TwoVerifyCheckDialogFragment prompt = (TwoVerifyCheckDialogFragment) wallet.getChildFragmentManager().findFragmentByTag("TwoVerifyCheckDialogFragment");
        View addPhone = prompt.getView().findViewById(io.fubit.exchange.R.id.tv_email_phone);
        assertEquals(View.VISIBLE, addPhone.getVisibility());
        // With email already in use, only the phone option is offered and the email-authenticator
        // option stays hidden.
        assertEquals(View.GONE, prompt.getView().findViewById(io.fubit.exchange.R.id.tv_email_auth).getVisibility());
        addPhone.performClick();
        settle(300);
        assertEquals(BindActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The withdraw form of USDT, opened from the coin picker the wallet's withdraw button opens. */
    static WithdrawActivity openWithdraw(String email) throws Exception {
        MainActivity main = openWallet(email);
        // Starts the picker directly with the withdraw origin. Tapping the withdraw button would
        // show the second-verification prompt, as the test above shows for an account created the
        // same way.
        CoinListActivity.start(main, CoinListActivity.FromPage.FROM_WITH_DRAW, null);
        // The intent is taken from main's queue so the picker is built with the extras that start
        // added.
        ActivityController<CoinListActivity> coins = Robolectric.buildActivity(CoinListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        settle(1500);
        return pick(coins.get(), "USDT", WithdrawActivity.class).get();
    }

    @Test
    public void withdrawSendsTheAmountAfterTheConfirmAndTheEmailCode() throws Exception {
        exchange.accounts.create("withdraw@test.local", PASSWORD);
        exchange.deposit("withdraw@test.local", "USDT", "1000");
        WithdrawActivity withdraw = openWithdraw("withdraw@test.local");
        // Sends to another account's deposit address, which is valid on the default chain.
        String to = Wallet.depositAddress("friend@test.local", "USDT");
        withdraw.binding.etAddress.setText(to);
        withdraw.binding.etAmount.setText("100");
        withdraw.binding.btnWithdraw.performClick();
        settle(1500);
        WithdrawConfirmDialogFragment confirm = withdraw.confirmDialog;
        assertEquals("1 USDT", confirm.binding.tvWithdrawFee.getText().toString());
        // Worked: 100 entered minus the 1 USDT fee gives 99 arriving.
        assertEquals("99 USDT", confirm.binding.tvWithdrawArrivalQuantity.getText().toString());
        confirm.binding.btnConfirm.performClick();
        settle(500);
        AuthVerifyDialogFragment verify = (AuthVerifyDialogFragment) confirm.getChildFragmentManager().findFragmentByTag("withdraw_code");
        // Calls the verify dialog's callback directly; it asks the exchange to email a code.
        verify.callback.onSendCode(AuthSendType.EMAIL);
        settle(1000);
        // Only the code argument is given; the other two verification inputs are null for an
        // email-only account.
        verify.callback.onVerify(null, exchange.lastCode("withdraw@test.local"), null);
        settle(1500);
        // The full 100 leaves the balance, fee included: 1000 − 100 = 900.
        assertEquals(0, new BigDecimal("900").compareTo(exchange.accounts.balance("withdraw@test.local", "USDT")[0]));
        // Index 0 is the withdrawal just made, and its destination must be the address typed.
        assertEquals(to, exchange.wallet.transactions("withdraw@test.local").get(0).getAsJsonObject("destAddress").get("address").getAsString());
    }

    @Test
    public void depositAndWithdrawHistoryListsTheArrivedDeposit() throws Exception {
        exchange.accounts.create("history@test.local", PASSWORD);
        exchange.deposit("history@test.local", "USDT", "70");
        WithdrawActivity withdraw = openWithdraw("history@test.local");
        TransactionHistoryActivity history = open(withdraw, withdraw.binding.tvHistory, TransactionHistoryActivity.class).get();
        TransactionListFragment list = (TransactionListFragment) history.getSupportFragmentManager().findFragmentById(io.fubit.exchange.R.id.container);
        // The one deposit made in setup is the only record, and its destination is the account's
        // own deposit address.
        assertEquals(1, list.records.size());
        assertEquals(Wallet.depositAddress("history@test.local", "USDT"),
                ((io.garvotix.exchange.balance.entity.Transactions) list.records.get(0)).getDestAddress().get("address").getAsString());
    }

    /** The withdraw form's checks: address pattern of the chain, chain minimum, available balance. */
    @Test
    public void withdrawRefusesAMalformedAddressAnAmountBelowTheMinimumAndMoreThanTheBalance() throws Exception {
        exchange.accounts.create("rules@test.local", PASSWORD);
        exchange.deposit("rules@test.local", "USDT", "50");
        WithdrawActivity withdraw = openWithdraw("rules@test.local");
        // An address that does not fit the default chain's pattern, refused before the amount is
        // checked.
        withdraw.binding.etAddress.setText("0x52908400098527886E0F7030069857D2E4169EE7");
        withdraw.binding.etAmount.setText("20");
        withdraw.binding.btnWithdraw.performClick();
        // Each toast is checked right after the click with no settle, so these checks run
        // synchronously in the form.
        assertEquals(withdraw.getString(io.fubit.exchange.R.string.app_balance_input_with_draw_address), ShadowToast.getTextOfLatestToast());
        withdraw.binding.etAddress.setText(Wallet.depositAddress("friend@test.local", "USDT"));
        withdraw.binding.etAmount.setText("5");
        withdraw.binding.btnWithdraw.performClick();
        // Worked: 5 is below the chain minimum of 10 USDT, which the toast appends after the
        // message.
        assertEquals(withdraw.getString(io.fubit.exchange.R.string.app_balance_min_with_draw_amount) + "10 USDT", ShadowToast.getTextOfLatestToast());
        withdraw.binding.etAmount.setText("60");
        withdraw.binding.btnWithdraw.performClick();
        // 60 is more than the 50 deposited, which is refused.
        assertEquals(withdraw.getString(io.fubit.exchange.R.string.app_balance_not_enough_could_use), ShadowToast.getTextOfLatestToast());
        settle(300);
        // None of the three attempts passed, so the confirm sheet was never created.
        assertEquals(null, withdraw.confirmDialog);
    }

    /**
     * The scanner decodes a camera frame showing the QR picture of an address (the camera
     * stand-in hands it a blank frame, then the picture inside the part it crops); the address fills the form.
     */
    @Test
    public void scannedQrPictureOfAnAddressFillsTheWithdrawAddress() throws Exception {
        exchange.accounts.create("scan@test.local", PASSWORD);
        WithdrawActivity withdraw = openWithdraw("scan@test.local");
        // Grants the camera permission first, so the scanner opens the camera instead of asking
        // for it.
        shadowOf(withdraw.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(withdraw.binding.ivScanAddress);
        MyErCodeActivity scanner = next(withdraw, MyErCodeActivity.class);
        CaptureFragment capture = (CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(io.fubit.exchange.R.id.fl_my_container);
        // Calls the surface callback directly, because Robolectric never creates the surface
        // itself.
        capture.surfaceCreated(capture.surfaceView.getHolder());
        CameraManager camera = CameraManager.get();
        int width = camera.config.cameraResolution.x, height = camera.config.cameraResolution.y;
        // width × height × 3 / 2 is the size of a YUV 4:2:0 preview frame: a full luma plane plus
        // half as much chroma.
        byte[] frame = new byte[width * height * 3 / 2];
        // Luma 255 everywhere makes the whole frame white, so the first frame holds no code.
        Arrays.fill(frame, (byte) 255);
        // A clone is passed, so drawing into frame later cannot change the buffer handed over
        // first.
        shadowOf(camera.camera).invokePreviewCallback(frame.clone());
        // The crop rectangle exists only after the scanner has seen a frame, and the QR picture
        // must be drawn inside it.
        waitFor("the scanner's crop", () -> camera.framingRect != null);
        settle(200);
        String to = Wallet.depositAddress("friend@test.local", "USDT");
        Rect crop = camera.framingRect;
        // Draws the QR at exactly the crop's size. BitMatrix.get takes column then row, hence
        // qr.get(c, r).
        BitMatrix qr = new QRCodeWriter().encode(to, BarcodeFormat.QR_CODE, crop.width(), crop.height());
        // The scanner turns the frame a quarter clockwise: its row r, column c is the frame's row height-1-c, column r.
        for (int r = 0; r < crop.height(); r++) {
            for (int c = 0; c < crop.width(); c++) {
                // Sets luma 0, which is black, for each dark module. Worked: with crop.left = 0
                // and crop.top = 0, module (r 0, c 0) goes to index width × (height − 1), the
                // first byte of the frame's last row.
                if (qr.get(c, r)) frame[width * (height - 1 - (crop.left + c)) + crop.top + r] = 0;
            }
        }
        // This frame now holds the rotated QR inside the crop, so the scanner can decode it and
        // finish.
        shadowOf(camera.camera).invokePreviewCallback(frame);
        waitFor("the scanner to close", scanner::isFinishing);
        // Carries the scanner's result back to the withdraw form, as the system would on return.
        returnResult(scanner, withdraw);
        assertEquals(to, withdraw.binding.etAddress.getText().toString());
    }

    /** The address book of the withdraw form's chain, opened from the form. */
    static WithdrawAddressListActivity openBook(WithdrawActivity withdraw) {
        tap(withdraw.binding.ivAddressBook);
        return next(withdraw, WithdrawAddressListActivity.class);
    }

    /** An address picked from the book fills the withdraw form. */
    @Test
    public void addressPickedFromTheBookFillsTheWithdrawForm() throws Exception {
        exchange.accounts.create("book@test.local", PASSWORD);
        String saved = Wallet.depositAddress("friend@test.local", "USDT");
        exchange.wallet.addAddress("book@test.local", "USDT", null, "Friend", saved, "");
        WithdrawActivity withdraw = openWithdraw("book@test.local");
        WithdrawAddressListActivity book = openBook(withdraw);
        // The saved address loads asynchronously, so the test waits for exactly one row.
        waitFor("the saved address", () -> book.adapter.getData().size() == 1);
        book.adapter.getOnItemClickListener().onItemClick(book.adapter, book.binding.recyclerView, 0);
        returnResult(book, withdraw);
        assertEquals(saved, withdraw.binding.etAddress.getText().toString());
    }

    /** The book's manage screen adds an address confirmed with the emailed code. */
    @Test
    public void addressBookAddsAnAddressConfirmedWithTheEmailedCode() throws Exception {
        exchange.accounts.create("addbook@test.local", PASSWORD);
        WithdrawActivity withdraw = openWithdraw("addbook@test.local");
        WithdrawAddressListActivity book = openBook(withdraw);
        tap(book.binding.tvManage);
        WithdrawAddressManageActivity manage = next(book, WithdrawAddressManageActivity.class);
        tap(manage.binding.tvAdd);
        WithdrawAddressAddActivity add = next(manage, WithdrawAddressAddActivity.class);
        // The add form needs its chain before the address is entered, so the test waits until the
        // chain is loaded.
        waitFor("the chain", () -> add.chain != null);
        String to = Wallet.depositAddress("friend@test.local", "USDT");
        type(add.binding.etAddress, to);
        type(add.binding.etLabel, "Friend");
        tap(add.binding.tvSendCode);
        // The code is emailed asynchronously; lastCode stays null until it is sent.
        waitFor("the emailed code", () -> exchange.lastCode("addbook@test.local") != null);
        type(add.binding.etCode, exchange.lastCode("addbook@test.local"));
        tap(add.binding.btnConfirm);
        waitFor("the notice of the added address", () -> add.getSupportFragmentManager().findFragmentByTag("SampleDialogFragment") != null);
        // The address is read from the nested record the exchange keeps, as proof it was saved
        // there and not only shown.
        assertEquals(to, exchange.wallet.addresses("addbook@test.local").get(0).getAsJsonObject("addressInfo")
                .getAsJsonObject("addrData").get("address").getAsString());
    }

    /** The edit button of a saved address deletes it from the book. */
    @Test
    public void deletingASavedAddressTakesItOutOfTheBook() throws Exception {
        exchange.accounts.create("delbook@test.local", PASSWORD);
        exchange.wallet.addAddress("delbook@test.local", "USDT", null, "Old", Wallet.depositAddress("old@test.local", "USDT"), "");
        WithdrawActivity withdraw = openWithdraw("delbook@test.local");
        WithdrawAddressListActivity book = openBook(withdraw);
        tap(book.binding.tvManage);
        WithdrawAddressManageActivity manage = next(book, WithdrawAddressManageActivity.class);
        waitFor("the saved address", () -> manage.adapter.getData().size() == 1);
        // Calls the row's child-click listener directly for row 0, which opens the confirm dialog.
        manage.adapter.getOnItemChildClickListener().onItemChildClick(manage.adapter, manage.binding.recyclerView, 0);
        settle(200);
        tap(((SampleDialogFragment) manage.getSupportFragmentManager().findFragmentByTag("SampleDialogFragment")).binding.dTvOk);
        // The row disappears only after the exchange confirms the delete, so the test waits before
        // checking the book.
        waitFor("the row gone", () -> manage.adapter.getData().isEmpty());
        assertTrue(exchange.wallet.addresses("delbook@test.local").isEmpty());
    }

    /** A pending withdrawal cancelled from the history gives its amount back. */
    @Test
    public void cancellingAPendingWithdrawalGivesTheAmountBack() throws Exception {
        exchange.accounts.create("cancel@test.local", PASSWORD);
        exchange.deposit("cancel@test.local", "USDT", "100");
        // Withdraws 30 of 100 before login, leaving 70, so a pending record exists for the history
        // to list.
        exchange.wallet.withdraw("cancel@test.local", "USDT", new BigDecimal("30"), Wallet.depositAddress("friend@test.local", "USDT"), true);
        WithdrawActivity withdraw = openWithdraw("cancel@test.local");
        TransactionHistoryActivity history = open(withdraw, withdraw.binding.tvHistory, TransactionHistoryActivity.class).get();
        TransactionListFragment list = (TransactionListFragment) history.getSupportFragmentManager().findFragmentById(io.fubit.exchange.R.id.container);
        // A detached view that carries the cancel button's id, so the child-click listener treats
        // the call as a tap on cancel without a laid-out row.
        View cancel = new View(history);
        cancel.setId(io.fubit.exchange.R.id.cancel_withdraw);
        list.adapter.getOnItemChildClickListener().onItemChildClick(list.adapter, cancel, 0);
        settle(200);
        tap(((SampleDialogFragment) list.getChildFragmentManager().findFragmentByTag("SampleDialogFragment")).binding.dTvOk);
        // Worked: the balance goes from 70 back to 100 once the 30 is returned. compareTo ignores
        // scale.
        waitFor("the amount back", () -> new BigDecimal("100").compareTo(exchange.accounts.balance("cancel@test.local", "USDT")[0]) == 0);
    }

    /** The coin picked in the transfer's coin list is the one shown, with its balance, to move. */
    @Test
    public void transferCoinPickedFromTheListIsShownWithItsBalance() throws Exception {
        exchange.accounts.create("pickcoin@test.local", PASSWORD);
        exchange.deposit("pickcoin@test.local", "USDT", "100");
        exchange.deposit("pickcoin@test.local", "BTC", "0.5");
        MainActivity main = openWallet("pickcoin@test.local");
        TransferFundActivity transfer = open(main, wallet(main).binding.layoutTopView.tvCapitalTransfer, TransferFundActivity.class).get();
        tap(transfer.binding.layoutCoin);
        TransactionCoinListActivity coins = next(transfer, TransactionCoinListActivity.class);
        int row = -1;
        // No break, so the last BTC row is used, and row stays -1 if BTC is missing.
        for (int i = 0; i < coins.adapter.getData().size(); i++) {
            if ("BTC".equals(coins.adapter.getData().get(i).getAssetCode())) row = i;
        }
        coins.adapter.getOnItemClickListener().onItemClick(coins.adapter, coins.binding.recyclerView, row);
        // The list closes itself after a pick; only then is its result ready to hand back.
        waitFor("the coin list to close", coins::isFinishing);
        returnResult(coins, transfer);
        assertEquals("BTC", transfer.binding.tvCoinName.getText().toString());
        // The available amount is the whole 0.5 BTC deposited, since nothing of it was moved.
        assertEquals("0.5 BTC", transfer.binding.tvAvailable.getText().toString());
    }

    /** The other network picked on the withdraw form sets its fee, and the withdrawal goes on it. */
    @Test
    public void withdrawNetworkPickedSetsItsFeeAndTheWithdrawalGoesOnIt() throws Exception {
        exchange.accounts.create("network@test.local", PASSWORD);
        exchange.deposit("network@test.local", "USDT", "100");
        WithdrawActivity withdraw = openWithdraw("network@test.local");
        // Position 1 is the second network in the grid, which the next line expects to be ERC20.
        withdraw.binding.gridChain.performItemClick(null, 1, 1);
        assertEquals("ERC20", withdraw.binding.tvChainName.getText().toString());
        // The address must belong to the picked chain, so it is built for ERC20 rather than for
        // the default chain.
        type(withdraw.binding.etAddress, Wallet.depositAddress("friend@test.local", "USDT", Wallet.chain("USDT", "ERC20")));
        type(withdraw.binding.etAmount, "50");
        assertEquals("5 USDT", withdraw.binding.tvFee.getText().toString());
        tap(withdraw.binding.btnWithdraw);
        waitFor("the confirm sheet", () -> withdraw.confirmDialog != null);
        // Worked: 50 entered minus the 5 USDT fee of this network gives 45 arriving.
        assertEquals("45 USDT", withdraw.confirmDialog.binding.tvWithdrawArrivalQuantity.getText().toString());
    }

    /** The other network picked on the deposit page shows the account's address on it. */
    @Test
    public void depositNetworkPickedShowsTheAddressOnIt() throws Exception {
        exchange.accounts.create("depnet@test.local", PASSWORD);
        MainActivity main = openWallet("depnet@test.local");
        CoinListActivity coins = open(main, wallet(main).binding.layoutTopView.tvCoinDeposit, CoinListActivity.class).get();
        DepositCoinActivity deposit = pick(coins, "USDT", DepositCoinActivity.class).get();
        DepositCoinFragment address = (DepositCoinFragment) deposit.getSupportFragmentManager().findFragmentById(io.fubit.exchange.R.id.container);
        // Picking the second network replaces the shown address with the one on that chain.
        address.binding.gridView.performItemClick(null, 1, 1);
        assertEquals(Wallet.depositAddress("depnet@test.local", "USDT", Wallet.chain("USDT", "ERC20")), address.binding.tvAddress.getText().toString());
    }

    /** The coin found by search and picked in the deposit picker is offered again in its history. */
    @Test
    public void coinSearchedAndPickedForDepositIsOfferedAgainInTheHistory() throws Exception {
        exchange.accounts.create("coinhistory@test.local", PASSWORD);
        MainActivity main = openWallet("coinhistory@test.local");
        CoinListActivity coins = open(main, wallet(main).binding.layoutTopView.tvCoinDeposit, CoinListActivity.class).get();
        type(coins.binding.searchEditText.getEditText(), "et");
        // The search "et" must narrow the list to exactly one coin before the test asserts which
        // one.
        waitFor("the search result", () -> coins.adapter.getData().size() == 1);
        assertEquals("ETH", coins.adapter.getData().get(0).getAssetCode());
        // Picking is what records the coin in the history; the screen it opens is not used.
        pick(coins, "ETH", DepositCoinActivity.class);
        // main's queue was emptied by the first open, so this open sees only the new start.
        CoinListActivity again = open(main, wallet(main).binding.layoutTopView.tvCoinDeposit, CoinListActivity.class).get();
        // The history chips are filled asynchronously, so the test polls them until ETH appears.
        waitFor("ETH in the history", () -> {
            for (int i = 0; i < again.chipGroupHistory.getChildCount(); i++) {
                if ("ETH".equals(((TextView) again.chipGroupHistory.getChildAt(i)).getText().toString())) return true;
            }
            return false;
        });
    }

    /** The futures page of the wallet lists the account's open position. */
    @Test
    public void futuresPageListsTheOpenPosition() throws Exception {
        exchange.accounts.create("position@test.local", PASSWORD);
        exchange.deposit("position@test.local", "USDT", "5000");
        // All 5000 moves to futures to back the position that is filled next.
        exchange.wallet.transfer("position@test.local", "USDT", new BigDecimal("5000"), true);
        exchange.fillFutures("position@test.local", "BTC-PERP", "Buy", "0.01");
        BalanceFragment wallet = wallet(openWallet("position@test.local"));
        BalanceFuturesPositionFragment positions = null;
        // The position list is a grandchild, under the futures page inside the wallet fragment, so
        // two levels are searched.
        for (Fragment f : wallet.getChildFragmentManager().getFragments()) {
            if (f instanceof BalanceFuturesFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof BalanceFuturesPositionFragment) positions = (BalanceFuturesPositionFragment) child;
                }
            }
        }
        // A final copy is needed because positions is reassigned and so cannot be captured by the
        // lambda.
        BalanceFuturesPositionFragment list = positions;
        waitFor("the position", () -> list.futuresPositionAdapter.getData().size() == 1);
        io.garvotix.exchange.trading.ui.entity.Contracts row = (io.garvotix.exchange.trading.ui.entity.Contracts) list.futuresPositionAdapter.getData().get(0);
        assertEquals("BTC-PERP", row.getSymbol());
        // compareTo ignores scale, so a position reported as 0.010 still matches 0.01.
        assertEquals(0, new BigDecimal("0.01").compareTo(new BigDecimal(row.getPosition())));
    }

    /** The eye hides the wallet total; the USDT/BTC switch shows it in BTC. */
    @Test
    public void walletTotalHidesBehindTheEyeAndShowsInBtc() throws Exception {
        exchange.accounts.create("toggles@test.local", PASSWORD);
        exchange.deposit("toggles@test.local", "BTC", "0.5");
        BalanceFragment wallet = wallet(openWallet("toggles@test.local"));
        tap(wallet.binding.layoutTopView.cbHideCoin);
        // The eye replaces the total with a mask.
        assertEquals("****", wallet.binding.layoutTopView.tvBalanceCount.getText().toString());
        tap(wallet.binding.layoutTopView.cbUsdtBtc);
        // The switch to BTC is made while the total is hidden, then the eye is tapped again to
        // show it.
        tap(wallet.binding.layoutTopView.cbHideCoin);
        assertEquals(wallet.getString(io.fubit.exchange.R.string.balance_total_assets, "BTC"), wallet.binding.layoutTopView.cbHideCoin.getText().toString());
        // Grouping commas are removed before parsing; a tolerance of 0.001 allows for rounding in
        // the displayed amount.
        assertEquals(0.5, Double.parseDouble(wallet.binding.layoutTopView.tvBalanceCount.getText().toString().replace(",", "")), 0.001);
        // Switches the total back to USDT before the test ends.
        tap(wallet.binding.layoutTopView.cbUsdtBtc);
    }

    /** The deposit page's change-coin opens the coin picker; the coin picked there shows its own address. */
    @Test
    public void depositChangeCoinShowsTheAddressOfTheCoinPicked() throws Exception {
        exchange.accounts.create("changecoin@test.local", PASSWORD);
        MainActivity main = openWallet("changecoin@test.local");
        CoinListActivity coins = open(main, wallet(main).binding.layoutTopView.tvCoinDeposit, CoinListActivity.class).get();
        DepositCoinActivity usdt = pick(coins, "USDT", DepositCoinActivity.class).get();
        // The change-coin button on the USDT deposit page starts the picker, and its intent is
        // read from that page.
        CoinListActivity again = open(usdt, usdt.binding.tvChangeCoin, CoinListActivity.class).get();
        DepositCoinActivity btc = pick(again, "BTC", DepositCoinActivity.class).get();
        DepositCoinFragment address = (DepositCoinFragment) btc.getSupportFragmentManager().findFragmentById(io.fubit.exchange.R.id.container);
        // The page built from the second pick shows BTC's address, not the USDT one from before.
        assertEquals(Wallet.depositAddress("changecoin@test.local", "BTC"), address.binding.tvAddress.getText().toString());
    }
}

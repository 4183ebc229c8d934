package io.garvotix.exchange.trading.ui.futures;

import static io.garvotix.exchange.trading.ui.futures.FuturesTradingTest.find;
import static io.garvotix.exchange.trading.ui.futures.FuturesTradingTest.marketLong;
import static io.garvotix.exchange.trading.ui.futures.FuturesTradingTest.openFutures;
import static io.garvotix.exchange.trading.ui.futures.FuturesTradingTest.positionRow;
import static io.garvotix.exchange.trading.ui.futures.FuturesTradingTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import exchange.Book;
import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogAddPositionFragment;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogAdjustLeverage;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogBackhandFragment;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeCrossOrIsolated;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeOneWayTips;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogConfirmCloseAll;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogFutureStopProfitLossFragment;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogModeChangeConfirm;
import io.garvotix.exchange.trading.ui.futures.dialog.FragmentFutureClosePosition;
import io.garvotix.exchange.trading.ui.order.openorder.FuturePageFragment;
import io.garvotix.exchange.trading.ui.order.openorder.FuturesPositionFragment;
import io.garvotix.exchange.trading.ui.order.openorder.FuturesPositionTabFragment;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeTradeMode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;

/** Leverage, position mode and the actions on a position, from the futures page of the trade tab, on their own stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FuturesSettingsAndPositionActionsTest {
    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = FuturesTradingTest.exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    /** Lays the list out so its rows exist. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Opens the futures menu and taps its settings row (position mode); returns the menu's list. */
    private static RecyclerView tapSettingsRow(HomeFuturesFragment page) throws Exception {
        page.binding.ivMore.performClick();
        settle(300);
        RecyclerView menu = laidOut((RecyclerView) page.getPopMenuManager().getPopupWindow().getContentView().findViewById(R.id.recycler_view));
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle(500);
        return menu;
    }

    /** Opens a market long of qty from the form and taps one action of its row; returns the positions list. */
    private static FuturesPositionFragment longAndTapRowAction(MainActivity activity, String qty, int action) throws Exception {
        marketLong(find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class), qty);
        FuturesPositionFragment positions = find(activity.getSupportFragmentManager(), FuturesPositionFragment.class);
        positionRow(positions, 0).findViewById(action).performClick();
        settle(500);
        return positions;
    }

    /**
     * 15x chosen in the leverage dialog with a long open reaches the stand-in: the button shows it, and a
     * long of 0.3 at 40000, whose margin at 10x (1200) is above the 1000 USDT of collateral, now rests on the book (800).
     */
    @Test
    public void leverageChosenInTheDialogSetsTheMarginOfNewOrders() throws Exception {
        MainActivity activity = openFutures("leverage@test.local", "1000").get();
        FuturesTradeInfoNewFragment form = find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class);
        marketLong(form, "0.01");
        form.binding.mbtLeverage.performClick();
        settle(500);
        DialogAdjustLeverage dialog = (DialogAdjustLeverage) form.getChildFragmentManager().findFragmentByTag("adjust_leverage");
        dialog.binding.tvCurrentLeverage.setText("15");
        dialog.binding.mbtOk.performClick();
        settle(1500);
        assertEquals("15X", form.binding.mbtLeverage.getText().toString());
        FuturesTradingTest.limitLong(form, "40000", "0.3");
        assertEquals(1, exchange.market.openOrders("leverage@test.local", "BTC-PERP").size());
    }

    /**
     * The settings row of the futures menu switches the position mode to multi; the row then shows it, and a
     * long and a short from the form are two positions.
     */
    @Test
    public void positionModeSwitchedToMultiFromTheMenu() throws Exception {
        MainActivity activity = openFutures("mode@test.local", "1000").get();
        HomeFuturesFragment page = find(activity.getSupportFragmentManager(), HomeFuturesFragment.class);
        RecyclerView menu = tapSettingsRow(page);
        DialogChangeTradeMode dialog = (DialogChangeTradeMode) page.getChildFragmentManager().findFragmentByTag("change_mode");
        dialog.binding.rbMulti.performClick();
        dialog.binding.mbtOk.performClick();
        settle(1500);
        laidOut(menu);
        assertEquals(activity.getString(R.string.app_futures_multi_mode),
                ((TextView) menu.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_sub_content)).getText().toString());
        // In multi mode a long and a short are two positions.
        FuturesTradeInfoNewFragment form = find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class);
        marketLong(form, "0.01");
        marketShort(form, "0.01");
        assertTrue(positionsTab(activity), positionsTab(activity).endsWith("(2)"));
    }

    /** Switched to one-way from the menu, a long of 0.02 and a short of 0.01 leave one long of 0.01. */
    @Test
    public void positionModeSwitchedToOneWayNetsALongAndAShort() throws Exception {
        MainActivity activity = openFutures("oneway@test.local", "1000").get();
        HomeFuturesFragment page = find(activity.getSupportFragmentManager(), HomeFuturesFragment.class);
        tapSettingsRow(page);
        DialogChangeTradeMode dialog = (DialogChangeTradeMode) page.getChildFragmentManager().findFragmentByTag("change_mode");
        // Cancel keeps the mode: no one-way tips open.
        dialog.binding.rbOneWay.performClick();
        dialog.binding.mbtCancle.performClick();
        settle(500);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(DialogChangeOneWayTips.TAG));
        tapSettingsRow(page);
        dialog = (DialogChangeTradeMode) page.getChildFragmentManager().findFragmentByTag("change_mode");
        dialog.binding.rbOneWay.performClick();
        dialog.binding.mbtOk.performClick();
        settle(500);
        ((DialogChangeOneWayTips) activity.getSupportFragmentManager().findFragmentByTag(DialogChangeOneWayTips.TAG)).binding.mbtOk.performClick();
        settle(1500);
        FuturesTradeInfoNewFragment form = find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class);
        marketLong(form, "0.02");
        marketShort(form, "0.01");
        assertTrue(positionsTab(activity), positionsTab(activity).endsWith("(1)"));
        View row = positionRow(find(activity.getSupportFragmentManager(), FuturesPositionFragment.class), 0);
        assertEquals(activity.getString(R.string.app_balance_future_long), ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("0.01", ((TextView) row.findViewById(R.id.tv_position)).getText().toString());
    }

    /** Places a market short of qty from the form's open side. */
    static void marketShort(FuturesTradeInfoNewFragment form, String qty) throws Exception {
        form.binding.ckTradeButtons.binding.rbBuy.performClick();
        form.binding.secondModeTab.performClick();
        form.binding.edAmount.setText(qty);
        settle(300);
        form.binding.mbtShort.performClick();
        settle(1500);
    }

    /** The positions tab's title, which counts the positions. */
    static String positionsTab(MainActivity activity) {
        return find(activity.getSupportFragmentManager(), FuturePageFragment.class).binding.tabs.getTabAt(0).getText().toString();
    }

    /** "Just this symbol" ticked on ETH-PERP hides a BTC-PERP long at once. */
    @Test
    public void justThisSymbolHidesTheOtherSymbolsPositions() throws Exception {
        MainActivity activity = openFutures("justsymbol@test.local", "1000").get();
        HomeFuturesFragment page = find(activity.getSupportFragmentManager(), HomeFuturesFragment.class);
        marketLong(find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class), "0.01");
        FuturesPositionFragment positions = find(activity.getSupportFragmentManager(), FuturesPositionFragment.class);
        page.futuresViewModel.publishSymbol("ETH-PERP");
        settle(500);
        assertEquals(1, positions.getPositions().size());
        find(activity.getSupportFragmentManager(), FuturesPositionTabFragment.class).binding.ckJustSymbol.performClick();
        settle(100);
        assertEquals(0, positions.getPositions().size());
    }

    /** A long reversed from its row is a short of the same size. */
    @Test
    public void longReversedFromItsRowIsAShort() throws Exception {
        MainActivity activity = openFutures("reverse@test.local", "1000").get();
        FuturesPositionFragment positions = longAndTapRowAction(activity, "0.01", R.id.tv_futures_backhands);
        ((DialogBackhandFragment) positions.getChildFragmentManager().findFragmentByTag("d_back")).binding.mbtOk.performClick();
        settle(1500);
        assertTrue(positionsTab(activity), positionsTab(activity).endsWith("(1)"));
        View row = positionRow(positions, 0);
        assertEquals(activity.getString(R.string.app_balance_future_short), ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("0.01", ((TextView) row.findViewById(R.id.tv_position)).getText().toString());
    }

    /** With a position open, the menu's settings row offers to close all first; confirmed, the list is empty. */
    @Test
    public void allPositionsClosedFromTheMenu() throws Exception {
        MainActivity activity = openFutures("closeall@test.local", "1000").get();
        marketLong(find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class), "0.01");
        HomeFuturesFragment page = find(activity.getSupportFragmentManager(), HomeFuturesFragment.class);
        tapSettingsRow(page);
        ((DialogModeChangeConfirm) page.getChildFragmentManager().findFragmentByTag("con--t")).binding.btnConfirm.performClick();
        settle(500);
        ((DialogConfirmCloseAll) page.getChildFragmentManager().findFragmentByTag("close_all")).binding.mbtOk.performClick();
        settle(1500);
        assertTrue(positionsTab(activity), positionsTab(activity).endsWith("(0)"));
    }

    /** A limit close of half a long from its row rests on the stand-in's book as a sell; the position stays. */
    @Test
    public void limitCloseFromTheRowRestsOnTheBook() throws Exception {
        MainActivity activity = openFutures("limitclose@test.local", "1000").get();
        FuturesPositionFragment positions = longAndTapRowAction(activity, "0.02", R.id.tv_futures_close);
        Fragment dialog = positions.getChildFragmentManager().findFragmentByTag("DialogVpClosePositionFragment");
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getBoolean("isMarket")) continue;
            FragmentFutureClosePosition limit = (FragmentFutureClosePosition) f;
            limit.binding.xClosePriceInput.setEdContent("50000");
            limit.binding.xCloseSizeInput.setEdContent("0.01");
            limit.binding.tvConfirm.performClick();
        }
        settle(1500);
        List<Book.Order> open = exchange.market.openOrders("limitclose@test.local", "BTC-PERP");
        assertEquals(1, open.size());
        assertEquals("Sell 50000 0.01", open.get(0).side + " " + open.get(0).price.stripTrailingZeros().toPlainString() + " " + open.get(0).qty.stripTrailingZeros().toPlainString());
        assertEquals("0.02", ((TextView) positionRow(positions, 0).findViewById(R.id.tv_position)).getText().toString());
    }

    /**
     * A take profit set on a long from its row (a hedge position's is partial, of all its size) is counted on
     * the row; when a buyer on the stand-in lifts the price above it, the long is closed.
     */
    @Test
    public void takeProfitSetFromTheRowClosesTheLongWhenReached() throws Exception {
        MainActivity activity = openFutures("tpsl@test.local", "1000").get();
        FuturesPositionFragment positions = longAndTapRowAction(activity, "0.01", R.id.tv_futures_stop_profit_loss);
        DialogFutureStopProfitLossFragment dialog =
                (DialogFutureStopProfitLossFragment) positions.getChildFragmentManager().findFragmentByTag("DialogFutureStopProfitLossFragment");
        dialog.binding.cbStopLoss.setChecked(false);
        // The input is a return on the margin in %: 0.5 at 10x is 0.05% above the entry, below the book's next ask level.
        dialog.binding.xTakeProfitInput.setEdContent("0.5");
        settle(300);
        dialog.getFrameBinding().mBtnConfirm.performClick();
        settle(1500);
        assertEquals(activity.getString(R.string.app_trade_future_take_profit) + " / " + activity.getString(R.string.app_trade_future_stop_loss)
                        + "(1)",
                ((TextView) positionRow(positions, 0).findViewById(R.id.tv_part_tp_sl_title)).getText().toString());
        exchange.market.placeOrder("buyer@test.local", "BTC-PERP", "Buy", "Market", null, BigDecimal.ONE, null, null);
        settle(1500);
        assertTrue(positionsTab(activity), positionsTab(activity).endsWith("(0)"));
    }

    /** Isolated margin chosen in the margin-type dialog of the form is set on the stand-in and shown on the button. */
    @Test
    public void isolatedMarginChosenFromTheForm() throws Exception {
        MainActivity activity = openFutures("isolatedform@test.local", "1000").get();
        FuturesTradeInfoNewFragment form = find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class);
        form.binding.mbtMarginType.performClick();
        settle(500);
        DialogChangeCrossOrIsolated dialog = (DialogChangeCrossOrIsolated) form.getChildFragmentManager().findFragmentByTag("_change_margin");
        dialog.binding.ckCrossButtons.binding.rbSell.performClick();
        dialog.binding.mbtOk.performClick();
        settle(1500);
        assertEquals(activity.getString(R.string.app_futures_isolated), form.binding.mbtMarginType.getText().toString());
    }

    /** In multi mode a long's row offers to add to it: 0.01 added to a long of 0.01 makes it 0.02. */
    @Test
    public void amountAddedToALongFromItsRow() throws Exception {
        MainActivity activity = openFutures("addposition@test.local", "1000").get();
        HomeFuturesFragment page = find(activity.getSupportFragmentManager(), HomeFuturesFragment.class);
        tapSettingsRow(page);
        DialogChangeTradeMode mode = (DialogChangeTradeMode) page.getChildFragmentManager().findFragmentByTag("change_mode");
        mode.binding.rbMulti.performClick();
        mode.binding.mbtOk.performClick();
        settle(1500);
        FuturesPositionFragment positions = longAndTapRowAction(activity, "0.01", R.id.tv_add_position);
        DialogAddPositionFragment dialog = (DialogAddPositionFragment) positions.getChildFragmentManager().findFragmentByTag("add_p");
        dialog.binding.edAmount.setText("0.01");
        dialog.binding.mbtOk.performClick();
        waitFor("the long of 0.02", () -> "0.02".contentEquals(((TextView) positionRow(positions, 0).findViewById(R.id.tv_position)).getText()));
        assertTrue(positionsTab(activity), positionsTab(activity).endsWith("(1)"));
    }

    /**
     * A long of 0.01 held over a funding time pays its size times the mark price times the rate (0.0001); the
     * order history's funding tab lists the payment.
     */
    @Test
    public void fundingPaidByALongIsListedInTheHistory() throws Exception {
        MainActivity activity = openFutures("funding@test.local", "1000").get();
        marketLong(find(activity.getSupportFragmentManager(), FuturesTradeInfoNewFragment.class), "0.01");
        long period = 8L * 60 * 60 * 1000, now = System.currentTimeMillis();
        exchange.market.setClock(() -> now - Math.floorMod(now, period) + period + 1000);
        find(activity.getSupportFragmentManager(), FuturePageFragment.class).binding.ivHistory.performClick();
        io.garvotix.exchange.trading.ui.order.orderhistroy.FuturesOrderListDetailActivity history =
                next(activity, io.garvotix.exchange.trading.ui.order.orderhistroy.FuturesOrderListDetailActivity.class);
        history.binding.tabs.getTabAt(3).select();
        io.garvotix.exchange.balance.ui.future.FundingPaymentFragment[] tab = new io.garvotix.exchange.balance.ui.future.FundingPaymentFragment[1];
        waitFor("the funding payment", () -> (tab[0] = find(history.getSupportFragmentManager(),
                io.garvotix.exchange.balance.ui.future.FundingPaymentFragment.class)) != null && tab[0].items.size() == 1);
        View row = laidOut(tab[0].binding.recyclerView).findViewHolderForAdapterPosition(0).itemView;
        BigDecimal paid = exchange.market.lastPrice("BTC-PERP").multiply(new BigDecimal("0.01")).multiply(new BigDecimal("0.0001"));
        assertEquals(0, paid.negate().compareTo(new BigDecimal(((TextView) row.findViewById(R.id.tv_payment)).getText().toString())));
    }

    /** A stop loss set on a long from its row closes it when a seller on the stand-in drops the price below it. */
    @Test
    public void stopLossSetFromTheRowClosesTheLongWhenReached() throws Exception {
        MainActivity activity = openFutures("stoploss@test.local", "1000").get();
        FuturesPositionFragment positions = longAndTapRowAction(activity, "0.01", R.id.tv_futures_stop_profit_loss);
        DialogFutureStopProfitLossFragment dialog =
                (DialogFutureStopProfitLossFragment) positions.getChildFragmentManager().findFragmentByTag("DialogFutureStopProfitLossFragment");
        dialog.binding.cbTakeProfit.setChecked(false);
        dialog.binding.cbStopLoss.setChecked(true);
        // A loss of 0.5% of the margin at 10x is 0.05% below the entry.
        dialog.binding.xStopLossInput.setEdContent("0.5");
        settle(300);
        dialog.getFrameBinding().mBtnConfirm.performClick();
        settle(1500);
        assertTrue(positionsTab(activity), positionsTab(activity).endsWith("(1)"));
        exchange.market.placeOrder("seller@test.local", "BTC-PERP", "Sell", "Market", null, BigDecimal.ONE, null, null);
        settle(1500);
        assertTrue(positionsTab(activity), positionsTab(activity).endsWith("(0)"));
    }

    /** Confirms the TP/SL dialog with a take profit of 0.5% of the margin and no stop loss. */
    private static void confirmTakeProfitOnly(DialogFutureStopProfitLossFragment dialog) throws Exception {
        dialog.binding.cbStopLoss.setChecked(false);
        dialog.binding.xTakeProfitInput.setEdContent("0.5");
        settle(300);
        dialog.getFrameBinding().mBtnConfirm.performClick();
        settle(1500);
    }

    /** The row's TP/SL title once a whole-position TP/SL is set. */
    private static String wholePositionTitle(MainActivity activity) {
        return activity.getString(R.string.app_trade_future_take_profit) + " / " + activity.getString(R.string.app_trade_future_stop_loss)
                + "(" + activity.getString(R.string.app_futures_all_position) + ")";
    }

    /**
     * A hedge long's TP/SL switched to the entire position in the dialog is shown so on the
     * row; when a buyer on the stand-in lifts the price above it, the whole long is closed.
     */
    @Test
    public void takeProfitOnTheEntirePositionClosesTheLongWhenReached() throws Exception {
        MainActivity activity = openFutures("fulltp@test.local", "1000").get();
        FuturesPositionFragment positions = longAndTapRowAction(activity, "0.02", R.id.tv_futures_stop_profit_loss);
        DialogFutureStopProfitLossFragment dialog =
                (DialogFutureStopProfitLossFragment) positions.getChildFragmentManager().findFragmentByTag("DialogFutureStopProfitLossFragment");
        dialog.binding.xPartPositionInput.binding.llInputMenu.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        RecyclerView modes = laidOut((RecyclerView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_view));
        modes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content).performClick();
        confirmTakeProfitOnly(dialog);
        assertEquals(wholePositionTitle(activity), ((TextView) positionRow(positions, 0).findViewById(R.id.tv_part_tp_sl_title)).getText().toString());
        exchange.market.placeOrder("buyer@test.local", "BTC-PERP", "Buy", "Market", null, BigDecimal.ONE, null, null);
        settle(1500);
        assertTrue(positionsTab(activity), positionsTab(activity).endsWith("(0)"));
    }

    /** In one-way mode the dialog has no partial size: a long's TP/SL is set on the entire position. */
    @Test
    public void oneWayLongsTakeProfitIsOnTheEntirePosition() throws Exception {
        MainActivity activity = openFutures("onewaytp@test.local", "1000").get();
        HomeFuturesFragment page = find(activity.getSupportFragmentManager(), HomeFuturesFragment.class);
        tapSettingsRow(page);
        ((DialogChangeTradeMode) page.getChildFragmentManager().findFragmentByTag("change_mode")).binding.rbOneWay.performClick();
        ((DialogChangeTradeMode) page.getChildFragmentManager().findFragmentByTag("change_mode")).binding.mbtOk.performClick();
        settle(500);
        ((DialogChangeOneWayTips) activity.getSupportFragmentManager().findFragmentByTag(DialogChangeOneWayTips.TAG)).binding.mbtOk.performClick();
        settle(1500);
        FuturesPositionFragment positions = longAndTapRowAction(activity, "0.01", R.id.tv_futures_stop_profit_loss);
        confirmTakeProfitOnly((DialogFutureStopProfitLossFragment) positions.getChildFragmentManager().findFragmentByTag("DialogFutureStopProfitLossFragment"));
        assertEquals(wholePositionTitle(activity), ((TextView) positionRow(positions, 0).findViewById(R.id.tv_part_tp_sl_title)).getText().toString());
    }

    /** The partial size's slider tapped at its middle (50 % of a long of 0.02) gives a take profit that closes half of it. */
    @Test
    public void takeProfitOnHalfTheSizeClosesHalfTheLong() throws Exception {
        MainActivity activity = openFutures("halftp@test.local", "1000").get();
        FuturesPositionFragment positions = longAndTapRowAction(activity, "0.02", R.id.tv_futures_stop_profit_loss);
        DialogFutureStopProfitLossFragment dialog =
                (DialogFutureStopProfitLossFragment) positions.getChildFragmentManager().findFragmentByTag("DialogFutureStopProfitLossFragment");
        android.widget.SeekBar slider = dialog.binding.seekbarDepositAmount;
        slider.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 1000, 100);
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 500, 50, 0));
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 500, 50, 0));
        assertEquals("0.01", dialog.binding.xPartPositionInput.getEdContent());
        confirmTakeProfitOnly(dialog);
        exchange.market.placeOrder("buyer@test.local", "BTC-PERP", "Buy", "Market", null, BigDecimal.ONE, null, null);
        settle(1500);
        assertEquals("0.01", ((TextView) positionRow(positions, 0).findViewById(R.id.tv_position)).getText().toString());
    }
}

package io.garvotix.exchange.trading.ui.futures;

import static io.garvotix.exchange.trading.ui.futures.FuturesTradingTest.find;
import static io.garvotix.exchange.trading.ui.futures.FuturesTradingTest.marketLong;
import static io.garvotix.exchange.trading.ui.futures.FuturesTradingTest.openFutures;
import static io.garvotix.exchange.trading.ui.futures.FuturesTradingTest.settle;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogAdjustLeverage;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeTradeMode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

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

    /**
     * 15x chosen in the leverage dialog with a long open (J-FUT-10) reaches the stand-in: the button shows it, and a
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
        form.binding.firstModeTab.performClick();
        form.binding.xtlPrice.binding.edContent.setText("40000");
        form.binding.edAmount.setText("0.3");
        settle(300);
        form.binding.mbtLong.performClick();
        settle(1000);
        assertEquals(1, exchange.market.openOrders("leverage@test.local", "BTC-PERP").size());
    }

    /** The settings row of the futures menu (J-FUT-12) switches the position mode to multi; the row then shows it. */
    @Test
    public void positionModeSwitchedToMultiFromTheMenu() throws Exception {
        MainActivity activity = openFutures("mode@test.local", "1000").get();
        HomeFuturesFragment page = find(activity.getSupportFragmentManager(), HomeFuturesFragment.class);
        page.binding.ivMore.performClick();
        settle(300);
        RecyclerView menu = page.getPopMenuManager().getPopupWindow().getContentView().findViewById(R.id.recycler_view);
        laidOut(menu);
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle(500);
        DialogChangeTradeMode dialog = (DialogChangeTradeMode) page.getChildFragmentManager().findFragmentByTag("change_mode");
        dialog.binding.rbMulti.performClick();
        dialog.binding.mbtCancle.performClick();
        settle(1500);
        laidOut(menu);
        assertEquals(activity.getString(R.string.app_futures_multi_mode),
                ((TextView) menu.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_sub_content)).getText().toString());
    }
}

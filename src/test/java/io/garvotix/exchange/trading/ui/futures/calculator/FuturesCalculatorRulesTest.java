package io.garvotix.exchange.trading.ui.futures.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.login.AccountScreens;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The futures calculator's rules (PnL/ROE, liquidation price, target close price) for a long and a
 * short on BTC-PERP, whose one margin tier on the stand-in has a maintenance rate of 0.005 (max leverage 100).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FuturesCalculatorRulesTest {
    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    /** Starts the app (it loads the futures products), then the calculator on BTC-PERP at the given tab. */
    private static <T extends Fragment> T openTab(int tab, Class<T> type) {
        AccountScreens.startMain(exchange.url());
        AccountScreens.settle(3000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuturesCalculatorActivity.class).putExtra("symbol", "BTC-PERP");
        FuturesCalculatorActivity calculator = Robolectric.buildActivity(FuturesCalculatorActivity.class, intent).setup().get();
        calculator.binding.viewPager.setCurrentItem(tab, false);
        AccountScreens.settle(500);
        for (Fragment f : calculator.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The number a result line shows ("27,135.68 USDT" -> 27135.68). */
    private static BigDecimal shown(TextView line) {
        return new BigDecimal(line.getText().toString().replaceAll("[^0-9.\\-]", ""));
    }

    /**
     * Open 0.1 at 30000 with leverage 10 (margin 300), closed at 33000: a long gains 0.1 * 3000 = 300, 100 % of
     * its margin; a short loses as much.
     */
    @Test
    public void pnlAndReturnOfALongAndAShort() {
        CalculatorRewardFragment reward = openTab(0, CalculatorRewardFragment.class);
        reward.calculatorViewModel.getLeverageLivedata().setValue(10);
        reward.binding.inputOpenPrice.setEdContent("30000");
        reward.binding.inputClosePrice.setEdContent("33000");
        reward.binding.inputOpenSize.setEdContent("0.1");
        reward.binding.ckTradeButtons.binding.rbBuy.performClick();
        // The long side is labelled and stays the one chosen.
        assertEquals(reward.getString(R.string.app_balance_future_long), reward.binding.ckTradeButtons.binding.rbBuy.getText().toString());
        assertTrue(reward.binding.ckTradeButtons.binding.rbBuy.isChecked());
        reward.binding.mbtCalculator.performClick();
        assertEquals(0, shown(reward.binding.tvFuturesAssets).compareTo(new BigDecimal("300")));
        assertEquals(0, shown(reward.binding.tvReward).compareTo(new BigDecimal("300")));
        assertEquals(0, shown(reward.binding.tvResponseRate).compareTo(new BigDecimal("100")));
        reward.binding.ckTradeButtons.binding.rbSell.performClick();
        reward.binding.mbtCalculator.performClick();
        assertEquals(0, shown(reward.binding.tvReward).compareTo(new BigDecimal("-300")));
        assertEquals(0, shown(reward.binding.tvResponseRate).compareTo(new BigDecimal("-100")));
    }

    /**
     * 300 USDT of margin on 0.1 at 30000 (notional 3000, maintenance 15): a long is liquidated where
     * 300 + 0.1 (P - 30000) = 0.0005 P, P = 2700 / 0.0995 = 27135.68; a short where 300 - 0.1 (P - 30000) = 0.0005 P,
     * P = 3300 / 0.1005 = 32835.82. A size of 0 has no liquidation price.
     */
    @Test
    public void liquidationPriceOfALongAndAShort() {
        CalculatorLiquidationFragment liquidation = openTab(2, CalculatorLiquidationFragment.class);
        liquidation.binding.inputOpenPrice.setEdContent("30000");
        liquidation.binding.inputBalanceAvailable.setEdContent("300");
        liquidation.binding.inputOpenSize.setEdContent("0.1");
        liquidation.binding.ckTradeButtons.binding.rbBuy.performClick();
        liquidation.binding.mbtCalculator.performClick();
        assertEquals(0, shown(liquidation.binding.tvLiquidationPrice).compareTo(new BigDecimal("27135.68")));
        liquidation.binding.ckTradeButtons.binding.rbSell.performClick();
        liquidation.binding.mbtCalculator.performClick();
        assertEquals(0, shown(liquidation.binding.tvLiquidationPrice).compareTo(new BigDecimal("32835.82")));
        liquidation.binding.inputOpenSize.setEdContent("0");
        liquidation.binding.mbtCalculator.performClick();
        assertEquals("-- USDT", liquidation.binding.tvLiquidationPrice.getText().toString());
    }

    /** A profit of 100 on 2 opened at 30000: a long closes at 30000 + 100 / 2 = 30050, a short at 29950. */
    @Test
    public void targetClosePriceOfALongAndAShort() {
        CalculatorClosePositionFragment close = openTab(1, CalculatorClosePositionFragment.class);
        close.binding.inputOpenPrice.setEdContent("30000");
        close.binding.inputProceeds.setEdContent("100");
        close.binding.inputOpenSize.setEdContent("2");
        close.binding.ckTradeButtons.binding.rbBuy.performClick();
        close.binding.mbtCalculator.performClick();
        assertEquals(0, shown(close.binding.closePriceText).compareTo(new BigDecimal("30050")));
        close.binding.ckTradeButtons.binding.rbSell.performClick();
        close.binding.mbtCalculator.performClick();
        assertEquals(0, shown(close.binding.closePriceText).compareTo(new BigDecimal("29950")));
    }
}

/*
 * Checks the quantity the spot view model offers for a share of the available balance. A shared
 * builder fills the symbol and balance live data the calculations read. Buys divide the quote
 * balance by the price, and sells take a share of the base balance. With no balance set, both
 * return -1.
 */
package io.garvotix.exchange.trading.ui.cash.viewmodel;

import static org.junit.Assert.assertEquals;

import app.datastate.DataResult;

import io.garvotix.exchange.kline.entity.BalanceEntity;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.ui.entity.Balance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The percent-of-balance quantities of the spot form (the 25/50/75/100 % buttons and max buy/sell). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CashTradingViewModelTest {

    /**
     * Balances are strings, as Balance.availableBalance takes them. Base is the asset being traded
     * and quote is the one paid with.
     */
    private static CashTradingViewModel withBalances(String base, String quote) {
        CashTradingViewModel vm = new CashTradingViewModel();
        vm.symbolLiveData.setValue("NOPE/USDT");
        BalanceEntity b = new BalanceEntity();
        Balance baseBalance = new Balance();
        baseBalance.availableBalance = base;
        Balance quoteBalance = new Balance();
        quoteBalance.availableBalance = quote;
        b.setBaseAsset(baseBalance);
        b.setQuoteAsset(quoteBalance);
        // Wrapping the entity in a DataResult on balanceLiveData is what gives the calculate
        // methods a known balance; without it they return -1.
        vm.balanceLiveData.setValue(new DataResult<>(b));
        return vm;
    }

    @Test
    public void buyQuantityIsAShareOfTheQuoteBalanceAtThePrice() {
        // The second argument counts quarters. With 1000 of quote at price 50: 4 gives 1000/50 =
        // 20, 2 gives 10, and 1 gives 5. A price of 0 yields 0 rather than a division result.
        CashTradingViewModel vm = withBalances("0", "1000");
        assertEquals(20.0, vm.calculateLimitPrice(50, 4), 1e-9);
        assertEquals(10.0, vm.calculateLimitPrice(50, 2), 1e-9);
        assertEquals(5.0, vm.calculateLimitPrice(50, 1), 1e-9);
        assertEquals(0.0, vm.calculateLimitPrice(0, 4), 1e-9);
        // The full-size market buy keeps a margin for the price moving: 1000 / (50 * 1.105).
        assertEquals(1000 / (50 * 1.105), vm.calculateMarketPrice(TradingOrderType.MARKET, 50, 4), 1e-9);
    }

    @Test
    public void sellQuantityIsAShareOfTheBaseBalance() {
        // With a base of 2, one quarter sells 0.5 and four quarters sell all 2. A zero balance
        // gives 0.
        CashTradingViewModel vm = withBalances("2", "0");
        assertEquals(0.5, vm.calculateSellPrice(TradingOrderType.LIMIT, 1), 1e-9);
        assertEquals(2.0, vm.calculateSellPrice(TradingOrderType.LIMIT, 4), 1e-9);
        assertEquals(0.0, withBalances("0", "0").calculateSellPrice(TradingOrderType.LIMIT, 4), 1e-9);
    }

    @Test
    public void unknownBalanceGivesMinusOne() {
        // No balance is ever set, so -1 marks an unknown balance, distinct from an empty one.
        CashTradingViewModel vm = new CashTradingViewModel();
        vm.symbolLiveData.setValue("BTC/USDT");
        assertEquals(-1.0, vm.calculateLimitPrice(50, 4), 1e-9);
        assertEquals(-1.0, vm.calculateSellPrice(TradingOrderType.LIMIT, 4), 1e-9);
    }
}

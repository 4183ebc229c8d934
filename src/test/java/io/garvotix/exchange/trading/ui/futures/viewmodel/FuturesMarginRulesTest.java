package io.garvotix.exchange.trading.ui.futures.viewmodel;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.trading.ui.entity.Contracts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The required margin of a futures order (FuturesViewModel.calcRequiredMargin) at price 40000 and 10x:
 * what opens or adds to a position needs price * size / leverage; what closes the held position
 * (up to twice its notional, as the order may reverse it) needs none.
 */
@RunWith(RobolectricTestRunner.class)
public class FuturesMarginRulesTest {

    private static Contracts contract(String position) {
        return new Gson().fromJson("{\"symbol\":\"BTC-PERP\",\"position\":\"" + position + "\",\"markPrice\":\"40000\","
                + "\"leverage\":\"10\",\"buyOpenOrderNotional\":\"0\",\"sellOpenOrderNotional\":\"0\"}", Contracts.class);
    }

    @Test
    public void requiredMarginForLongAndShortOrders() {
        // no contract data: -1, shown as "--"
        assertEquals(-1.0, FuturesViewModel.Companion.calcRequiredMargin(null, 40000.0, 0.05, TradingType.BUY), 1e-9);
        // no position: both sides need their full margin
        assertEquals(200.0, FuturesViewModel.Companion.calcRequiredMargin(contract("0"), 40000.0, 0.05, TradingType.BUY), 1e-9);
        assertEquals(200.0, FuturesViewModel.Companion.calcRequiredMargin(contract("0"), 40000.0, 0.05, TradingType.SELL), 1e-9);
        // long 0.1 (notional 4000): adding needs margin, selling up to 0.2 needs none, past it only the rest
        assertEquals(200.0, FuturesViewModel.Companion.calcRequiredMargin(contract("0.1"), 40000.0, 0.05, TradingType.BUY), 1e-9);
        assertEquals(0.0, FuturesViewModel.Companion.calcRequiredMargin(contract("0.1"), 40000.0, 0.05, TradingType.SELL), 1e-9);
        assertEquals(400.0, FuturesViewModel.Companion.calcRequiredMargin(contract("0.1"), 40000.0, 0.3, TradingType.SELL), 1e-9);
        // short 0.1: the mirror case
        assertEquals(200.0, FuturesViewModel.Companion.calcRequiredMargin(contract("-0.1"), 40000.0, 0.05, TradingType.SELL), 1e-9);
        assertEquals(0.0, FuturesViewModel.Companion.calcRequiredMargin(contract("-0.1"), 40000.0, 0.05, TradingType.BUY), 1e-9);
    }
}

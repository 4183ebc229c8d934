/*
 * Checks the sums behind the spot order form. isMultipleOf tests a value against a lot or tick
 * step given as a string. calculateAmount prices the quantity by the order type. toParams sends a
 * limit price only for limit orders and a new client order id on every call. TradingCalc cuts
 * values to a precision and works out precision and percent change.
 */
package app.trading.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.trading.calc2.TradingCalc;

import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.entitytype.TradingType;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The order maths the spot order form rests on: lot/tick multiples, order amount, request fields, precisions. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OrderRequestTest {

    @Test
    public void quantitiesAndPricesMustBeMultiplesOfTheStep() {
        // 0.5 is five steps of 0.1 and passes; 0.25 is two and a half steps and fails.
        assertTrue(OrderRequest.isMultipleOf(0.5, "0.1"));
        assertFalse(OrderRequest.isMultipleOf(0.25, "0.1"));
        // A step of 0.00001 still works even though such values are not exact in a double.
        assertTrue(OrderRequest.isMultipleOf(0.00002, "0.00001"));
        assertFalse(OrderRequest.isMultipleOf(42000.005, "0.01"));
        assertTrue(OrderRequest.isMultipleOf(1.0, "1"));
        // An empty step accepts any value.
        assertTrue(OrderRequest.isMultipleOf(0.123, ""));
    }

    @Test
    public void orderAmountFollowsTheOrderType() {
        OrderRequest r = new OrderRequest(null, "BTC/USDT");
        r.quantity = 4;
        r.limitPrice = 2.5;
        r.marketPrice = 3;
        r.stopPrice = 2;
        // Limit: quantity times limit price, 4 × 2.5 = 10. Market uses the market price, 4 × 3 =
        // 12. Stop-market uses the stop price, 4 × 2 = 8.
        r.orderType = TradingOrderType.LIMIT;
        assertEquals(10.0, r.calculateAmount(), 1e-9);
        r.orderType = TradingOrderType.MARKET;
        assertEquals(12.0, r.calculateAmount(), 1e-9);
        r.orderType = TradingOrderType.STOP_MARKET;
        assertEquals(8.0, r.calculateAmount(), 1e-9);
        // When the quantity is already a notional amount, it is returned as it is, so 4.
        r.isNotionalQty = true;
        assertEquals(4.0, r.calculateAmount(), 1e-9);
    }

    @Test
    public void requestCarriesPriceOnlyForLimitAndTriggerOnlyForStop() {
        OrderRequest r = new OrderRequest(null, "BTC/USDT");
        r.quantity = 0.01;
        r.limitPrice = 42000;
        r.stopPrice = 41000;
        r.tradingType = TradingType.BUY;
        r.orderType = TradingOrderType.LIMIT;
        HashMap<?, ?> limit = r.toParams();
        assertEquals("limit", limit.get("orderType"));
        // The limit price goes out as the double's own string, hence 42000.0.
        assertEquals("42000.0", limit.get("orderPrice"));
        assertNull(limit.get("stopPrice"));
        assertEquals("0.01", limit.get("orderQty"));
        r.quantity = 0.0001;
        // The quantity is written as a plain decimal, padded to 0.00010, never in scientific
        // notation.
        assertEquals("plain, not 1.0E-4", "0.00010", r.toParams().get("orderQty"));
        assertEquals(16, ((String) limit.get("coid")).length());
        r.orderType = TradingOrderType.MARKET;
        HashMap<?, ?> market = r.toParams();
        assertNull(market.get("orderPrice"));
        assertNull(market.get("stopPrice"));
        // Each call to toParams makes a new client order id, so two requests are never sent with
        // the same id.
        assertFalse(market.get("coid").equals(limit.get("coid")));
    }

    @Test
    public void volumeAndDepthPrecisions() {
        assertEquals("420.00", TradingCalc.instance.divideSafe(2, "42000", "0.01"));
        // 0.339 comes out as 0.33, not 0.34, so values are cut to the scale rather than rounded.
        assertEquals("0.33", TradingCalc.instance.divideSafe(2, "1", "0.339"));
        // An empty input gives an empty string rather than a number.
        assertEquals("", TradingCalc.instance.divideSafe(2, "", "1"));
        assertEquals(2, TradingCalc.instance.precisionOf("0.01"));
        assertEquals(0, TradingCalc.instance.precisionOf("1"));
        // A step of 10 has its unit to the left of the decimal point, so its precision is
        // negative.
        assertEquals(-1, TradingCalc.instance.precisionOf("10"));
        assertEquals(10.0, TradingCalc.instance.percentChange("100", "110"), 1e-9);
        // A zero starting value gives 0 instead of dividing by zero.
        assertEquals(0.0, TradingCalc.instance.percentChange("0", "110"), 1e-9);
    }
}

/*
 * Collects the fields of a trading order for one symbol and turns them into request parameters.
 * toParams always reads orderType and tradingType, and calculateAmount reads orderType unless the
 * quantity is notional, so set them first. calculateAmount estimates the order value from the
 * price the order type uses, and isMultipleOf checks a value against a step size.
 */
package app.trading.calc;

import android.content.Context;
import android.text.TextUtils;

import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.utils.EncryptionUtil;

import java.math.BigDecimal;
import java.util.HashMap;

public final class OrderRequest {
    public final String symbol;
    public final Context context;
    public TradingOrderType orderType;
    public TradingType tradingType;
    public double stopPrice = 0;
    public double marketPrice = 0;
    public double limitPrice;
    public double quantity = 0;
    /**
     * When true, quantity is itself the amount, and calculateAmount returns it unchanged.
     */
    public boolean isNotionalQty = false;

    public OrderRequest(Context context, String symbol) {
        this.context = context;
        this.symbol = symbol;
    }

    public double calculateAmount(){
        // The price is chosen in this order: stop price for STOP_MARKET, limit price for limit
        // types, otherwise market price. For example, a limit price of 25.5 and a quantity of 2
        // give 51.0.
        return isNotionalQty ? quantity :
                orderType == TradingOrderType.STOP_MARKET ? stopPrice * quantity :
                        orderType.isLimit() ? limitPrice * quantity:
                                marketPrice * quantity;
    }

    public HashMap toParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("coid" ,EncryptionUtil.generateString(16));
        // Decimal values are sent in plain form, e.g. 0.0001 becomes "0.00010".
        map.put("orderQty" ,BigDecimal.valueOf(quantity).toPlainString());
        map.put("orderType" ,orderType.getName());
        map.put("side" , tradingType.getTradingTypeName());
        map.put("symbol" , symbol);
        // time is a Long of epoch milliseconds, not a string like the prices.
        map.put("time" , System.currentTimeMillis());
        // The stop and limit checks are independent, so a type that is both adds both stopPrice
        // and orderPrice.
        if (orderType.isStop()) {
            map.put("stopPrice", BigDecimal.valueOf(stopPrice).toPlainString());
        }
        if (orderType.isLimit()) {
            map.put("orderPrice", BigDecimal.valueOf(limitPrice).toPlainString());
        }
        // Every order is sent good-till-cancelled.
        map.put("timeInForce" , "GTC");
        map.put("isNotionalQty" , isNotionalQty);
        return map;
    }

    /**
     * Returns true when minIncrement divided by multipleOfValue has no nonzero fractional digits,
     * or when multipleOfValue is null or empty.
     */
    public static boolean isMultipleOf(double minIncrement, String multipleOfValue) {
        if(TextUtils.isEmpty(multipleOfValue)) return true;
        BigDecimal bigDecimal = BigDecimal.valueOf(minIncrement);
        // A non-numeric multipleOfValue throws NumberFormatException from the BigDecimal
        // constructor. Zero, or a quotient with no exact decimal form such as 1 / 3, throws
        // ArithmeticException; none of these are caught here.
        BigDecimal divide = bigDecimal.divide(new BigDecimal(multipleOfValue));
        String result = divide.toPlainString();
        if(result.contains(".")) {
            // For example, 0.3 / "0.1" gives "3", which has no point, so the result is true. 0.25
            // / "0.1" gives "2.5" with fraction digits "5", so the result is false. 2.0 / "1"
            // gives "2.0" with digits "0", so the result is true.
            String afterPointValue = result.substring(result.indexOf(".") + 1);
            if(TextUtils.isEmpty(afterPointValue)) {
                return true;
            }
            try {
                // Only an all-zero fraction parses to 0. A fraction too long for an int throws
                // NumberFormatException, and the method returns false.
                int pointValue = Integer.parseInt(afterPointValue);
                if(pointValue == 0) {
                    return true;
                }
            } catch (NumberFormatException e) {
                return false;
            }

            return false;
        }
        return true;
    }
}

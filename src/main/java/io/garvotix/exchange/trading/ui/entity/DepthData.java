/*
 * One order-book level with price and amount, a progress value and a flag set through the
 * three-argument constructor; getKeyWithDeep groups prices to a chosen number of decimals.
 */
package io.garvotix.exchange.trading.ui.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

public class DepthData implements Serializable {

    public double price;
    public double amount;
    public int progress;
    public boolean hasOrder;


    public int getHashCode(int digits, boolean ceil) {
        return (Objects.hash(digits, ceil, price) * hashCode());
    }


    /**
     * Asks round away from zero and bids toward zero, so a level groups conservatively on each
     * side; price 1.234 with deep 2 gives 1.24 for an ask and 1.23 for a bid.
     */
    public Double getKeyWithDeep(int deep,boolean isAsk) {
        if (isAsk){
            return BigDecimal.valueOf(price).setScale(deep,BigDecimal.ROUND_UP).doubleValue();
        }else {
            return BigDecimal.valueOf(price).setScale(deep,BigDecimal.ROUND_DOWN).doubleValue();
        }
    }

    public DepthData(double price, double amount) {
        this.price = price;
        this.amount = amount;
    }
    public DepthData(double price, double amount,boolean hasOrder) {
        this.price = price;
        this.amount = amount;
        this.hasOrder = hasOrder;
    }

}

/*
 * Pairs a trading balance with one rate entity in a single immutable holder, so both can be passed
 * as one value.
 */
package app.balance;

import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.trading.ui.entity.Balance;

public final class BalanceRate {
    public final RateEntity rate;
    public final Balance balance;

    public BalanceRate(
            final Balance balance,
            final RateEntity rate
    ) {
        this.balance = balance;
        this.rate = rate;
    }
}

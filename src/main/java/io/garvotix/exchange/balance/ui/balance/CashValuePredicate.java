/*
 * Decides which assets stay in the spot list while the hide-small-balances option is on; with the
 * option off, every asset passes.
 */
package io.garvotix.exchange.balance.ui.balance;

import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.utils.DecimalUtil;
import io.reactivex.functions.Predicate;

public final class CashValuePredicate implements Predicate {
    public final boolean hideSmallBalances;

    public CashValuePredicate(boolean hideSmallBalances) {
        this.hideSmallBalances = hideSmallBalances;
    }

    @Override
    public final boolean test(Object value) {
        NewCoinAsset newCoinAsset = (NewCoinAsset) value;
        if (this.hideSmallBalances) {
            NewCoinAsset.CashAccount cashAccount = newCoinAsset.getCashAccount();
            // Keeps only assets with a cash account worth strictly more than 1 USDT. For example,
            // 0.5 at price 3 gives 1.5 and stays, while 2 at 0.5 gives exactly 1.0 and is hidden.
            return cashAccount != null && DecimalUtil.getSafeDouble(cashAccount.totalAmount) * DecimalUtil.getSafeDouble(newCoinAsset.priceInUSDT) > 1.0d;
        }
        return true;
    }
}

/*
 * Handles Rx click events for DepositCoinActivity and ignores the emitted value. Action 0 opens
 * transaction history with two empty strings. Any other action opens the coin list in deposit
 * mode, preselecting the view model's current asset code.
 */
package app.deposit;

import io.garvotix.exchange.balance.ui.transactionhistory.TransactionHistoryActivity;
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity;
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity;
import io.reactivex.functions.Consumer;

public final class DepositConsumer implements Consumer {
    public final int action;
    public final DepositCoinActivity activity;

    public DepositConsumer(DepositCoinActivity depositCoinActivity, int action) {
        this.action = action;
        this.activity = depositCoinActivity;
    }

    @Override
    public final void accept(Object value) {
        switch (action) {
            case 0: {
                TransactionHistoryActivity.start(activity, "", "");
                break;
            }
            default: {
                // assetCode holds whatever the last non-synthetic CoinAsset result stored.
                CoinListActivity.start(activity, CoinListActivity.FromPage.FROM_DEPOSIT, activity.viewModel.assetCode);
                break;
            }
        }
    }
}

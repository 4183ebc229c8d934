/*
 * Routes a click by the action code fixed at construction: code 0 opens MainLauncher at sub index
 * 0, and every other code hands the clicked view to activity.goPage.
 */
package app.transactions;

import android.view.View;

import io.garvotix.exchange.balance.ui.transactionhistory.TransactionHistoryActivity;
import io.garvotix.exchange.main.MainLauncher;

public final class TransactionHistoryClickListener implements View.OnClickListener {

    public final int action;
    public final TransactionHistoryActivity activity;

    public TransactionHistoryClickListener(TransactionHistoryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Only the activity is used here; the clicked view is ignored.
                MainLauncher.startWithSubIndex(activity, 0);
                break;
            case 1:
                activity.goPage(v);
                break;
            case 2:
                activity.goPage(v);
                break;
            default:
                activity.goPage(v);
        }
    }
}

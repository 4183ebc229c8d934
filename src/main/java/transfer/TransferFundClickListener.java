/*
 * A click listener for TransferFundActivity keyed by an action code. Action 0 closes the screen,
 * and every other value, including unknown ones, passes the clicked view to the activity's own
 * onClick.
 */
package transfer;

import android.view.View;

import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity;

public final class TransferFundClickListener implements View.OnClickListener {
    public final int action;
    public final TransferFundActivity activity;

    public TransferFundClickListener(TransferFundActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TransferFundActivity transferFundActivity = activity;
        // Cases 1 to 5 and default are identical, so a new action code needs no change here unless
        // it must do something other than forward the click.
        switch (action) {
            case 0:
                transferFundActivity.finish();
                break;
            case 1:
                transferFundActivity.onClick(v);
                break;
            case 2:
                transferFundActivity.onClick(v);
                break;
            case 3:
                transferFundActivity.onClick(v);
                break;
            case 4:
                transferFundActivity.onClick(v);
                break;
            case 5:
                transferFundActivity.onClick(v);
                break;
            default:
                transferFundActivity.onClick(v);
        }
    }
}

/*
 * Limits what can be typed into the withdraw amount field and keeps the withdraw button in step
 * with it. After each edit it trims the input, tells the activity that the amount changed, and
 * enables the button only for a positive amount on a chain whose withdraw button is not greyed
 * out.
 */
package app.deposit;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.TextView;

import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity;
import io.garvotix.exchange.utils.DecimalUtil;

import watcher.SimpleTextWatcher;

public final class WithdrawAmountWatcher extends SimpleTextWatcher {
    public final WithdrawActivity activity;

    public WithdrawAmountWatcher(WithdrawActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        final TextView view;
        view = activity.binding.etAmount;
        String amountStr = editable.toString();
        int dot_index = amountStr.indexOf(".");
        int cursor = view.getSelectionStart();
        // Drop a leading dot and keep the integer and fraction parts to at most 20 digits
        if (dot_index == 0) {
            editable.delete(0, amountStr.length());
        } else if (dot_index < 0) {
            if (amountStr.length() > 20) {
                // Removes the character just before the cursor, which is the one that pushed the
                // length past 20.
                editable.delete(cursor - 1, cursor);
            }
        } else if (amountStr.length() - dot_index - 1 > 20) {
            editable.delete(cursor - 1, cursor);
        }
        activity.onAmountChanged();
        // Reads the text again, so any digit deleted above is already gone.
        if (!TextUtils.isEmpty(editable) && DecimalUtil.getSafeDouble(editable.toString()) > 0.0 && activity.chainData != null && !activity.chainData.isGreyWithdrawButton()) {
            activity.binding.btnWithdraw.setEnabled(true);
            activity.binding.btnWithdraw.setClickable(true);
        } else {
            activity.binding.btnWithdraw.setEnabled(false);
            activity.binding.btnWithdraw.setClickable(false);
        }
    }
}

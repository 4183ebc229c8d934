/*
 * Validates the rebate ratio field after each edit. It parses the integer maximum passed in and
 * compares the field's value against it. A value over the maximum shows a toast and removes the
 * character just before the cursor. Otherwise the activity gets the value as a fraction. The
 * confirm button is enabled only while the field is not empty.
 */
package app.invite3;

import android.text.Editable;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputEditText;

import watcher.SimpleTextWatcher;

import io.garvotix.exchange.account.ui.invite.activity.InviteRefundRatioActivity;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;

import toast.ToastUtil;

public final class RatioInputWatcher extends SimpleTextWatcher {
    public final InviteRefundRatioActivity activity;
    public final String maxRatio;

    public RatioInputWatcher(InviteRefundRatioActivity inviteRefundRatioActivity, String str) {
        this.activity = inviteRefundRatioActivity;
        this.maxRatio = str;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        TextInputEditText textInputEditText = this.activity.binding.ratioInput;
        // Parsed again on every edit. A maximum that is not an integer string throws
        // NumberFormatException here.
        int max = Integer.parseInt(this.maxRatio);
        int selectionStart = textInputEditText.getSelectionStart();
        String text = textInputEditText.getText().toString();
        if (DecimalUtil.getSafeDouble(text) > ((double) max)) {
            ToastUtil.show(activity.getResources().getString(R.string.app_invite_please_input_right_number));
            // Drop the character just typed so the value stays within the maximum.
            editable.delete(selectionStart - 1, selectionStart);
        } else {
            // The percentage is divided by 100 to give a fraction string, e.g. "30" gives "0.3".
            // The float divisor is widened to double.
            activity.updateRate(activity.rateType, DecimalUtil.getSafeDouble(text) / 100.0f + "");
        }
        // XOR with true negates the check, so any text, even one that does not parse, enables the
        // button.
        this.activity.binding.confirmButton.setEnabled(TextUtils.isEmpty(editable) ^ true);
    }
}

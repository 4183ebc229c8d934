/*
 * Wires the log-out dialog's buttons to one listener class, with the action code choosing the
 * behaviour. Action 0 only dismisses. Action 1 passes true to the fragment's onConfirm callback
 * and any other value passes false, and both then dismiss.
 */
package app.account.ui;

import android.view.View;

import io.garvotix.exchange.account.ui.mine.info.LogOutDialogFragment;

public final class LogOutClickListener implements View.OnClickListener {
    public final int action;
    public final LogOutDialogFragment fragment;

    public LogOutClickListener(LogOutDialogFragment logOutDialogFragment, int n) {
        this.action = n;
        this.fragment = logOutDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int n = this.action;
        switch (n) {
            case 0: {
                fragment.dismiss();
                return;
            }
            case 1: {
                // onConfirm is read on each click, so a callback set after construction is still
                // used; when it is null the click only dismisses.
                kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback = fragment.onConfirm;
                if (callback != null) {
                    // The callback runs before dismiss, so it sees the dialog still attached.
                    callback.invoke(true);
                    fragment.dismiss();
                } else {
                    fragment.dismiss();
                }
                return;
            }
            default: {
                kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback = fragment.onConfirm;
                if (callback != null) {
                    callback.invoke(false);
                    fragment.dismiss();
                } else {
                    fragment.dismiss();
                }
                return;
            }
        }
    }
}

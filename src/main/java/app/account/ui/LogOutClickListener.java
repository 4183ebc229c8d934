package app.account.ui;

import android.view.View;

import io.garvotix.exchange.account.ui.mine.info.LogOutDialogFragment;

/**
 * One listener class serves three buttons, chosen by action: 0 only dismisses, 1 reports true, and
 * any other value reports false.
 */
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
        LogOutDialogFragment logOutDialogFragment = this.fragment;
        switch (n) {
            case 0: {
                logOutDialogFragment.dismiss();
                return;
            }
            case 1: {
                kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback = logOutDialogFragment.onConfirm;
                // Without a callback the dialog is dismissed, so the button never does nothing.
                if (callback != null) {
                    callback.invoke(true);
                    logOutDialogFragment.dismiss();
                } else {
                    logOutDialogFragment.dismiss();
                }
                return;
            }
            // Every action other than 0 and 1 lands here.
            default: {
                kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback = logOutDialogFragment.onConfirm;
                if (callback != null) {
                    callback.invoke(false);
                    logOutDialogFragment.dismiss();
                } else {
                    logOutDialogFragment.dismiss();
                }
                return;
            }
        }
    }
}

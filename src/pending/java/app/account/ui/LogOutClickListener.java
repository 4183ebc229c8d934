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
                androidx.fragment.app.d_2 callback = logOutDialogFragment.callback;
                // Without a callback the dialog is dismissed, so the button never does nothing.
                if (callback != null) {
                    callback.a(true, logOutDialogFragment);
                } else {
                    logOutDialogFragment.dismiss();
                }
                return;
            }
            // Every action other than 0 and 1 lands here.
            default: {
                androidx.fragment.app.d_2 callback = logOutDialogFragment.callback;
                if (callback != null) {
                    callback.a(false, logOutDialogFragment);
                } else {
                    logOutDialogFragment.dismiss();
                }
                return;
            }
        }
    }
}

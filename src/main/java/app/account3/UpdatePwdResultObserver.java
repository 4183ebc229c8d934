/*
 * Reacts to a DataResult from the update-password fragment, and the mode given at construction
 * picks one of two branches. Mode 0 handles the final password change. On success it shows a
 * toast, refreshes the stored user, then opens the main screen and the login screen, and it passes
 * every result to the fragment's error-toast handler. Any other mode first passes the result to
 * that handler. On success it opens a verification dialog whose entered code goes back to the
 * fragment through a MultiTypeCallback.
 */
package app.account3;

import app.callback.MultiTypeCallback;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.account2.AccountStore;
import app.datastate.DataResult;
import ui.login.listeners.LoginLauncher;

import io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.fragment.UpdatePwdFragment;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.garvotix.exchange.main.MainLauncher;
import io.fubit.exchange.R;

import toast.ToastUtil;

public final class UpdatePwdResultObserver implements Observer {
    public final int mode;

    public final UpdatePwdFragment fragment;

    public UpdatePwdResultObserver(UpdatePwdFragment updatePwdFragment, int mode) {
        this.mode = mode;
        fragment = updatePwdFragment;
    }

    @Override
    public void onChanged(Object value) {
        switch (mode) {
            default:
                // Runs before the success check, so successful results also reach the error-toast
                // handler in this branch.
                fragment.handleErrorToast((DataResult) value);
                if (((DataResult) value).isSuccess()) {
                    // The callback carries the fragment and the type value 18, which
                    // MultiTypeCallback dispatches on.
                    MultiTypeCallback multiTypeCallback = new MultiTypeCallback(fragment, 18);
                    Bundle bundle = new Bundle();
                    AuthVerifyDialogFragment dialog = new AuthVerifyDialogFragment();
                    // Not login verification: the dialog picks the account's one code field (GA,
                    // else phone, else email) and hands back that single code.
                    dialog.isLoginVerify = false;
                    dialog.reorderEmailView = false;
                    dialog.showTips = false;
                    dialog.callback = multiTypeCallback;
                    dialog.title = null;
                    dialog.contactBundle = bundle;
                    dialog.showContactHelper = false;
                    dialog.subtitle = null;
                    dialog.hintText = null;
                    dialog.verifyInstruction = null;
                    // The dialog is attached to the fragment's child manager, so it is tied to the
                    // fragment rather than the activity.
                    dialog.show(fragment.getChildFragmentManager(), "au_");
                    return;
                }
                return;
            case 0:
                DataResult result = (DataResult) value;
                if (result.isSuccess()) {
                    ToastUtil.show(fragment.getString(R.string.app_login_update_success));
                    AccountStore.instance.refreshUser();
                    FragmentActivity mainHost = fragment.getHostActivity();
                    // Main is started with tab -1 and then login is started on top of it, both
                    // from the same host activity.
                    MainLauncher.startWithTab(mainHost, -1);
                    FragmentActivity loginHost = fragment.getHostActivity();
                    LoginLauncher.startLogin(loginHost);
                }
                // This runs after the success steps, so a successful result is passed to the
                // handler too, unlike the default branch where it comes first.
                fragment.handleErrorToast(result);
                return;
        }
    }
}

/*
 * Click handler for the account center screen whose behavior is fixed by the action code given at
 * construction. Code 0 starts the login flow through LoginLauncher, and any other code finishes
 * the activity, which makes it the default close or back path.
 */
package account.listeners;

import android.view.View;

import io.garvotix.exchange.account.ui.login.LoginActivity;
import io.garvotix.exchange.account.ui.mine.AccountCenterActivity;

import ui.login.listeners.LoginLauncher;

public final class AccountCenterClickListener
        implements View.OnClickListener {

    public final int action;
    
    public final AccountCenterActivity activity;

    public AccountCenterClickListener(AccountCenterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0:
                LoginLauncher.startLogin(activity);
                break;
            default:
                activity.finish();
                break;
        }

    }

}

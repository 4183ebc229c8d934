/*
 * Handles a click on the freeze-success screen. The mode fixed at construction picks the action.
 * Mode 0 signs the user out, opens login and closes the current activity. Any other mode opens the
 * contact-service page.
 */
package app.freeze;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.account2.AccountStore;
import app.util.HelpLinks;

import io.garvotix.exchange.account.ui.mine.safecenter.freeze.FreezeActivity;
import io.fubit.exchange.R;

import ui.login.listeners.LoginLauncher;

public final class FreezeClickListener implements View.OnClickListener
{
    public final FreezeActivity.FreezeSuccessFragment fragment;

    /**
     * The fragment must be attached to an activity when a click arrives, since both branches call
     * requireActivity, which throws otherwise.
     */
    public FreezeClickListener(FreezeActivity.FreezeSuccessFragment fragment, int mode)
    {
        this.mode = mode;
        this.fragment = fragment;
    }

    public final int mode;

    @Override
    public final void onClick(View view)
    {
        switch (this.mode)
        {
        case 0:
            {
                // sign out, reopen the login screen and close this one
                AccountStore.instance.logout();
                // The activity is looked up after logout, so the login screen starts only once the
                // account is already cleared.
                final FragmentActivity activity = fragment.requireActivity();
                LoginLauncher.start(activity);
                fragment.requireActivity().finish();
                break;
            }
        default:
            {
                final FragmentActivity activity = fragment.requireActivity();
                fragment.getString(R.string.app_account_contact_service);
                HelpLinks.openContactService(activity);
                break;
            }
        }
    }
}

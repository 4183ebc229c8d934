package app.invite;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.account2.AccountStore;

import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;

import ui.login.listeners.VerifyAuthCallback;

public final class InviteManager {

    /**
     * The argument is unused; this only delegates to the private no-argument constructor.
     */
    public InviteManager(int i) {
        this();
    }

    private InviteManager() {

    }

    /**
     * Runs InviteCodeTask either with the given code or with the user's own code, once the view
     * model returns it.
     */
    public void loadInviteCode(
            AppCompatActivity activity, String inviteCode, VerifyAuthCallback callback) {
        // Without a given code, a logged-in user's own invite code is looked up first
        if (!TextUtils.isEmpty(inviteCode) || !AccountStore.instance.isLoggedIn()) {
            new InviteCodeTask(activity, callback).execute(inviteCode);
            return;
        }

        // The view model is scoped to the activity, and both observers are bound to its lifecycle.
        InviteViewModel viewModel = new ViewModelProvider(activity).get(InviteViewModel.class);
        viewModel.inviteCodeInfo.removeObservers(activity);
        viewModel.inviteRecords.removeObservers(activity);
        viewModel.inviteCodeInfo.observe(
                activity, new InviteReferralObserver(this, viewModel, activity, callback));
        viewModel.inviteRecords.observe(
                activity, new BrokerInviteCodeObserver(this, activity, callback));

        // Both observers are registered before the fetch. A broker result calls
        // fetchInviteRecords, and its answer reaches the second observer.
        viewModel.fetchInviteCodeInfo();
    }
}

package app.invite;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import app.account2.AccountStore;
import app.datastate.DataResult;
import toast.ToastUtil;

import io.garvotix.exchange.account.ui.invite.entity.InviteReferralUserInfo;
import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;

import ui.login.listeners.VerifyAuthCallback;

/**
 * Handles the result of the invite code lookup started by InviteManager.loadInviteCode. Loading
 * states and a success with no data do nothing.
 */
public final class InviteReferralObserver implements Observer {
    public final InviteManager manager;
    public final InviteViewModel viewModel;
    public final AppCompatActivity activity;
    public final InviteCodeCallback callback;

    public InviteReferralObserver(InviteManager manager, InviteViewModel viewModel,
                                  AppCompatActivity activity, VerifyAuthCallback callback) {
        this.manager = manager;
        this.viewModel = viewModel;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onChanged(Object value) {
        DataResult<InviteReferralUserInfo> result = (DataResult<InviteReferralUserInfo>) value;
        if (result.isSuccess()) {
            if (result.data != null) {
                // Brokers use the first code of their broker invite code list instead
                if (result.data.getBroker()) {
                    // No task is started here. The broker's code arrives through the inviteRecords
                    // observer, which runs the task.
                    viewModel.fetchInviteRecords();
                } else {
                    // The code is saved before the task starts, so the stored code matches the one
                    // passed on.
                    AccountStore.instance.saveInviteCode(result.data.getInviteCode());
                    new InviteCodeTask(activity, callback).execute(result.data.getInviteCode());
                }
            }
        } else if (result.isError()) {
            ToastUtil.show(result.message);
        }
    }
}

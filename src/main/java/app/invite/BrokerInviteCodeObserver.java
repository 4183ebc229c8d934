package app.invite;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import app.account2.AccountStore;
import app.datastate.DataResult;

import io.garvotix.exchange.account.ui.invite.entity.BrokerInviteCodeListResult;

import java.util.List;

import ui.login.listeners.VerifyAuthCallback;

/**
 * Receives the broker invite code list and uses only its first entry. A null or empty list, or a
 * failed result, starts no task and shows no message.
 */
public final class BrokerInviteCodeObserver implements Observer {
    public final InviteManager manager;
    public final AppCompatActivity activity;
    public final InviteCodeCallback callback;

    public BrokerInviteCodeObserver(InviteManager manager, AppCompatActivity activity,
                                    VerifyAuthCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onChanged(Object value) {
        DataResult<List<BrokerInviteCodeListResult>> dataResult =
                (DataResult<List<BrokerInviteCodeListResult>>) value;

        if (dataResult.isSuccess()) {
            List<BrokerInviteCodeListResult> dataList = dataResult.data;
            if (dataList != null && dataList.size() > 0) {
                AccountStore.instance.saveInviteCode(dataList.get(0).getInviteCode());
                new InviteCodeTask(activity, callback).execute(dataList.get(0).getInviteCode());
            }
        }
    }
}

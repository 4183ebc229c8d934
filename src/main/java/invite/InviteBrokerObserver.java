package invite;

import androidx.lifecycle.Observer;

import java.util.List;

import app.account2.AccountStore;
import app.datastate.DataResult;
import io.garvotix.exchange.account.ui.invite.entity.BrokerInviteCodeListResult;
import io.garvotix.exchange.account.ui.invite.entity.BrokerRebateSummaryResult;
import io.garvotix.exchange.account.ui.invite.fragment.InviteBrokerInfoFragment;
import toast.ToastUtil;

/**
 * The broker home's results by kind: 0 the statistics per period (shown for the selected period),
 * 1 the broker's invite codes (the first one becomes the stored invite code), 2 the broker's rebate
 * ratios (only a failure is reported here; the code sheet shows the ratios).
 */
public final class InviteBrokerObserver implements Observer {
    public final InviteBrokerInfoFragment fragment;
    public final int kind;

    public InviteBrokerObserver(InviteBrokerInfoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        DataResult result = (DataResult) value;
        if (result == null) {
            return;
        }
        if (result.isError()) {
            ToastUtil.show(result.message);
            return;
        }
        if (!result.isSuccess()) {
            return;
        }
        switch (kind) {
            case 0: {
                BrokerRebateSummaryResult summary = (BrokerRebateSummaryResult) result.data;
                fragment.rebateSummaryResult = summary;
                fragment.showPeriodSummary(fragment.periodType, summary);
                return;
            }
            case 1: {
                List<BrokerInviteCodeListResult> codes = (List<BrokerInviteCodeListResult>) result.data;
                if (codes != null && !codes.isEmpty()) {
                    AccountStore.saveInviteCode(codes.get(0).getInviteCode());
                }
                return;
            }
            default:
                return;
        }
    }
}

package invite;

import android.view.View;

import io.garvotix.exchange.account.ui.invite.fragment.InviteHistroyFragment;
import io.fubit.exchange.R;

/**
 * The tip icons of the history headers by kind: 0 the rebate rate, 1 the spot refund rate,
 * 2 the futures refund rate. Each opens the explaining dialog.
 */
public final class InviteHistoryClickListener implements View.OnClickListener {
    public final InviteHistroyFragment fragment;
    public final int kind;

    public InviteHistoryClickListener(InviteHistroyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.showRebateRateTip(fragment.getString(R.string.app_invite_rebate_rate),
                        fragment.getString(R.string.app_invite_rebate_rate_tip));
                return;
            case 1:
                fragment.showRebateRateTip(fragment.getString(R.string.app_invite_cash_refund_rate),
                        fragment.getString(R.string.app_invite_cash_refund_rate_tip));
                return;
            default:
                fragment.showRebateRateTip(fragment.getString(R.string.app_invite_futures_refund_rate),
                        fragment.getString(R.string.app_invite_futures_refund_rate_tip));
        }
    }
}

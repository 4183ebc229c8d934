package app.invite.listener;

import android.view.View;

import io.garvotix.exchange.account.ui.invite.activity.InviteHistoryActivity;
import io.garvotix.exchange.account.ui.invite.entity.InvitePageType;
import io.garvotix.exchange.account.ui.invite.fragment.BaseInviteFragment;
import io.garvotix.exchange.account.ui.invite.fragment.InviteBrokerFragment;

/**
 * The shared invite screen's entries by index: 0 rebate history, 1 refund history, 2 invite
 * history, 3 join and 4 poster (both open the join codes / poster sheet), 5 face-to-face codes.
 */
public final class InviteClickListener implements View.OnClickListener {
    public final BaseInviteFragment fragment;
    public final int index;

    public InviteClickListener(BaseInviteFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                fragment.openRebateHistory();
                return;
            case 1:
                // Brokers' history pages show the contribution columns, as their rebate history does.
                InviteHistoryActivity.start(fragment.requireActivity(), InvitePageType.REFUND,
                        fragment instanceof InviteBrokerFragment);
                return;
            case 2:
                fragment.openInviteHistory();
                return;
            case 3:
            case 4:
                fragment.showJoinCodes();
                return;
            default:
                fragment.showInviteCodes();
        }
    }
}

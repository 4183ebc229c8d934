package app.invite.listener;

import io.garvotix.exchange.account.ui.invite.entity.BrokerInviteCodeListResult;

/**
 * Told which code the user picked in the broker invite code sheet.
 */
public interface InviteCodeSelectListener {
    void onInviteCodeSelected(BrokerInviteCodeListResult code);
}

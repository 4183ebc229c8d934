/*
 * Click listener bound to one BrokerInviteCodeView and to a mode fixed at construction. Each click
 * reads the view's callback field at that moment, so a callback set after construction is still
 * used.
 */
package invite.ui;

import android.view.View;

import io.garvotix.exchange.account.ui.invite.widget.BrokerInviteCodeView;

import app.invite.listener.ClickCallback;

// Forwards a click to one of the two callbacks of the invite code view, chosen by mode.
public final class InviteCodeClickListener implements View.OnClickListener {
    public final BrokerInviteCodeView codeView;
    public final int mode;

    public InviteCodeClickListener(BrokerInviteCodeView brokerInviteCodeView, int mode) {
        this.mode = mode;
        this.codeView = brokerInviteCodeView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 fires cashRefundData. Any other value, for example 1, fires futuresRefundData. A
        // null callback makes the click do nothing.
        switch (mode) {
            case 0: {
                ClickCallback primary = codeView.cashRefundData;
                if (primary != null) {
                    primary.onClick();
                }
                return;
            }
            default: {
                ClickCallback secondary = codeView.futuresRefundData;
                if (secondary != null) {
                    secondary.onClick();
                }
                return;
            }
        }
    }
}

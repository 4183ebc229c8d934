package app.invite.listener;

/**
 * Action run when one of a BrokerInviteCodeView's copy buttons (code or link) is tapped.
 */
public interface ClickCallback {
    void onClick();
}

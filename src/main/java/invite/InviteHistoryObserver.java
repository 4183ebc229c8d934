package invite;

import androidx.lifecycle.Observer;

import app.datastate.ListResult;
import io.garvotix.exchange.account.ui.invite.fragment.InviteHistroyFragment;

/**
 * The history lists of one invite page by kind: 0 invitees, 1 rebates, 2 refunds. Only the list that
 * matches the page type is loaded, so each kind hands its page result to the same list handling.
 */
public final class InviteHistoryObserver implements Observer {
    public final InviteHistroyFragment fragment;
    public final int kind;

    public InviteHistoryObserver(InviteHistroyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (value instanceof ListResult) {
            fragment.handlePageResult((ListResult) value);
        }
    }
}

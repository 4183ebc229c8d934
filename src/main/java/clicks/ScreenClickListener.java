package clicks;

import android.view.View;

import io.garvotix.exchange.account.ui.invite.invitepaper.InviteBottomDialogFragment;
import io.garvotix.exchange.account.ui.mine.safecenter.freeze.FreezeActivity;

/**
 * The app's click listener for a few screens, chosen by kind: 13 is the cancel button of the
 * invite poster sheet, 29 the confirm button of the account-freeze screen.
 */
public final class ScreenClickListener implements View.OnClickListener {

    private final Object target;
    private final int kind;

    public ScreenClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 13:
                ((InviteBottomDialogFragment) target).dismiss();
                return;
            case 29: {
                // The button is enabled only once the box is ticked. The activity's view model
                // sends the freeze request and posts the result to freezeState.
                FreezeActivity.FreezeFragment fragment = (FreezeActivity.FreezeFragment) target;
                ((FreezeActivity) fragment.requireActivity()).viewModel.freezeAccount();
                return;
            }
            default:
                throw new IllegalStateException("no click action of kind " + kind);
        }
    }
}

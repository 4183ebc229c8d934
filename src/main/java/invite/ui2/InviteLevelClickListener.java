/*
 * Click listener that dismisses the InviteLevelDialogFragment it was given. The mode fixed at
 * construction picks a branch of the switch, and both branches dismiss the same fragment.
 */
package invite.ui2;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import io.garvotix.exchange.account.ui.invite.dialog.InviteLevelDialogFragment;

public final class InviteLevelClickListener implements View.OnClickListener {
    public final int mode;
    public final InviteLevelDialogFragment fragment;

    /**
     * mode selects the branch in onClick: 0 takes the first case, and any other value falls to the
     * default.
     */
    public InviteLevelClickListener(InviteLevelDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int requestCode;
        DialogFragment dialogFragment;
        switch (this.mode) {
            case 0:
                requestCode = InviteLevelDialogFragment.NO_VALUE;
                dialogFragment = this.fragment;
                dialogFragment.dismiss();
                break;
            default:
                requestCode = InviteLevelDialogFragment.NO_VALUE;
                dialogFragment = this.fragment;
                dialogFragment.dismiss();
                break;
        }
    }
}

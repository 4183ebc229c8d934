/*
 * Keeps the invite dialog's bottom sheet collapsed. Whenever the behavior reports a drag, this
 * callback sets the fragment's behavior back to collapsed, so the user cannot pull the sheet open;
 * slide offsets are ignored.
 */
package app.invite.poster;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.garvotix.exchange.account.ui.invite.invitepaper.InviteBottomDialogFragment;

public final class BottomSheetCollapser extends BottomSheetBehavior.BottomSheetCallback {

    public final InviteBottomDialogFragment fragment;

    public BottomSheetCollapser(InviteBottomDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        // Dragging is not allowed: put the sheet back to collapsed
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            // The fragment's behavior field may not be set yet; in that case the drag is left
            // alone.
            if (fragment.behavior != null) {
                fragment.behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    }
}

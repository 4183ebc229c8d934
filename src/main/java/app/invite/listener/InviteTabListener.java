/*
 * Maps the selected invite-record tab to an invite type on the fragment, then reloads records with
 * that type and the fragment's current period; reselecting or unselecting a tab does nothing.
 */
package app.invite.listener;

import com.google.android.material.tabs.TabLayout;

import io.garvotix.exchange.account.ui.invite.entity.InviteType;
import io.garvotix.exchange.account.ui.invite.fragment.InviteInfoFragment;

public final class InviteTabListener implements TabLayout.OnTabSelectedListener {

    public final InviteInfoFragment fragment;

    public InviteTabListener(InviteInfoFragment fragment) {
        this.fragment = fragment;
    }

    public final void onTabReselected(TabLayout.Tab tab) {
    }

    public final void onTabSelected(TabLayout.Tab tab) {
         if (tab.getPosition() == 0) {
            fragment.inviteType = InviteType.ALL.getValue();
        } else if (tab.getPosition() == 1) {
            fragment.inviteType = InviteType.CASH.getValue();
        } else {
            fragment.inviteType = InviteType.FUTURES.getValue();
        }
        // The type is stored first, so later reloads from InviteInfoObserver use the same filter.
        fragment.loadInviteRecords(fragment.inviteType, fragment.periodType);
    }

    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}

/*
 * Invite page for a user without broker status. onViewCreated puts an InviteInfoFragment into
 * invite_container and takes the InviteViewModel scoped to the activity. The hooks overridden from
 * BaseInviteFragment read that model's current values rather than observing them. inviteCodeInfo
 * feeds two code dialogs, and referralSummary supplies the counts sent to the history screen. Each
 * hook dereferences inviteViewModel, so each needs onViewCreated to have run first.
 */
package io.garvotix.exchange.account.ui.invite.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.datastate.DataResult;

import app.account2.AccountStore;

import io.garvotix.exchange.account.ui.invite.activity.InviteHistoryActivity;
import io.garvotix.exchange.account.ui.invite.dialog.InviteFaceToFaceDialogFragment;
import io.garvotix.exchange.account.ui.invite.entity.InvitePageType;
import io.garvotix.exchange.account.ui.invite.entity.InviteReferralSummaryInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteReferralUserInfo;
import io.garvotix.exchange.account.ui.invite.invitepaper.InviteBottomDialogFragment;
import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;
import io.fubit.exchange.R;

public class InviteFragment extends BaseInviteFragment {
    public static final int DEFAULT_VALUE = 0;
    public InviteViewModel inviteViewModel;

    /** The invite page of a plain (non-broker) user, with the given arguments. */
    public static InviteFragment createInviteFragment(Bundle args) {
        InviteFragment fragment = new InviteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the current value once; nothing happens if no result has arrived yet. When the result
     * carries no data, the code cached in AccountStore is used instead. An empty code shows no
     * dialog, otherwise a face-to-face dialog opens, tagged with its class name.
     */
    @Override
    public final void showInviteCodes() {
        DataResult value = (DataResult) inviteViewModel.inviteCodeInfo.getValue();
        if (value == null) {
            return;
        }
        Object data = value.data;
        String code;
        if (data != null) {
            code = ((InviteReferralUserInfo) data).getInviteCode();
        } else {
            code = AccountStore.getInviteCode();
        }
        if (TextUtils.isEmpty(code)) {
            return;
        }
        InviteFaceToFaceDialogFragment.newInstance(code).show(getChildFragmentManager(), "InviteFaceToFaceDialogFragment");
    }

    /**
     * Resolves the code exactly as showInviteCodes does, but shows the bottom invite dialog with
     * the tag "--".
     */
    @Override
    public final void showJoinCodes() {
        DataResult value = (DataResult) inviteViewModel.inviteCodeInfo.getValue();
        if (value == null) {
            return;
        }
        Object data = value.data;
        String code;
        if (data != null) {
            code = ((InviteReferralUserInfo) data).getInviteCode();
        } else {
            code = AccountStore.getInviteCode();
        }
        if (TextUtils.isEmpty(code)) {
            return;
        }
        InviteBottomDialogFragment.newInstance(code).show(getChildFragmentManager(), "--");
    }

    /**
     * Needs a loaded summary with data, otherwise it returns without opening anything. When the
     * all-time slice is missing, both counts are sent as "0". The trader count travels under the
     * key "totRffRefereeCount".
     */
    @Override
    public final void openInviteHistory() {
        DataResult resource = (DataResult) inviteViewModel.referralSummary.getValue();
        if (resource == null) {
            return;
        }

        Object data = resource.data;
        if (data == null) {
            return;
        }
        InviteReferralSummaryInfo inviteReferralSummaryInfo = (InviteReferralSummaryInfo) data;
        String inviteeCount;
        String totTraderCount;
        if (inviteReferralSummaryInfo.getAll() != null) {
            inviteeCount = inviteReferralSummaryInfo.getAll().getInviteeCount();
            totTraderCount = inviteReferralSummaryInfo.getAll().getTotTraderCount();
        } else {
            inviteeCount = "0";
            totTraderCount = "0";
        }
        Activity activity = requireActivity();
        Intent intent = new Intent(activity, InviteHistoryActivity.class);
        intent.putExtra("type", InvitePageType.INVITE);
        intent.putExtra("refereeCount", inviteeCount);
        intent.putExtra("totRffRefereeCount", totTraderCount);
        activity.startActivity(intent);
    }

    /**
     * Left empty, so asking this page to update header visibility has no effect.
     */
    @Override
    public final void updateHeaderVisibility() {

    }

    @Override
    public final void openRebateHistory() {
        // Opens the history screen with the REBATE page type.
        InviteHistoryActivity.start(requireActivity(), InvitePageType.REBATE, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The child fragment manager ties InviteInfoFragment to this fragment. replace keeps a
        // recreated view from stacking a second copy in invite_container. The child gets an empty
        // argument Bundle.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        Fragment inviteInfoFragment = new InviteInfoFragment();
        inviteInfoFragment.setArguments(bundle);
        transaction.replace(R.id.invite_container, inviteInfoFragment).commit();
        // Taken from the activity, so values loaded into this model elsewhere in the same activity
        // are visible to the hooks above.
        inviteViewModel = new ViewModelProvider(requireActivity()).get(InviteViewModel.class);
    }
}

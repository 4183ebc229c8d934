/*
 * Serves several buttons of the invite info fragment, with the type chosen at construction
 * selecting the action. Actions include copying the invite code or invite link, opening the code
 * editor, opening the spot or futures rebate screens, showing the level dialog, or handing off to
 * the fragment. The referral code comes from the fragment's loaded referral info, falling back to
 * the code AccountStore saved earlier.
 */
package app.invite.listener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.account2.AccountStore;
import app.util.HelpLinks;
import io.garvotix.exchange.account.entity.UserKyc;
import io.garvotix.exchange.account.ui.invite.activity.InviteCodeEditActivity;
import io.garvotix.exchange.account.ui.invite.activity.InviteRefundRatioActivity;
import io.garvotix.exchange.account.ui.invite.dialog.InviteLevelDialogFragment;
import io.garvotix.exchange.account.ui.invite.entity.InviteReferralUserInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteType;
import io.garvotix.exchange.account.ui.invite.fragment.InviteInfoFragment;
import io.garvotix.exchange.utils.Utils;
import io.fubit.exchange.R;
import toast.ToastUtil;

public final class InviteClickListener2 implements View.OnClickListener {

    /**
     * Types 0 to 5 have their own actions; 6 and any other value both call onInviteActionClick.
     */
    public final int type;
    public final InviteInfoFragment fragment;

    public InviteClickListener2(InviteInfoFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {
            case 0:
                InviteInfoFragment fragment = this.fragment;
                // Copies whatever the code view currently shows, not a fetched value.
                Utils.copyText(fragment.binding.tvInviteCode, fragment.getHostActivity());
                ToastUtil.show(fragment.getResources().getString(R.string.app_commot_copy_success));
                return;
            case 1:
                fragment = this.fragment;
                UserKyc userKyc = AccountStore.getUserKyc();
                // Without a cached KYC nothing is copied and no toast appears.
                if (userKyc != null) {
                    InviteReferralUserInfo referralInfo = fragment.referralInfo;
                    // Loaded referral info wins; before it arrives, the code saved by
                    // InviteInfoObserver is used.
                    String referralCode = referralInfo != null ? referralInfo.getInviteCode() : AccountStore.getInviteCode();
                    boolean isChinaUser = userKyc.getNationality().equalsIgnoreCase("CN");
                    Utils.copyStringText(HelpLinks.buildInviteUrl(referralCode), fragment.getHostActivity());
                    ToastUtil.show(fragment.getResources().getString(R.string.app_commot_copy_success));

                }
                return;
            case 2:
                fragment = this.fragment;
                InviteReferralUserInfo referralInfo = fragment.referralInfo;
                String referralCode;
                if (referralInfo != null) {
                    referralCode = referralInfo.getInviteCode();
                } else {
                    referralCode = AccountStore.getInviteCode();
                }
                // A null or empty code leaves the editor unopened.
                if (!TextUtils.isEmpty(referralCode)) {
                    Activity hostActivity = fragment.getHostActivity();

                    Intent intent = new Intent(hostActivity, InviteCodeEditActivity.class);
                    intent.putExtra("inviteCode", referralCode);
                    hostActivity.startActivity(intent);
                }
                return;

            case 3:
                fragment = this.fragment;
                // Does nothing until the referral info has loaded; the spot screen gets an empty
                // tier rebate string.
                if (fragment.referralInfo != null) {
                    InviteRefundRatioActivity.start(fragment.getHostActivity(), fragment.referralInfo.getRegularRebateRatio(), fragment.referralInfo.getRegularRefundRatio(), "", InviteType.CASH.getValue());
                }
                return;
            case 4:
                fragment = this.fragment;
                // The level dialog is shown with an empty argument bundle.
                Bundle answer = new Bundle();
                InviteLevelDialogFragment dialogFragment = new InviteLevelDialogFragment();
                dialogFragment.setArguments(answer);
                dialogFragment.show(fragment.getChildFragmentManager(), "InviteLevelDialogFragment");
                return;
            case 5:
                fragment = this.fragment;
                if (fragment.referralInfo != null) {
                    // The tier rebate is filled by InviteInfoObserver type 2; if that never
                    // produced a value, "0.25" is stored on the fragment, so later clicks reuse
                    // it.
                    if (TextUtils.isEmpty(fragment.futuresTierRebate)) {
                        fragment.futuresTierRebate = "0.25";
                    }
                    InviteRefundRatioActivity.start(fragment.getHostActivity(), fragment.referralInfo.getFuturesRebateRatio(), fragment.referralInfo.getFuturesRefundRatio(), fragment.futuresTierRebate, InviteType.FUTURES.getValue());
                }
                return;
            case 6:
                fragment = this.fragment;
                fragment.onInviteActionClick();
                return;
            default:
                fragment = this.fragment;
                fragment.onInviteActionClick();
        }
    }
}

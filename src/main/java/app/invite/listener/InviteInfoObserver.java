/*
 * Observes invite-related LiveData for the invite info fragment, with the type selecting the
 * handling. Type 0 takes the referral user info, stores it on the fragment, saves the invite code
 * to AccountStore and fills the rebate, refund and tier views. Type 1 reloads invite records after
 * a successful status, type 2 keeps the first futures tier rebate, and any other type binds a
 * loaded KYC. When no KYC is cached, type 0 registers a type 3 observer on HomeInitViewModel's KYC
 * result and starts the load.
 */
package app.invite.listener;

import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.account2.AccountStore;
import app.datastate.DataResult;
import app.datastate.StatusResult;
import io.garvotix.exchange.account.entity.UserKyc;
import io.garvotix.exchange.account.ui.invite.entity.InviteFuturesTierInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteReferralUserInfo;
import io.garvotix.exchange.account.ui.invite.entity.PeriodType;
import io.garvotix.exchange.account.ui.invite.fragment.InviteInfoFragment;
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel;
import io.garvotix.exchange.utils.DecimalUtil;
import toast.ToastUtil;

import java.util.List;

public final class InviteInfoObserver implements Observer {

    public final int type;
    public final InviteInfoFragment fragment;

    public InviteInfoObserver(InviteInfoFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    public final void onChanged(Object obj) {

        switch (type) {
            case 0:
                InviteInfoFragment fragment = this.fragment;
                DataResult result = (DataResult) obj;

                // A result that is neither error nor success is ignored.
                if (result.isError()) {
                    ToastUtil.show(result.message);
                } else if (result.isSuccess()) {
                    InviteReferralUserInfo inviteReferralUserInfo = (InviteReferralUserInfo) result.data;
                    if (inviteReferralUserInfo != null) {
                        String regularRefundRatio;
                        fragment.referralInfo = inviteReferralUserInfo;
                        AccountStore.saveInviteCode(inviteReferralUserInfo.getInviteCode());
                        fragment.binding.tvInviteCode.setText(inviteReferralUserInfo.getInviteCode());

                        UserKyc userKyc = AccountStore.getUserKyc();
                        if (userKyc == null) {
                            // The view model is scoped to the fragment and observed with the view
                            // lifecycle, so delivery stops once the view is destroyed.
                            HomeInitViewModel viewModel = new ViewModelProvider(fragment).get(HomeInitViewModel.class);
                            viewModel.kycResult.observe(fragment.getViewLifecycleOwner(), new InviteInfoObserver(fragment, 3));
                            viewModel.loadUserKyc();
                        } else {
                            fragment.bindUserKyc(userKyc);
                        }
                        // A TextView marquee only scrolls when it is single-line, selected and
                        // focusable, so all these settings are needed.
                        fragment.binding.tvMarqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        fragment.binding.tvMarqueeText.setSingleLine(true);
                        fragment.binding.tvMarqueeText.setSelected(true);
                        fragment.binding.tvMarqueeText.setFocusable(true);
                        fragment.binding.tvMarqueeText.setFocusableInTouchMode(true);

                        String regularRebateRatio = inviteReferralUserInfo.getRegularRebateRatio();
                        regularRefundRatio = inviteReferralUserInfo.getRegularRefundRatio();
                        // The shown rebate is the rebate ratio minus the refund ratio; e.g. "0.3"
                        // and "0.1" give 0.2 for formatPercentValue.
                        double discountSpread = DecimalUtil.getSafeDouble(regularRebateRatio) - DecimalUtil.getSafeDouble(regularRefundRatio);
                        fragment.binding.tvRegularRebate.setText(DecimalUtil.formatPercentValue(discountSpread));
                        fragment.binding.tvRegularRefund.setText(DecimalUtil.formatPercentValue(regularRefundRatio));

                        // Reuses the same variables to compute the futures pair the same way.
                        regularRebateRatio = inviteReferralUserInfo.getFuturesRebateRatio();
                        regularRefundRatio = inviteReferralUserInfo.getFuturesRefundRatio();
                        discountSpread = DecimalUtil.getSafeDouble(regularRebateRatio) - DecimalUtil.getSafeDouble(regularRefundRatio);
                        fragment.binding.tvFuturesRebate.setText(DecimalUtil.formatPercentValue(discountSpread));
                        fragment.binding.tvFuturesRefund.setText(DecimalUtil.formatPercentValue(regularRefundRatio));

                        //用户层级
                        fragment.binding.tvFuturesTier.setText("LV." + inviteReferralUserInfo.getFuturesRebateTier());
                    }
                }
                return;

            case 1:
                fragment = this.fragment;
                StatusResult status = (DataResult) obj;

                if (status.isSuccess()) {
                    // Reloads with the current invite type but always the ALL period, not the
                    // fragment's selected period.
                    fragment.loadInviteRecords(fragment.inviteType, PeriodType.ALL.getValue());
                }
                return;

            case 2:
                fragment = this.fragment;
                DataResult tierResult = (DataResult) obj;

                if (tierResult.isSuccess()) {
                    List<InviteFuturesTierInfo> listData = (List<InviteFuturesTierInfo>) tierResult.data;
                    // Only the first tier's rebate is kept; a null or empty list leaves the
                    // previous value, so clicks may fall back to "0.25".
                    if (listData != null && listData.size() > 0) {
                        fragment.futuresTierRebate = listData.get(0).getRebate();
                    }
                }
                return;

            default:
                fragment = this.fragment;
                DataResult kycResult = (DataResult) obj;

                // Also covers type 3, the observer registered in type 0.
                if (kycResult.isSuccess()) {
                    fragment.bindUserKyc((UserKyc) kycResult.data);
                }
        }
    }
}

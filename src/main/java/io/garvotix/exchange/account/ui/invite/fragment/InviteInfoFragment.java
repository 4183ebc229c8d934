/*
 * Builds the plain user's invite home from an InviteViewModel shared with the host activity.
 * onViewCreated does the setup: observers for referral info, summary and futures tiers; tabs,
 * period radios and click listeners; and any invite code already stored in AccountStore. onResume
 * asks the view model for all three again. The chosen tab and period live in inviteType and
 * periodType, which loadInviteRecords updates and applies to the cached summary.
 */
package io.garvotix.exchange.account.ui.invite.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.account2.AccountStore;
import app.invite.listener.InviteClickListener2;
import app.invite.listener.InviteInfoObserver;
import app.invite.listener.InviteTabListener;
import app.invite.listener.MultiRadioCheckListener;
import app.datastate.DataResult;
import app.util.HelpLinks;
import io.garvotix.exchange.account.entity.UserKyc;
import io.garvotix.exchange.account.ui.invite.entity.InviteReferralSummaryInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteReferralUserInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteType;
import io.garvotix.exchange.account.ui.invite.entity.PeriodType;
import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentInviteInfoBinding;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;

/**
 * The plain user's invite home: own invite code and link, the commission split for spot and
 * futures, the futures tier, and the invite statistics by account type and period.
 */
public class InviteInfoFragment extends BaseFragment {
    public FragmentInviteInfoBinding binding;
    public InviteViewModel viewModel;
    /** Loaded referral info (code and ratios); null until it arrives. */
    public InviteReferralUserInfo referralInfo;
    /** The first futures tier's rebate, the most a futures referee share may reach. */
    public String futuresTierRebate;
    /** InviteType value of the selected statistics tab. */
    public String inviteType = InviteType.ALL.getValue();
    /** PeriodType value of the selected period. */
    public String periodType = PeriodType.ALL.getValue();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentInviteInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the host activity, not this fragment. Other users of the activity's provider
        // therefore get the same InviteViewModel and its loaded data.
        viewModel = new ViewModelProvider(getHostActivity()).get(InviteViewModel.class);
        // 0 referral info, 1 statistics, 2 futures tiers (kind 3, KYC, is bound by the observer).
        viewModel.inviteCodeInfo.observe(getViewLifecycleOwner(), new InviteInfoObserver(this, 0));
        viewModel.referralSummary.observe(getViewLifecycleOwner(), new InviteInfoObserver(this, 1));
        viewModel.futuresTierInfo.observe(getViewLifecycleOwner(), new InviteInfoObserver(this, 2));

        // Adding the first tab to an empty TabLayout selects it. The listener is attached only
        // after all three tabs exist, so that first selection does not reach InviteTabListener.
        // The starting state comes from the inviteType default ALL.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.app_invite_tab_all));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.app_invite_tab_spot));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.app_invite_tab_futures));
        binding.tabLayout.addOnTabSelectedListener(new InviteTabListener(this));
        // Checked before rgPeriod gets its listener, so this initial check does not trigger
        // MultiRadioCheckListener. It matches the periodType default ALL.
        binding.rbAll.setChecked(true);
        binding.rbAll.setText(R.string.app_invite_period_all);
        binding.rbDay.setText(R.string.app_invite_period_day);
        binding.rbWeek.setText(R.string.app_invite_period_week);
        binding.rbMonth.setText(R.string.app_invite_period_month);
        binding.tvCopyLink.setText(R.string.app_share_copy);
        binding.btnInvite.setText(R.string.app_invite_now);
        binding.btnPoster.setText(R.string.app_invite_poster);
        binding.rgPeriod.setOnCheckedChangeListener(new MultiRadioCheckListener(this, 1));

        binding.ivCopyCode.setOnClickListener(new InviteClickListener2(this, 0));
        binding.tvCopyLink.setOnClickListener(new InviteClickListener2(this, 1));
        binding.ivEditCode.setOnClickListener(new InviteClickListener2(this, 2));
        binding.llRegularRatio.setOnClickListener(new InviteClickListener2(this, 3));
        binding.tvFuturesTier.setOnClickListener(new InviteClickListener2(this, 4));
        binding.llFuturesRatio.setOnClickListener(new InviteClickListener2(this, 5));
        binding.btnInvite.setOnClickListener(new InviteClickListener2(this, 6));
        binding.btnPoster.setOnClickListener(new InviteClickListener2(this, 7));

        // The stored code shows at once. When it is empty, the code and link views keep their
        // layout text.
        String storedCode = AccountStore.getInviteCode();
        if (!TextUtils.isEmpty(storedCode)) {
            binding.tvInviteCode.setText(storedCode);
            binding.tvInviteLink.setText(HelpLinks.buildInviteUrl(storedCode));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The code may have been edited meanwhile; the statistics and tiers are refreshed with it.
        viewModel.fetchInviteCodeInfo();
        viewModel.fetchReferralSummary();
        viewModel.fetchFuturesTierInfo();
    }

    /** Shows the invite link for the user's country, or the KYC reminder when KYC is missing. */
    public final void bindUserKyc(UserKyc userKyc) {
        // Prefers the loaded referralInfo code, falling back to the AccountStore code while
        // referralInfo is null. If both are empty, the link text is left as it was.
        String code = referralInfo != null ? referralInfo.getInviteCode() : AccountStore.getInviteCode();
        if (!TextUtils.isEmpty(code)) {
            binding.tvInviteLink.setText(HelpLinks.buildInviteUrlForUser(code));
        }
        // A null KYC record and a level below 1 both count as no KYC and show the KYC tip.
        if (userKyc == null || userKyc.getKycLevel() < 1) {
            binding.tvMarqueeText.setText(R.string.app_invite_kyc_tips);
        } else {
            binding.tvMarqueeText.setText(R.string.app_invite_marquee_tips);
        }
    }

    /**
     * Shows the statistics of the loaded summary for an account type (InviteType value) and a
     * period (PeriodType value).
     */
    public final void loadInviteRecords(String type, String period) {
        // The selection is saved before the data check, so the fields hold the choice even when no
        // summary is loaded and nothing changes on screen.
        inviteType = type;
        periodType = period;
        // Reads the LiveData's current value rather than fetching. A null value, or data that is
        // not a summary, returns with the views unchanged.
        DataResult result = (DataResult) viewModel.referralSummary.getValue();
        if (result == null || !(result.data instanceof InviteReferralSummaryInfo)) {
            return;
        }
        InviteReferralSummaryInfo summary = (InviteReferralSummaryInfo) result.data;
        InviteReferralSummaryInfo.InviteReferralSummaryInfoBean bean;
        // Any period other than day, week or month reads summary.getAll().
        if (TextUtils.equals(period, PeriodType.DAY.getValue())) {
            bean = summary.getDay();
        } else if (TextUtils.equals(period, PeriodType.WEEK.getValue())) {
            bean = summary.getWeek();
        } else if (TextUtils.equals(period, PeriodType.MONTH.getValue())) {
            bean = summary.getMonth();
        } else {
            bean = summary.getAll();
        }
        if (bean == null) {
            binding.tvInviteeCount.setText("0");
            binding.tvDepositCount.setText("0");
            binding.tvTraderCount.setText("0");
            binding.tvRebateTotal.setText("0 USDT");
            return;
        }
        String traders;
        String rebate;
        // CASH reads the reg fields and FUTURES the fut fields. ALL and any other value read the
        // tot totals. Example: type CASH with period "week" shows the week bucket's regTraderCount
        // and regRebate.
        if (TextUtils.equals(type, InviteType.CASH.getValue())) {
            traders = bean.getRegTraderCount();
            rebate = bean.getRegRebate();
        } else if (TextUtils.equals(type, InviteType.FUTURES.getValue())) {
            traders = bean.getFutTraderCount();
            rebate = bean.getFutRebate();
        } else {
            traders = bean.getTotTraderCount();
            rebate = bean.getTotRebate();
        }
        // Invitee and deposit counts are the same for every tab; only traders and rebate follow
        // the type. Empty strings show as "0".
        binding.tvInviteeCount.setText(TextUtils.isEmpty(bean.getInviteeCount()) ? "0" : bean.getInviteeCount());
        binding.tvDepositCount.setText(TextUtils.isEmpty(bean.getDepositCount()) ? "0" : bean.getDepositCount());
        binding.tvTraderCount.setText(TextUtils.isEmpty(traders) ? "0" : traders);
        binding.tvRebateTotal.setText(DecimalUtil.formatInviteCommissionValue(rebate, 4) + " USDT");
    }

    /** Invite and poster buttons: the parent invite page opens the poster/code sheet. */
    public final void onInviteActionClick() {
        Fragment parent = getParentFragment();
        // Does nothing unless this fragment sits inside a BaseInviteFragment.
        if (parent instanceof BaseInviteFragment) {
            ((BaseInviteFragment) parent).showInviteCodes();
        }
    }
}

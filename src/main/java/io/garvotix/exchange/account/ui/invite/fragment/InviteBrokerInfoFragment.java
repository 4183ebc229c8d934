/*
 * Shows one period's slice of a broker's referral summary: rebate totals split into two levels,
 * invitee counts and deposit and trade counts. onCreateView builds the binding. onViewCreated then
 * puts a listener on the period radio group and observes three LiveData of an InviteViewModel
 * scoped to the host activity. It also asks for a KYC load when none is cached. showPeriodSummary
 * picks the day, week, month or all slice of a result and passes it to showSummary, which writes
 * the text views, so both need the binding from onCreateView.
 */
package io.garvotix.exchange.account.ui.invite.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.account2.AccountStore;

import io.garvotix.exchange.account.ui.invite.entity.BrokerRebateSummaryResult;
import io.garvotix.exchange.account.ui.invite.entity.PeriodType;
import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentInviteBrokerInfoLayoutBinding;
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel;
import io.garvotix.exchange.utils.DecimalUtil;

import invite.InviteBrokerObserver;
import app.invite.listener.MultiRadioCheckListener;

public class InviteBrokerInfoFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public FragmentInviteBrokerInfoLayoutBinding binding;
    /**
     * Starts at the all-time period; showPeriodSummary also treats any value that is not day, week
     * or month as all.
     */
    public String periodType = PeriodType.ALL.getValue();
    public BrokerRebateSummaryResult rebateSummaryResult;
    public InviteViewModel inviteViewModel;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the binding kept here is what the show methods write into.
        binding = FragmentInviteBrokerInfoLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.rgPeriod.setOnCheckedChangeListener(new MultiRadioCheckListener(this, 0));

        // Scoping the model to the host activity lets other fragments of that activity share this
        // instance. The observers use the view lifecycle, so they detach when the view is
        // destroyed and never write into a stale binding.
        inviteViewModel = new ViewModelProvider(getHostActivity()).get(InviteViewModel.class);
        inviteViewModel.brokerRebateSummary.observe(getViewLifecycleOwner(), new InviteBrokerObserver(this, 0));
        inviteViewModel.inviteRecords.observe(getViewLifecycleOwner(), new InviteBrokerObserver(this, 1));
        inviteViewModel.brokerRebateRatio.observe(getViewLifecycleOwner(), new InviteBrokerObserver(this, 2));

        // KYC is requested only when AccountStore holds none, using a HomeInitViewModel scoped to
        // this fragment.
        if (AccountStore.getUserKyc() == null) {
            new ViewModelProvider(this).get(HomeInitViewModel.class).loadUserKyc();
        }
    }

    /**
     * A null slice leaves every field showing what it had before. Amounts go through DecimalUtil
     * with 4 and get a " USDT" suffix. Counts are appended to "" so setText always receives text.
     */
    public final void showSummary(BrokerRebateSummaryResult.BrokerRebateSummary summary) {
        if (summary == null) {
            return;
        }
        binding.tvReferralsIncome.setText(DecimalUtil.formatInviteCommissionValue(summary.getRebate(), 4) + " USDT");
        binding.tvReferralsIncomeL1.setText(DecimalUtil.formatInviteCommissionValue(summary.getRebateL1(), 4) + " USDT");
        binding.tvReferralsIncomeL2.setText(DecimalUtil.formatInviteCommissionValue(summary.getRebateL2(), 4) + " USDT");
        binding.tvInviteCount.setText(summary.getInviteeCount() + "");
        binding.tvInviteCountL1.setText(summary.getInviteeCountL1() + "");
        binding.tvInviteCountL2.setText(summary.getInviteeCountL2() + "");
        binding.tvDepositCount.setText(summary.getDepositCount() + "");
        binding.tvTraderCount.setText(summary.getTradeCount() + "");
    }

    /**
     * TextUtils.equals accepts null, so a null or unknown periodType falls through to the all
     * slice; for example "DAY"'s value selects result.getDay().
     */
    public final void showPeriodSummary(String periodType, BrokerRebateSummaryResult result) {
        if (result == null) {
            return;
        }
        if (TextUtils.equals(periodType, PeriodType.DAY.getValue())) {
            showSummary(result.getDay());
        } else if (TextUtils.equals(periodType, PeriodType.WEEK.getValue())) {
            showSummary(result.getWeek());
        } else if (TextUtils.equals(periodType, PeriodType.MONTH.getValue())) {
            showSummary(result.getMonth());
        } else {
            // 默认显示全部
            showSummary(result.getAll());
        }
    }
}

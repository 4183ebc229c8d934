/*
 * Paged list of invite, rebate or refund records with a header that matches the record type. The
 * factories put the type, page kind and broker flag into the arguments, and onAttach copies them
 * into fields. Those fields then choose the header layout in getHeaderView, the adapter in
 * createAdapter and the API call in loadData. loadData first sets a ListResult on the matching
 * LiveData of the base class's viewModel, then requests 20 records and hands the response to
 * InviteListObserver. onViewCreated observes all three LiveData.
 */
package io.garvotix.exchange.account.ui.invite.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.datastate.ListResult;

import app.account2.AccountStore;

import app.api.AuthReferralApi;
import app.invite2.InviteListObserver;
import invite.InviteHistoryClickListener;
import invite.InviteHistoryObserver;
import app.network.ApiClientHolder;

import io.garvotix.exchange.account.ui.invite.adapter.InviteHistoryAdapter;
import io.garvotix.exchange.account.ui.invite.adapter.InviteRebateHistoryAdapter;
import io.garvotix.exchange.account.ui.invite.adapter.InviteRefundHistoryAdapter;
import io.garvotix.exchange.account.ui.invite.entity.InvitePageType;
import io.garvotix.exchange.account.ui.invite.entity.InviteType;
import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import app.display.DensityUtil2;
import io.fubit.exchange.R;

public class InviteHistroyFragment extends BaseInviteHistroyFragment {
    public static final int DEFAULT_VALUE = 0;
    public InviteType inviteType;
    public InvitePageType pageType;
    public boolean isBroker;

    /**
     * isBroker is not stored, so onAttach reads it as false.
     */
    public static InviteHistroyFragment newInstance(InviteType inviteType, InvitePageType pageType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("inviteType", inviteType);
        bundle.putSerializable("pageType", pageType);
        InviteHistroyFragment fragment = new InviteHistroyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static InviteHistroyFragment newBrokerInstance(InviteType inviteType, InvitePageType pageType, boolean isBroker) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("inviteType", inviteType);
        bundle.putSerializable("pageType", pageType);
        bundle.putBoolean("isBroker", isBroker);
        InviteHistroyFragment fragment = new InviteHistroyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the fields set in onAttach. Rebate and refund headers label the date column "(UTC)"
     * and attach listeners to their ratio tip icons. The rebate header hides the bonus
     * contributions column for brokers.
     */
    @Override
    public final View getHeaderView() {
        View headerView;
        if (pageType == InvitePageType.REBATE) {
            headerView = View.inflate(getContext(), R.layout.item_invite_rebate_history_header_layout, null);
            TextView dateView = (TextView) headerView.findViewById(R.id.tv_date);
            dateView.setText(getString(R.string.app_home_date) + "(UTC)");

            View bonusContributionsView = headerView.findViewById(R.id.tv_bonus_contributions);
            bonusContributionsView.setVisibility(isBroker ? View.GONE : View.VISIBLE);
            headerView.findViewById(R.id.iv_refund_ratio_tip).setOnClickListener(new InviteHistoryClickListener(this, 0));
        } else if (pageType == InvitePageType.REFUND) {
            headerView = View.inflate(getContext(), R.layout.item_invite_refund_history_header_layout, null);
            TextView dateView = (TextView) headerView.findViewById(R.id.tv_date);
            dateView.setText(getString(R.string.app_home_date) + "(UTC)");
            headerView.findViewById(R.id.iv_cash_refund_ratio_tip).setOnClickListener(new InviteHistoryClickListener(this, 1));
            headerView.findViewById(R.id.iv_futures_refund_ratio_tip).setOnClickListener(new InviteHistoryClickListener(this, 2));
        } else {
            headerView = View.inflate(getContext(), R.layout.item_invite_history_header_layout, null);
            // For example NOTTRADE hides both the rebate and refund total columns and shows the
            // placeholder; every other type does the reverse.
            headerView.findViewById(R.id.tv_rebate_total).setVisibility(inviteType == InviteType.NOTTRADE ? View.GONE : View.VISIBLE);
            headerView.findViewById(R.id.tv_refund_total).setVisibility(inviteType == InviteType.NOTTRADE ? View.GONE : View.VISIBLE);
            headerView.findViewById(R.id.view_placeholder).setVisibility(inviteType == InviteType.NOTTRADE ? View.VISIBLE : View.GONE);
        }
        return headerView;
    }

    @Override
    public final BaseQuickAdapter createAdapter() {
        if (pageType == InvitePageType.REBATE) {
            return new InviteRebateHistoryAdapter(records, isBroker);
        } else if (pageType == InvitePageType.REFUND) {
            return new InviteRefundHistoryAdapter(records);
        } else {
            return new InviteHistoryAdapter(inviteType, records);
        }
    }

    /**
     * A refresh resets page to 1, otherwise the page held by the base class is requested. Every
     * branch does nothing when no user is logged in, and a pageType matching none of the three
     * makes no request.
     */
    @Override
    public final void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }

        if (pageType == InvitePageType.REBATE) {
            if (AccountStore.instance.isLoggedIn()) {
                // Set before the request starts, with isRefresh and whether page > 1 (page 3 gives
                // true), so observers of rebateHistory get an entry ahead of the response.
                viewModel.rebateHistory.setValue(new ListResult(isRefresh, page > 1));
                // Requests 20 rebate records per page, filtered by inviteType's value.
                ApiClientHolder.createService(AuthReferralApi.class).getRebateRecords(page, 20, inviteType.getValue())
                        .compose(RxSchedulersHelper.io_main())
                        .compose(RxSchedulersHelper.ObsHandHttpResult())
                        .subscribe(new InviteListObserver(viewModel, isRefresh, page, 1));
            }
        } else if (pageType == InvitePageType.REFUND) {
            if (AccountStore.instance.isLoggedIn()) {
                viewModel.refundHistory.setValue(new ListResult(isRefresh, page > 1));
                // The refund request sends no inviteType filter.
                ApiClientHolder.createService(AuthReferralApi.class).getRefundRecords(page, 20)
                        .compose(RxSchedulersHelper.io_main())
                        .compose(RxSchedulersHelper.ObsHandHttpResult())
                        .subscribe(new InviteListObserver(viewModel, isRefresh, page, 2));
            }
        } else if (pageType == InvitePageType.INVITE) {
            if (AccountStore.instance.isLoggedIn()) {
                viewModel.inviteHistory.setValue(new ListResult(isRefresh, page > 1));
                // null requests all invitees regardless of trading status
                Boolean traded = inviteType == InviteType.NOTTRADE ? Boolean.FALSE
                        : inviteType == InviteType.TRADED ? Boolean.TRUE : null;
                // Maps NOTTRADE to false and TRADED to true; any other type sends null.
                ApiClientHolder.createService(AuthReferralApi.class).getInviteRecords(page, 20, traded)
                        .compose(RxSchedulersHelper.io_main())
                        .compose(RxSchedulersHelper.ObsHandHttpResult())
                        .subscribe(new InviteListObserver(viewModel, isRefresh, page, 0));
            }
        }
    }

    /**
     * Shows a tip dialog with no cancel button, 8 dp corners and a width ratio of 1, using the
     * app's back string as the OK label.
     */
    public final void showRebateRateTip(String title, String msg) {
        SampleDialogFragment mDialogFragment = new SampleDialogFragment();
        mDialogFragment.hideCancelButton = true;
        mDialogFragment.title = title;
        mDialogFragment.content = msg;
        mDialogFragment.cornerRadius = DensityUtil2.dp2px(getContext(), 8.0F);
        mDialogFragment.widthRatio = 1.0F;
        String backText = getString(R.string.app_back);

        mDialogFragment.buttonClickListener = new callbacks.StatelessCallbacks(24);
        mDialogFragment.okText = backText;
        mDialogFragment.show(getChildFragmentManager(), "invite_rebate_rate_tip_dialog");
    }

    /**
     * Reads the arguments here so the fields are set before getHeaderView, createAdapter and
     * loadData use them. It requires arguments, which both factories always set.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        inviteType = (InviteType) args.getSerializable("inviteType");
        pageType = (InvitePageType) args.getSerializable("pageType");
        // getBoolean gives false when the key is absent, as with newInstance.
        isBroker = args.getBoolean("isBroker");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All three lists are observed whatever the pageType; loadData in this fragment only sets
        // the one that matches the page kind.
        viewModel.inviteHistory.observe(getViewLifecycleOwner(), new InviteHistoryObserver(this, 0));
        viewModel.rebateHistory.observe(getViewLifecycleOwner(), new InviteHistoryObserver(this, 1));
        viewModel.refundHistory.observe(getViewLifecycleOwner(), new InviteHistoryObserver(this, 2));

    }
}

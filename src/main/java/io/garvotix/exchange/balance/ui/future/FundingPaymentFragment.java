/*
 * Shows the logged-in account's futures funding payments as a paged list with pull-to-refresh. The
 * fragment keeps the page counter and the item list. loadData publishes a ListResult on the
 * activity-scoped FundingPaymentViewModel before it requests a page of 10. FundingRatesCallback
 * then gets the response along with that view model, the refresh flag and the page. pageResult is
 * observed through LiveDataDispatcher, and one FundingPaymentListener class is passed for both
 * refresh and load-more.
 */
package io.garvotix.exchange.balance.ui.future;

import app.account2.AccountStore;

import app.analytics.Analytics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.FuturesPositionApi;

import livedata.LiveDataDispatcher;

import app.futures.ui.FundingPaymentListener;
import app.futures.ui.FundingRatesCallback;

import io.garvotix.exchange.balance.ui.future.adapter.FundingPaymentAdapter;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentTransferListLayoutBinding;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.fubit.exchange.R;

import java.util.ArrayList;

import app.network.ApiClientHolder;

import app.datastate.ListResult;

/**
 * 资金支付明细
 */
public class FundingPaymentFragment extends BaseFragment {
    /** A fragment with args as its arguments. */
    public static FundingPaymentFragment newInstance(Bundle args) {
        FundingPaymentFragment fragment = new FundingPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentTransferListLayoutBinding binding;
    public static final int DEFAULT_TYPE = 0;
    public FundingPaymentViewModel viewModel;
    /**
     * The same list object is given to the adapter in onViewCreated and cleared by loadData on
     * refresh.
     */
    public final ArrayList items = new ArrayList();
    public FundingPaymentAdapter adapter;
    /**
     * This is a 1-based page index: loadData sets it to 1 on refresh and adds 1 for each
     * load-more.
     */
    public int page = 1;
    public final int pageSize = 10;


    public FundingPaymentFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTransferListLayoutBinding.inflate(inflater, container);
        return binding.rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the host activity. FundingRateHistoryFragment uses its own fragment-scoped
        // instance, so pageResult is not shared with it.
        viewModel = new ViewModelProvider(getHostActivity()).get(FundingPaymentViewModel.class);
        viewModel.pageResult.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 21));
        loadData(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Analytics.logFragmentScreen(this, "资金支付明细页");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so binding is dropped here; any use of binding after
        // this point gets null.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new FundingPaymentAdapter(items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new ThemeLineItemDecoration(getResources().getColor(R.color.f_bg_line3), 1));
        binding.recyclerView.setAdapter(adapter);
        // Load-more is disabled, so the load-more listener set below stays inactive while only
        // refresh is enabled.
        binding.smartRefreshLayout.setEnableLoadMore(false);
        binding.smartRefreshLayout.setOnRefreshListener(new FundingPaymentListener(this));
        binding.smartRefreshLayout.setOnLoadMoreListener(new FundingPaymentListener(this));
        binding.sortMenu.setVisibility(View.GONE);
    }

    /**
     * The page is reset or advanced before the login check, so a logged-out call still changes
     * page and, on refresh, empties items without sending a request.
     */
    public final void loadData(boolean b) {
        if (b) {
            page = 1;
            items.clear();
        } else page += 1;
        // 仅在已登录时请求
        if (AccountStore.instance.isLoggedIn()) {
            // For example, a refresh sets page to 1 and posts ListResult(true, false); a following
            // load-more makes page 2 and posts ListResult(false, true).
            viewModel.pageResult.setValue(new ListResult(b, page > 1));
            // The flag and page are passed to the callback as values, so later changes to the page
            // field don't alter how this response is handled.
            ApiClientHolder.createService(FuturesPositionApi.class)
                    .getFundingPayments(AccountStore.getAccountGroupId(), page, pageSize)
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(new FundingRatesCallback(viewModel, b, page, 1));
        }
    }


}

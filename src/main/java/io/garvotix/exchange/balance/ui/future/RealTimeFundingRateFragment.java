/*
 * Lists the current pricing of every futures contract, funding rate included. onViewCreated builds
 * the adapter over items and routes pull-to-refresh to a RealTimeFundingRateListener. It then
 * observes the fragment-scoped ViewModel's pricingResult through a LiveDataDispatcher and requests
 * the pricing once.
 */
package io.garvotix.exchange.balance.ui.future;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.futures.ui.RealTimeFundingRateListener;

import io.garvotix.exchange.balance.ui.future.adapter.RealTimeFundingRateAdapter;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentRealTimeFundingRateBinding;
import io.garvotix.exchange.trading.ui.entity.FuturesPricing;

import java.util.ArrayList;

import livedata.LiveDataDispatcher;

/**
 * The current funding rate of every futures contract, reloaded by pull-to-refresh.
 */
public class RealTimeFundingRateFragment extends BaseFragment {
    public FragmentRealTimeFundingRateBinding binding;
    public FuturesContractDetailViewModel viewModel;
    /**
     * Rows of the adapter, which holds this same list, so changes made here need an adapter
     * notification before they show.
     */
    public final ArrayList<FuturesPricing> items = new ArrayList<>();
    public RealTimeFundingRateAdapter adapter;

    public static RealTimeFundingRateFragment newInstance(Bundle args) {
        RealTimeFundingRateFragment fragment = new RealTimeFundingRateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentRealTimeFundingRateBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so this pricing request is separate from the one the contract
        // info tab makes.
        viewModel = new ViewModelProvider(this).get(FuturesContractDetailViewModel.class);
        adapter = new RealTimeFundingRateAdapter(items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        binding.recyclerView.setAdapter(adapter);
        RealTimeFundingRateListener listener = new RealTimeFundingRateListener(this, 0);
        binding.refreshLayout.setOnRefreshListener(layout -> listener.onRefresh(binding.refreshLayout));
        // The pricing comes as one response for all contracts, so only refresh is enabled and
        // there is no paging.
        binding.refreshLayout.setEnableLoadMore(false);
        // Bound to the view's lifecycle owner, so results stop reaching the binding once the view
        // is destroyed.
        viewModel.pricingResult.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 24));
        viewModel.loadFuturesPricing();
    }
}

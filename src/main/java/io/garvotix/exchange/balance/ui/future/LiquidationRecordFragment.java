/*
 * Pages through the account's liquidation records. loadData sets the page number and asks the
 * fragment-scoped FuturesContractDetailViewModel for that page. The liquidationRecords LiveData is
 * observed through a LiveDataDispatcher bound to this fragment, which receives each ListResult.
 * Pull-to-refresh restarts from page 1, and load-more asks for the page after the last one
 * requested.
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

import io.garvotix.exchange.balance.ui.future.adapter.LiquidationRecordAdapter;
import io.garvotix.exchange.balance.ui.future.model.LiquidayionRecord;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentLiquidationRecordBinding;

import java.util.ArrayList;

import livedata.LiveDataDispatcher;

/**
 * The account's futures liquidation records, 20 a page, with pull-to-refresh and load-more.
 */
public class LiquidationRecordFragment extends BaseFragment {
    public FragmentLiquidationRecordBinding binding;
    public FuturesContractDetailViewModel viewModel;
    /**
     * Rows handed to the adapter by reference, so any code that fills this list must notify the
     * adapter for them to show.
     */
    public final ArrayList<LiquidayionRecord.Liquidayion> items = new ArrayList<>();
    public LiquidationRecordAdapter adapter;
    /**
     * Number of the page last requested, starting at 1. loadData changes it before the request is
     * sent.
     */
    public int page = 1;
    public final int pageSize = 20;

    public static LiquidationRecordFragment newInstance(Bundle args) {
        LiquidationRecordFragment fragment = new LiquidationRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLiquidationRecordBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(FuturesContractDetailViewModel.class);
        adapter = new LiquidationRecordAdapter(items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        binding.recyclerView.setAdapter(adapter);
        // Refresh and load-more share loadData and differ only in the flag.
        binding.refreshLayout.setOnRefreshListener(layout -> loadData(true));
        binding.refreshLayout.setOnLoadMoreListener(layout -> loadData(false));
        // Bound to the view's lifecycle owner, so results stop reaching the binding once the view
        // is destroyed.
        viewModel.liquidationRecords.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 23));
        // The first load is a refresh, so the list starts at page 1.
        loadData(true);
    }

    /** A refresh asks for page 1, otherwise the page after the last one shown. */
    public void loadData(boolean refresh) {
        // For example, after a refresh page is 1; two load-mores then ask for pages 2 and 3, each
        // with pageSize 20.
        page = refresh ? 1 : page + 1;
        viewModel.loadLiquidationRecords(page, pageSize);
    }
}

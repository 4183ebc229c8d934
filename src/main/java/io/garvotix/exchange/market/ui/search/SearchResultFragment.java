/*
 * Holds one search results tab. Each tab keeps its own snapshot of the market list and a
 * resultList that CoinSearchAdapter draws. The kind comes from the argument that newInstance puts
 * under KEY_FUTURES. Row and child clicks go to one SearchResultClickListener.
 */
package io.garvotix.exchange.market.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.search.SearchResultClickListener;

import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FmSearchResultLayoutBinding;
import io.garvotix.exchange.market.adapter.CoinSearchAdapter;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One results tab of CoinSearchActivity (cash or futures). CoinSearchController fills resultList
 * from marketList as the search text changes.
 */
public class SearchResultFragment extends BaseFragment {
    private static final String KEY_FUTURES = "isFutures";

    public FmSearchResultLayoutBinding binding;
    /** Rows shown; the adapter reads this list. */
    public final ArrayList<MarketDataUIEntity> resultList = new ArrayList<>();
    /** Every market known when the tab was made; null until the view exists. */
    public List<MarketDataUIEntity> marketList;
    public boolean isFuturesTab;
    public CoinSearchAdapter adapter;

    /**
     * The kind travels as an argument, so a tab recreated by FragmentStateAdapter keeps it.
     */
    public static SearchResultFragment newInstance(boolean isFuturesTab) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_FUTURES, isFuturesTab);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = FmSearchResultLayoutBinding.inflate(inflater, container, false);
        // With no arguments the tab is a cash tab.
        isFuturesTab = getArguments() != null && getArguments().getBoolean(KEY_FUTURES);
        // This is a copy taken once per view, so markets that change later do not enter this tab's
        // search source.
        marketList = new ArrayList<>(MarketAllViewModel.getMarketList());

        // The adapter draws resultList itself, so changes to that list show after the adapter is
        // notified.
        adapter = new CoinSearchAdapter(resultList, isFuturesTab);
        SearchResultClickListener listener = new SearchResultClickListener(this);
        adapter.setOnItemClickListener(listener);
        adapter.setOnItemChildClickListener(listener);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        // The empty view gets the no-result look up front but stays hidden until something makes
        // it visible.
        binding.emptyView.showNoSearchResult();
        binding.emptyView.setVisibility(View.GONE);
        return binding.getRoot();
    }
}

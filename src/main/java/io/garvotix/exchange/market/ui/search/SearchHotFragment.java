/*
 * Builds the search start page's list and wires its clicks and data. The hot list is handed to
 * SearchHotAdapter, and one SearchHotClickListener takes both row and child clicks. Two
 * SearchHotObserver kinds receive the view model's data: kind 0 gets the hot products and kind 1
 * the history. Both loads start again each time the view is created.
 */
package io.garvotix.exchange.market.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.account3.ClickRouter;
import app.search.SearchHotClickListener;
import app.search.SearchHotObserver;

import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentSearchHotBinding;
import io.garvotix.exchange.market.adapter.SearchHotAdapter;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Start page of the coin search, shown while the search text is empty: the market search history
 * as chips (with a clear-all icon) and the popular-search list.
 */
public class SearchHotFragment extends BaseFragment {
    public FragmentSearchHotBinding binding;
    public SearchHotViewModel viewModel;
    /**
     * The adapter is built on this list, so its rows are the list's contents.
     */
    public final List<MarketDataUIEntity> hotList = new ArrayList<>();
    public SearchHotAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = FragmentSearchHotBinding.inflate(inflater, container, false);
        // Scoped to this fragment, so it outlives a rebuilt view but not the fragment.
        viewModel = new ViewModelProvider(this).get(SearchHotViewModel.class);

        adapter = new SearchHotAdapter(hotList);
        // One listener receives both whole-row and child-view clicks.
        SearchHotClickListener listener = new SearchHotClickListener(this);
        adapter.setOnItemClickListener(listener);
        adapter.setOnItemChildClickListener(listener);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        // Clears the market search history.
        binding.ivClear.setOnClickListener(new ClickRouter(this, 28));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view's lifecycle, so observers from an old view stop and a rebuilt view
        // does not receive results twice.
        viewModel.hotLiveData.observe(getViewLifecycleOwner(), new SearchHotObserver(this, 0));
        viewModel.resultLiveData.observe(getViewLifecycleOwner(), new SearchHotObserver(this, 1));
        // Both observers are registered before the loads start, so the LOADING value and each
        // later history emission reach them.
        viewModel.loadHotList();
        viewModel.loadSearchHistory();
    }
}

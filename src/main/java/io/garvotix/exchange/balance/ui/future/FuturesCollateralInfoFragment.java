/*
 * Lists the collateral assets in a RecyclerView fed by this fragment's own
 * FuturesContractDetailViewModel. onViewCreated builds the adapter over items, hands the three
 * column titles and the pull-to-refresh to listener objects, then observes collateralInfo and
 * starts the first load. The two public comparators order Collateral2 rows by asset code with case
 * ignored, or by discount factor with the highest first. The discount factor is read through
 * DecimalUtil.getSafeDouble.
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

import app.futures.ui.FuturesCollateralClickListener;
import app.futures.ui.FuturesCollateralRefreshListener;

import io.garvotix.exchange.balance.entity.Collateral2;
import io.garvotix.exchange.balance.ui.future.adapter.FuturesCollateralInfoAdapter;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentFuturesCollateralInfoBinding;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.ArrayList;
import java.util.Comparator;

import livedata.LiveDataDispatcher;

/**
 * The assets accepted as futures collateral with their discount and conversion factors; the
 * column titles open their explanations.
 */
public class FuturesCollateralInfoFragment extends BaseFragment {
    /** By asset code, A to Z. */
    public static final Comparator<Collateral2> primaryComparator = (a, b) -> a.getAsset().compareToIgnoreCase(b.getAsset());
    /** By discount factor, highest first. */
    public static final Comparator<Collateral2> secondaryComparator = (a, b) ->
            Double.compare(DecimalUtil.getSafeDouble(b.getDiscountFactor()), DecimalUtil.getSafeDouble(a.getDiscountFactor()));

    public FragmentFuturesCollateralInfoBinding binding;
    public FuturesContractDetailViewModel viewModel;
    /**
     * Backing list of the adapter. The adapter is built over this same instance, so any code that
     * fills it must also notify the adapter before new rows show.
     */
    public final ArrayList<Collateral2> items = new ArrayList<>();
    public FuturesCollateralInfoAdapter adapter;

    public static FuturesCollateralInfoFragment newInstance(Bundle args) {
        FuturesCollateralInfoFragment fragment = new FuturesCollateralInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFuturesCollateralInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProvider(this) scopes the ViewModel to this fragment. The other tabs of the
        // contract detail hold separate instances, so this load is not shared with them.
        viewModel = new ViewModelProvider(this).get(FuturesContractDetailViewModel.class);
        adapter = new FuturesCollateralInfoAdapter(items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        binding.recyclerView.setAdapter(adapter);
        // Each title gets its own listener, built with a different index (0, 1, 2); the index is
        // passed as is.
        binding.tvAssetTitle.setOnClickListener(new FuturesCollateralClickListener(this, 0));
        binding.tvDiscountFactorTitle.setOnClickListener(new FuturesCollateralClickListener(this, 1));
        binding.tvConversionFactorTitle.setOnClickListener(new FuturesCollateralClickListener(this, 2));
        FuturesCollateralRefreshListener refreshListener = new FuturesCollateralRefreshListener(this, 0);
        binding.refreshLayout.setOnRefreshListener(layout -> refreshListener.onRefresh(binding.refreshLayout));
        // The collateral list comes as one response, so there is no next page to load and only
        // refresh stays enabled.
        binding.refreshLayout.setEnableLoadMore(false);
        // Observed with the view's lifecycle owner, so no value reaches the binding once the view
        // is destroyed.
        viewModel.collateralInfo.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 22));
        viewModel.loadCollateralInfo();
    }
}

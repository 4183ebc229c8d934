/*
 * Lists all futures markets in the trading drawer and turns a tapped row into a coin selection.
 * onCreateView inflates the view. onViewCreated hides the sort menu, turns off load-more, installs
 * a FuturesRefreshListener and observes the app-wide market loading LiveData. Data arrives through
 * onReceiveData from the base class, and row taps go through OnItemChildClickListener.
 */
package io.garvotix.exchange.trading.draw.futures;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.observers.ObserverDispatcher;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.databinding.FragmentMarketDataBinding;
import io.garvotix.exchange.databinding.ItemFuturesCoinSelectorBinding;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter;
import io.garvotix.exchange.trading.draw.BaseDrawUiListFragment;
import io.garvotix.exchange.trading.draw.DrawCoinSelectorFragment;
import io.garvotix.exchange.trading.draw.futures.adapter.FuturesChildAdapter;

import refresh.FuturesRefreshListener;

import selector.CoinSelectorParent;

import java.util.List;

public class FutureDrawMarketFragment
        extends BaseDrawUiListFragment<ItemFuturesCoinSelectorBinding> {



    public FragmentMarketDataBinding binding;



    @Override
    public final void OnItemChildClickListener(MarketDataUIEntity data) {
        BaseDrawUiListFragment.handleItemClick(this, data);
        // The list sits in the drawer's tab pager, so the selector is found further up.
        BaseDrawUiListFragment.selectCoin(this, data);
    }

    @Override
    public final BaseBindingAdapter createAdapter() {
        // The full market list passes true here, while FuturesFavoriteFragment builds the same
        // adapter with false.
        return new FuturesChildAdapter(true);
    }

    @Override
    public final MarketType getMarketType() {
        // Fixed to FUTURES for this list, whereas the favorite lists take their favorites query
        // from getMarketType().
        return MarketType.FUTURES;
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return binding.marketDataRecycler;
    }


    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMarketDataBinding.inflate(inflater, container);
        return binding.getRoot();
    }

    @Override
    public final void onReceiveData(List list) {
        super.onReceiveData(list);
        // Unlike CashFavoriteDrawFragment, this hides the empty state for every delivery, even an
        // empty list, and does not finish the refresh spinner.
        binding.emptyLayout.hide();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.marketSortMenu.setVisibility(View.GONE);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new FuturesRefreshListener(this));
        // Tied to the view lifecycle owner, so the subscription ends with the view and is added
        // again when the view is recreated.
        BMApplication.getInstance().getMarketAllViewModel().loadingLiveData.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 26));

    }
}

/*
 * Shows the user's favorite markets in the trading drawer and keeps them in step with the login
 * state. onCreateView registers for EventBus events, takes the activity-scoped
 * CashTradingViewModel and starts a first favRefresh. onViewCreated then wires pull-to-refresh and
 * LiveData observers. Results come back through onReceiveData, which switches the empty state and
 * ends the refresh animation. FuturesFavoriteFragment reuses all of this with a different adapter
 * and market type.
 */
package io.garvotix.exchange.trading.draw.cash.fav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.observers2.SwitchObserver;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.databinding.FragmentMarketDataBinding;
import io.garvotix.exchange.databinding.ItemFuturesCoinSelectorBinding;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter;
import io.garvotix.exchange.trading.draw.BaseDrawUiListFragment;
import io.garvotix.exchange.trading.draw.cash.adapter.CashChildAdapter;
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel;

import app.settings.FavoriteFlatMapper;

import app.account2.AccountStore;

import ui.favorite.FavRefreshListener;

import ui.favorite.FavObserver;

import loginevent.LoginStateEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashFavoriteDrawFragment
        extends BaseDrawUiListFragment<ItemFuturesCoinSelectorBinding> {


    public FragmentMarketDataBinding binding;

    public static final int defaultFlag = 0;
    /**
     * Scoped to the host activity, so it is the same instance that other fragments of that
     * activity get. It stays null when there is no host activity, and the symbol observer in
     * onViewCreated is then skipped.
     */
    public CashTradingViewModel viewModel;

    @Override
    public BaseBindingAdapter createAdapter() {
        // Passes whatever the field holds at call time, which is null until onCreateView assigns
        // it.
        return new CashChildAdapter(false, viewModel);
    }


    /**
     * Asks FavoriteHelper for online favorites using the market type's futures flag, maps the
     * result through FavoriteFlatMapper and subscribes a SwitchObserver carrying now.
     */
    public final void favRefresh(boolean now) {
        FavoriteHelper.INSTANCE.getOnLineFavoriteList(getMarketType().isFutures())
                .flatMap((io.reactivex.functions.Function) new FavoriteFlatMapper(this, 15))
                .subscribe(new SwitchObserver(4, this, now));
    }


    @Override
    public final RecyclerView getRecyclerView() {
        return binding.marketDataRecycler;
    }


    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView runs again for the same fragment instance whenever its view is rebuilt, and
        // EventBus throws if a subscriber registers twice. Unregistering waits for onDestroy, so
        // login events reach the fragment for its whole lifetime.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getHostActivity() != null) {
            viewModel = new ViewModelProvider(getHostActivity()).get(CashTradingViewModel.class);
        }
        binding = FragmentMarketDataBinding.inflate(inflater, container);

        favRefresh(false);

        return binding.getRoot();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onReceiveData(List list) {
        super.onReceiveData(list);
        if (binding.refreshLayout != null && binding.emptyLayout != null) {
            // The empty state shows only when both the new list and the page are empty; data on
            // either side hides it. In both cases the spinner is closed as a successful refresh.
            if (list.isEmpty() && !hasDataInPage()) {
                binding.emptyLayout.showNoResult();
            } else {
                binding.emptyLayout.hide();
            }
            binding.refreshLayout.finishRefresh(true);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.marketSortMenu.setVisibility(View.GONE);
        binding.refreshLayout.setOnRefreshListener(new FavRefreshListener(this));
        binding.refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh is offered only to a logged-in user, and userLoginStateChange checks
        // this again on every change.
        binding.refreshLayout.setEnableRefresh((AccountStore.instance.isLoggedIn()));

        BMApplication.getInstance().getMarketAllViewModel().loadingLiveData.observe(getViewLifecycleOwner(), new FavObserver(this, 0));
        if (viewModel != null) {
            viewModel.symbolLiveData.observe(getViewLifecycleOwner(), new FavObserver(this, 1));
        }
    }

    @Override
    public final void refreshData(boolean showLoading) {
        super.refreshData(showLoading);
    }

    /**
     * Runs on the main thread, so it may touch views directly. A login fetches favorites again,
     * while a logout pushes an empty list through onReceiveData so the rows and the empty state
     * update without a request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginStateChange(LoginStateEvent event) {
        if (event.loggedIn) {
            favRefresh(false);
        } else {
            onReceiveData(new ArrayList<>());
        }
        binding.refreshLayout.setEnableRefresh((AccountStore.instance.isLoggedIn()));
    }
}

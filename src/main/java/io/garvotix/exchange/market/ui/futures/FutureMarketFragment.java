/*
 * Shows a futures market list on top of BaseMarketUIListFragment, supplying its adapter, market
 * type, default sort and RecyclerView. onCreateView inflates the binding and registers with
 * EventBus, onViewCreated wires the sort menu, pull-to-refresh and the shared loading LiveData,
 * and onDestroyView unregisters. Each data push from the base class switches between the empty
 * state and the list, and for home market types attaches one footer inflated from
 * view_footer_view_more. When nested in NewHomeFragment it builds FuturesMarketAdapter with false
 * and turns pull-to-refresh off.
 */
package io.garvotix.exchange.market.ui.futures;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import app.observers.ObserverDispatcher;

import app.analytics.Analytics;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.databinding.FragmentMarketDataBinding;
import io.garvotix.exchange.databinding.MarketDataItemBinding;
import io.garvotix.exchange.databinding.ViewFooterViewMoreBinding;
import io.garvotix.exchange.home.ui.NewHomeFragment;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.helper.MarketSortType;
import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.market.ui.adapter.FuturesMarketAdapter;
import io.garvotix.exchange.market.ui.base.BaseMarketUIListFragment;
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.widget.ItemChildClickListener;
import io.fubit.exchange.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.market.listener.FutureMarketRefreshListener;
import app.account3.ClickRouter;

public class FutureMarketFragment extends BaseMarketUIListFragment<MarketDataItemBinding> implements ItemChildClickListener {

    public static final int DEFAULT_POSITION = 0;

    /** A futures list of the given type; BaseMarketUIListFragment reads it from "marketType". */
    public static FutureMarketFragment getInstance(MarketType type) {
        FutureMarketFragment fragment = new FutureMarketFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("marketType", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Set in onCreateView; every other method that touches it runs after that, so it is null
     * before the view exists.
     */
    public FragmentMarketDataBinding binding;

    @Override
    public BaseBindingAdapter createAdapter() {
        // The parent check picks FuturesMarketAdapter(false) under NewHomeFragment and the
        // no-argument constructor anywhere else.
        if (getParentFragment() instanceof NewHomeFragment) {
            return new FuturesMarketAdapter(false);
        } else {
            return new FuturesMarketAdapter();
        }
    }

    @Override
    public MarketType getMarketType() {
        return marketType;
    }

    @Override
    public MarketSortType getSortType() {
        // Falls back to DEF_FUTURES on first call and stores it, so later calls return the same
        // value until marketSortType is changed.
        if (marketSortType == null) {
            marketSortType = MarketSortType.DEF_FUTURES;
        }
        return marketSortType;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.marketDataRecycler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMarketDataBinding.inflate(inflater, container);
        // Registration follows the view: paired with unregister in onDestroyView, so a recreated
        // view registers again without EventBus seeing a duplicate subscriber.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The sort menu is bound with this fragment's market type and the fragment itself.
        binding.marketSortMenu.bind(getMarketType(), this);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new FutureMarketRefreshListener(this, 0));
        // Observing with the view lifecycle owner stops delivery when the view is destroyed, while
        // the LiveData itself lives on the application-wide view model.
        BMApplication.getInstance().getMarketAllViewModel().loadingLiveData.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 8));
        // Nested in NewHomeFragment, the list cannot be pulled to refresh; elsewhere refresh goes
        // through FutureMarketRefreshListener.
        if (getParentFragment() instanceof NewHomeFragment) {
            binding.refreshLayout.setEnableRefresh(false);
        }
    }

    @Override
    public void OnItemChildClickListener(MarketDataUIEntity t) {
        // Opens the K-line screen for the tapped row's getS value in futures mode, then logs the
        // click with source "market".
        KLineNewActivity.start(getHostActivity(), t.getS(), ExchangeType.FUTURES);
        Analytics.logKlineClick("market");
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logFragmentScreen(this, "\u5408\u7ea6\u5e02\u573a\u9875");
        updateHeight();
    }

    @Override
    public void onReceiveData(List data) {
        super.onReceiveData(data);
        // An empty push shows the empty layout and adds no footer; a non-empty one hides it.
        if (data.isEmpty()) {
            binding.emptyLayout.showEmpty();
        } else {
            binding.emptyLayout.hide();
            // Existing footers are removed first, so repeated pushes still leave exactly one
            // footer; for example three updates in a row end with one.
            if (getMarketType().isHome()) {
                adapter.removeAllFooterView();
                View footerView = LayoutInflater.from(requireContext()).inflate(R.layout.view_footer_view_more, null);
                ViewFooterViewMoreBinding footerBinding = ViewFooterViewMoreBinding.bind(footerView);
                ClickRouter clickRouter = new ClickRouter(this, 27);
                footerBinding.tvFooterViewMore.setOnClickListener(clickRouter);
                adapter.addFooterView(footerView);
            }
        }
        // Runs after every push, empty or not, as well as from onResume.
        updateHeight();
    }

    public void updateHeight() {
        // Its checks pass only while the fragment is resumed and its parent is a NewHomeFragment.
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED && getParentFragment() instanceof NewHomeFragment) {
            NewHomeFragment parentFragment = (NewHomeFragment) getParentFragment();
            FrameLayout root = binding.getRoot();
        }
    }
}

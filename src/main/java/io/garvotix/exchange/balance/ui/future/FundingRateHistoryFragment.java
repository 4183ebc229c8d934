/*
 * Shows a paged history of funding rates that can be filtered by futures contract through an
 * EdFuturesSearch box. onAttach reads the starting symbol from the fragment arguments.
 * onViewCreated fills the search box with an all-pairs entry plus each cached futures product and
 * picks the display name that matches that symbol. loadData requests pages of 15 for the current
 * symbol and hands the result to FundingRatesCallback with this fragment's own
 * FundingPaymentViewModel. Three FundingRateHistoryObserver instances watch pageResult, the
 * activity-scoped pricingData and selectedProduct, and FundingRateHistoryListener instances serve
 * refresh, load-more and search results.
 */
package io.garvotix.exchange.balance.ui.future;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.api.FuturesPositionApi;

import app.futures.info.CacheRegistry;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.futures.ui.FundingRateHistoryListener;
import app.futures.ui.FundingRateHistoryObserver;
import app.futures.ui.FundingRatesCallback;

import io.garvotix.exchange.balance.ui.future.adapter.FundingRateHistoryAdapter;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentFundingRateHistoryLayoutBinding;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesContractViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.search.EdFuturesSearch;
import io.fubit.exchange.R;

import java.util.ArrayList;

import app.network.ApiClientHolder;

import app.datastate.ListResult;

import app.search.FuturesProduct;

/**
 * 资金费率历史
 */
public class FundingRateHistoryFragment extends BaseFragment {
    /** A fragment with args as its arguments. */
    public static FundingRateHistoryFragment newInstance(Bundle args) {
        FundingRateHistoryFragment fragment = new FundingRateHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentFundingRateHistoryLayoutBinding binding;
    public static final int DEFAULT_TYPE = 0;
    public FundingPaymentViewModel viewModel;
    public final ArrayList items = new ArrayList();
    public FundingRateHistoryAdapter adapter;
    public int page = 1;
    public final int pageSize = 15;
    public String symbol;
    public String selectedName;
    public FuturesContractViewModel futuresViewModel;


    public FundingRateHistoryFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // Arguments must be set, or getArguments() returns null and this throws. A missing
        // "symbol" key leaves symbol null, and onViewCreated then calls equalsIgnoreCase on it.
        symbol = bundle.getString("symbol");
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_funding_rate_history_layout, container, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int missingId = R.id.ed_search;
        EdFuturesSearch edSearch = (EdFuturesSearch) ViewBindings.findChildViewById(view, R.id.ed_search);
        if (edSearch != null) {
            missingId = R.id.empty_layout;
            EmptyLayout emptyLayout = (EmptyLayout) ViewBindings.findChildViewById(view, R.id.empty_layout);
            if (emptyLayout != null) {
                missingId = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                if (recyclerView != null) {
                    missingId = R.id.smart_refresh_layout;
                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view,
                            R.id.smart_refresh_layout);
                    if (smartRefreshLayout != null) {
                        missingId = R.id.tv_futures_contract_rate;
                        TextView tvFuturesContractRate = (TextView) ViewBindings.findChildViewById(view,
                                R.id.tv_futures_contract_rate);
                        if (tvFuturesContractRate != null) {
                            // The cast needs the layout's top element to be a LinearLayoutCompat;
                            // any other root type throws ClassCastException.
                            LinearLayoutCompat root = (LinearLayoutCompat) view;
                            binding = new FragmentFundingRateHistoryLayoutBinding(root, edSearch, emptyLayout,
                                    recyclerView, smartRefreshLayout, tvFuturesContractRate);
                            return root;
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so pageResult is not shared with FundingPaymentFragment.
        viewModel = new ViewModelProvider(this).get(FundingPaymentViewModel.class);
        // Owned by the view lifecycle, so this observer is removed when the view is destroyed.
        // The same applies to selectedProduct and pricingData below.
        viewModel.pageResult.observe(getViewLifecycleOwner(), new FundingRateHistoryObserver(this, 0));
        // This view model is activity-scoped, so pricingData is the same instance any other owner
        // in this activity gets.
        futuresViewModel = new ViewModelProvider(getHostActivity()).get(FuturesContractViewModel.class);
        futuresViewModel.pricingData.observe(getViewLifecycleOwner(), new FundingRateHistoryObserver(this, 1));
        viewModel.selectedProduct.observe(getViewLifecycleOwner(), new FundingRateHistoryObserver(this, 2));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new FundingRateHistoryAdapter(items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new ThemeLineItemDecoration(getResources().getColor(R.color.f_bg_line3), 1));
        binding.recyclerView.setAdapter(adapter);
        binding.smartRefreshLayout.setOnRefreshListener(new FundingRateHistoryListener(this, 0));
        binding.smartRefreshLayout.setOnLoadMoreListener(new FundingRateHistoryListener(this, 1));
        // Load-more is enabled but auto load-more is off, so the next page loads only on an
        // explicit pull-up.
        binding.smartRefreshLayout.setEnableLoadMore(true);
        binding.smartRefreshLayout.setEnableAutoLoadMore(false);
        // 先添加顶部数据
        final ArrayList futuresProducts = CacheRegistry.getInstance().getFuturesProductCache().getAssetList();
        final ArrayList<FuturesProduct> list = new ArrayList<>();
        // The first entry has a null symbol and stands for all trading pairs; it is added before
        // the loop so it stays at index 0.
        list.add(new FuturesProduct(getResources().getString(R.string.app_all_trading_pairs), null));
        for (ProductFutures future : (ArrayList<ProductFutures>) futuresProducts) {
            // If several products match case-insensitively, the last one's display name wins. With
            // no match, selectedName keeps its earlier value, which may be null, and that is what
            // setTvContent receives.
            if (symbol.equalsIgnoreCase(future.getSymbol())) {
                selectedName = future.getDisplayName();
            }
            list.add(new FuturesProduct(future.getDisplayName(), future.getSymbol()));
        }
        EdFuturesSearch edSearch = binding.edSearch;
        edSearch.contentView.setTvContent(selectedName);
        // list already holds the all-pairs entry, so the search box's previous entries are always
        // replaced here.
        if (!list.isEmpty()) {
            ArrayList dataList = edSearch.dataList;
            dataList.clear();
            dataList.addAll(list);
        }
        binding.edSearch.setVisibility(View.VISIBLE);
        binding.edSearch.setShowSortName(true);
        binding.edSearch.resultSource = new FundingRateHistoryListener(this, 2);
    }

    /**
     * Unlike FundingPaymentFragment.loadData, this runs without a login check and sends the
     * current symbol field with each request.
     */
    public final void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            items.clear();
        } else page += 1;
        // This is posted before the request, with page already updated: two load-mores after a
        // refresh give page 3 and ListResult(false, true), while a refresh gives ListResult(true,
        // false).
        viewModel.pageResult.setValue(new ListResult(isRefresh, page > 1));
        ApiClientHolder.createService(FuturesPositionApi.class)
                .getFundingRates(page, pageSize, symbol)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new FundingRatesCallback(viewModel, isRefresh, page, 0));
    }
}

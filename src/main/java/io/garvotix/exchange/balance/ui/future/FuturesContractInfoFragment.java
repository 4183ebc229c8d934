/*
 * Shows one contract's terms and live pricing. onViewCreated reads "symbol" from the arguments and
 * fills the search box with every contract in the futures product cache. It then observes
 * productFutures, pricingResult and selectedProduct through FuturesContractInfoObserver instances.
 * Finally it requests the contract's terms, only when a symbol is set, and the pricing of all
 * contracts. showFuturesPricing writes one FuturesPricing into the price, funding rate and
 * open-interest fields.
 */
package io.garvotix.exchange.balance.ui.future;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.futures.info.CacheRegistry;
import app.futures.ui.FuturesContractInfoListener;
import app.futures.ui.FuturesContractInfoObserver;

import io.garvotix.exchange.balance.ui.future.adapter.FuturesContractInfoAdapter;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentFuturesContractInfoBinding;
import io.garvotix.exchange.trading.ui.entity.FuturesPricing;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.search.FuturesProduct;

/**
 * Terms of one futures contract ("symbol" argument, changeable through the search box): quote
 * asset, contract, lot and tick sizes, live pricing, and the margin requirement tiers.
 */
public class FuturesContractInfoFragment extends BaseFragment {
    public FragmentFuturesContractInfoBinding binding;
    public FuturesContractDetailViewModel viewModel;
    /**
     * Null or empty when the arguments carry no "symbol"; in that case no terms are requested at
     * start.
     */
    public String symbol;
    /**
     * Margin tiers shown by the adapter, which is built over this same list.
     */
    public final ArrayList<ProductFutures.MarginRequirement> marginList = new ArrayList<>();
    public FuturesContractInfoAdapter adapter;

    public static FuturesContractInfoFragment newInstance(Bundle args) {
        FuturesContractInfoFragment fragment = new FuturesContractInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFuturesContractInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        symbol = getArguments() == null ? null : getArguments().getString("symbol");
        viewModel = new ViewModelProvider(this).get(FuturesContractDetailViewModel.class);
        adapter = new FuturesContractInfoAdapter(marginList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        binding.recyclerView.setAdapter(adapter);
        FuturesContractInfoListener listener = new FuturesContractInfoListener(this);
        // The same FuturesContractInfoListener serves as the search box's result source and as the
        // refresh handler.
        binding.searchView.resultSource = listener;
        // The picker lists every contract of the futures product cache.
        for (ProductFutures future : CacheRegistry.getInstance().getFuturesProductCache().getAssetList()) {
            binding.searchView.items.add(new FuturesProduct(future.getDisplayName(), future.getSymbol()));
        }
        binding.refreshLayout.setOnRefreshListener(layout -> listener.onRefresh(binding.refreshLayout));
        binding.refreshLayout.setEnableLoadMore(false);
        // One observer class serves three fields, told apart by the index 0, 1 or 2 passed with
        // each instance.
        viewModel.productFutures.observe(getViewLifecycleOwner(), new FuturesContractInfoObserver(this, 0));
        viewModel.pricingResult.observe(getViewLifecycleOwner(), new FuturesContractInfoObserver(this, 1));
        viewModel.selectedProduct.observe(getViewLifecycleOwner(), new FuturesContractInfoObserver(this, 2));
        // The terms need a symbol, but the pricing below is loaded either way.
        if (!TextUtils.isEmpty(symbol)) {
            viewModel.loadProductFutures(symbol);
        }
        viewModel.loadFuturesPricing();
    }

    /** Mark and index price, funding rate (as a percentage) and open interest of the contract. */
    public void showFuturesPricing(FuturesPricing pricing) {
        // A null pricing leaves every field showing what it showed before.
        if (pricing == null) {
            return;
        }
        binding.tvMarkPrice.setText(pricing.markPrice);
        binding.tvIndexPrice.setText(pricing.indexPrice);
        // An empty rate also leaves tvFundingRate showing its previous text.
        if (!TextUtils.isEmpty(pricing.fundingRate)) {
            try {
                // BigDecimal keeps the decimal text exact while the rate is scaled by 100. For
                // example, "0.000100" becomes 0.0100, then 0.01 after stripTrailingZeros, and is
                // shown as "0.01%". toPlainString keeps the result out of exponent notation.
                binding.tvFundingRate.setText(new BigDecimal(pricing.fundingRate).movePointRight(2)
                        .stripTrailingZeros().toPlainString() + "%");
            } catch (NumberFormatException e) {
                // Text that does not parse as a number is shown as received, without a percent
                // sign.
                binding.tvFundingRate.setText(pricing.fundingRate);
            }
        }
        binding.tvOpenInterest.setText(pricing.openInterest);
    }
}

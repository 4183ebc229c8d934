/*
 * Base for the K-line sub-screens. It keeps the current symbol's base and quote currencies and its
 * price and quantity decimal scales. onActivityCreated gets the activity-scoped KLineViewModel and
 * runs updateSymbol again on each symbol emission. Subclasses override updateSymbol, call super
 * first, and then read the refreshed fields.
 */
package io.garvotix.exchange.kline.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.futures.info.CacheRegistry;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.kline.viewmodel.KLineViewModel;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.trading.draw.viewmodel.DrawViewModel;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;

public class BaseConfigFragment extends BaseFragment {

    public KLineViewModel klineViewModel;
    public String baseCurrency;
    public String quoteCurrency;
    public int priceScale;
    public int qtyScale;

    /**
     * Scales come from the spot product cache when the symbol contains a slash, and from the
     * futures cache otherwise; when the cache has no entry, fixed defaults apply.
     */
    public void updateSymbol(String symbol) {
        baseCurrency = klineViewModel.getBaseCurrency(symbol);
        quoteCurrency = klineViewModel.getQuoteCurrency(symbol);

        // spot symbols contain "/", futures symbols do not
        if (symbol.contains("/")) {
            Product product = CacheRegistry.getInstance().getProductCache().getProduct(symbol);
            if (product != null) {
                qtyScale = product.getQtyScaleForDisplay();
                priceScale = product.getPriceScale();
            } else {
                // Defaults for a spot symbol that is not cached: 9 quantity decimals and 2 price
                // decimals.
                qtyScale = 9;
                priceScale = 2;
            }
        } else {
            ProductFutures futures = CacheRegistry.getInstance().getFuturesProductCache()
                    .getProduct(symbol);
            if (futures != null) {
                priceScale = futures.getPriceScale();
                qtyScale = futures.getQtyScale();
            } else {
                // Defaults for a futures symbol that is not cached: 5 quantity decimals and 2
                // price decimals.
                qtyScale = 5;
                priceScale = 2;
            }
        }

    }

    @Override
    public void onActivityCreated (@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the host activity, so sibling fragments share one KLineViewModel and see the
        // same symbol.
        klineViewModel = new ViewModelProvider(getHostActivity()).get(KLineViewModel.class);
        DrawViewModel viewModel =
                new ViewModelProvider(getHostActivity()).get(DrawViewModel.class);
        // Observed with the view lifecycle owner, so no callbacks arrive after onDestroyView,
        // where subclasses null their bindings.
        klineViewModel.symbolLiveData.observe(getViewLifecycleOwner(), symbol -> {
            updateSymbol(symbol);
        });
    }

    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }
}

/*
 * Forwards the funding rate history screen's refresh, load-more, retry clicks and product picks to
 * its fragment. Refresh and clicks call loadData(true), and load-more calls loadData(false). A
 * picked product updates the fragment's symbol and its view model's selected product.
 */
package app.futures.ui;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.balance.ui.future.FundingRateHistoryFragment;

import refresh.RefreshEvent;
import refresh.listeners.LoadMoreListener;
import refresh.listeners.RefreshListener;
import io.garvotix.exchange.widget.ItemClickListener;
import app.search.SearchResultSource;
import app.search.FuturesProduct;

public final class FundingRateHistoryListener implements RefreshListener, LoadMoreListener, SearchResultSource, ItemClickListener {
    public final int kind;
    public final FundingRateHistoryFragment fragment;

    public FundingRateHistoryListener(FundingRateHistoryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(SmartRefreshLayout layout) {
        fragment.loadData(true);
    }

    @Override
    public final void onProductSelected(FuturesProduct product) {
        // The symbol is written before the product is posted, so code reacting to the post already
        // sees the new symbol.
        fragment.symbol = product.symbol;
        fragment.viewModel.selectedProduct.setValue(product);
    }

    @Override
    public final void onLoadMore(RefreshEvent event) {
        fragment.loadData(false);
    }

    @Override
    public final void onClick(View view) {
        // Kind 3 (network-error retry) and kind 4 (error-message retry) end in the same reload.
        if (kind == 3) {
            fragment.loadData(true);
        } else {
            fragment.loadData(true);
        }
    }

}

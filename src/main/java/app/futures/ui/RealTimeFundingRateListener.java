/*
 * Turns the real-time funding rate screen's refresh, load-more and click events into the same
 * view-model call, loadFuturesPricing, so each one refetches the pricing data.
 */
package app.futures.ui;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.balance.ui.future.RealTimeFundingRateFragment;

import refresh.RefreshEvent;
import refresh.listeners.LoadMoreListener;
import refresh.listeners.RefreshListener;
import io.garvotix.exchange.widget.ItemClickListener;

public final class RealTimeFundingRateListener implements RefreshListener, LoadMoreListener, ItemClickListener {
    public final int kind;
    public final RealTimeFundingRateFragment fragment;

    public RealTimeFundingRateListener(RealTimeFundingRateFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(SmartRefreshLayout layout) {
        fragment.viewModel.loadFuturesPricing();
    }

    @Override
    public final void onClick(View view) {
        // Both kinds make the same call, so a click acts the same whatever kind the listener was
        // built with.
        if (kind == 2) {
            fragment.viewModel.loadFuturesPricing();
        } else {
            fragment.viewModel.loadFuturesPricing();
        }
    }

    @Override
    public final void onLoadMore(RefreshEvent event) {
        // Load-more does no paging here; it runs the same full pricing load as a refresh.
        fragment.viewModel.loadFuturesPricing();
    }
}

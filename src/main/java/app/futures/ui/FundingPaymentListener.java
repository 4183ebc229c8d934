/*
 * Forwards the funding payment list's pull-to-refresh, load-more and click events to its fragment,
 * each as one loadData call; the fragment reference is the only state it holds.
 */
package app.futures.ui;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.balance.ui.future.FundingPaymentFragment;

import refresh.RefreshEvent;
import refresh.listeners.LoadMoreListener;
import refresh.listeners.RefreshListener;
import io.garvotix.exchange.widget.ItemClickListener;

public final class FundingPaymentListener implements RefreshListener, LoadMoreListener, ItemClickListener {
    public final FundingPaymentFragment fragment;

    public FundingPaymentListener(FundingPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(SmartRefreshLayout layout) {
        fragment.loadData(true);
    }

    @Override
    public final void onLoadMore(RefreshEvent event) {
        // Load-more is the only path that passes false, so the fragment can tell it apart from a
        // refresh or a click.
        fragment.loadData(false);
    }

    @Override
    public final void onClick(View view) {
        fragment.loadData(true);
    }
}

/*
 * Forwards the liquidation record list's pull-to-refresh, load-more and click events to its
 * fragment as loadData calls; the fragment reference is its only state.
 */
package app.futures.ui;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.balance.ui.future.LiquidationRecordFragment;

import refresh.RefreshEvent;
import refresh.listeners.LoadMoreListener;
import refresh.listeners.RefreshListener;
import io.garvotix.exchange.widget.ItemClickListener;

public final class LiquidationRecordListener implements RefreshListener, LoadMoreListener, ItemClickListener {
    public final LiquidationRecordFragment fragment;

    public LiquidationRecordListener(LiquidationRecordFragment fragment) {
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

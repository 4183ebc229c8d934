/*
 * Connects refresh gestures and item clicks to a FutureMarketFragment so that either one reloads
 * its data. A click calls refreshData(false) for every position value. A pull-to-refresh from the
 * SmartRefreshLayout calls refreshData(true).
 */
package app.market.listener;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import refresh.listeners.RefreshListener;

import io.garvotix.exchange.market.ui.base.AbsMarketDataCenterFragment;
import io.garvotix.exchange.market.ui.futures.FutureMarketFragment;
import io.garvotix.exchange.widget.ItemClickListener;

public final class FutureMarketRefreshListener implements RefreshListener, ItemClickListener {
    /**
     * Set at construction and read only by the switch in onClick.
     */
    public final int position;
    public final FutureMarketFragment fragment;

    public FutureMarketRefreshListener(FutureMarketFragment fragment, int position) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (position) {
            case 1:
                int i = FutureMarketFragment.DEFAULT_POSITION;
                fragment.refreshData(false);
                break;
            default:
                fragment.refreshData(false);
                break;
        }
    }

    @Override
    public final void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        int i = FutureMarketFragment.DEFAULT_POSITION;
        this.fragment.refreshData(true);
    }
}

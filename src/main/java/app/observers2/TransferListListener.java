/*
 * Routes pull-to-refresh, load-more and state-view clicks on the transfer record list to
 * TransferListFragment.loadData. Refresh and every click call loadData(true), and load-more calls
 * loadData(false). The action code is read only in onClick.
 */
package app.observers2;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.balance.ui.transferecord.TransferListFragment;
import io.garvotix.exchange.widget.ItemClickListener;

import refresh.RefreshEvent;
import refresh.listeners.LoadMoreListener;
import refresh.listeners.RefreshListener;

public final class TransferListListener
        implements RefreshListener,
        LoadMoreListener,
        ItemClickListener {

    public final int action;

    public final TransferListFragment fragment;

    public TransferListListener(TransferListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        int initMarker = TransferListFragment.initMarker;
        fragment.loadData(true);
    }

    @Override
    public final void onLoadMore(RefreshEvent refreshEvent) {
        int initMarker = TransferListFragment.initMarker;
        fragment.loadData(false);
    }

    @Override
    public final void onClick(View view) {

        // TransferListObserver builds this listener with action 2 for network-error retries and
        // action 3 for other errors, and both take the same path.
        switch (action) {
            case 2:
                fragment.loadData(true);
                break;
            default:
                fragment.loadData(true);
                break;
        }
    }
}

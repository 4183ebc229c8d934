/*
 * A single object that serves as the pull-to-refresh, load-more and click handler for
 * TransferFundsListFragment. The action value never changes the behavior. Refresh and every click
 * call loadData(true), and load-more calls loadData(false). TransferRecordObserver creates
 * instances with actions 2 and 3 as the retry handlers for its error views, so a retry makes the
 * same call as a pull-to-refresh.
 */
package transfer;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.balance.ui.transferfund.TransferFundsListFragment;
import io.garvotix.exchange.widget.ItemClickListener;

import refresh.RefreshEvent;

import refresh.listeners.LoadMoreListener;
import refresh.listeners.RefreshListener;

public final class TransferRecordListener implements RefreshListener, LoadMoreListener, ItemClickListener {
    public final int action;
    public final TransferFundsListFragment fragment;

    public TransferRecordListener(TransferFundsListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(SmartRefreshLayout refreshLayout) {
        int i = action;
        TransferFundsListFragment transferFundsListFragment = fragment;
        switch (i) {
            case 0:
            default:
                int clinit = TransferFundsListFragment.$r8$clinit;
                transferFundsListFragment.loadData(true);
        }
    }

    @Override
    public final void onLoadMore(RefreshEvent refreshEvent) {
        int i = action;
        TransferFundsListFragment transferFundsListFragment = fragment;
        switch (i) {
            case 0:
            default:
                int clinit = TransferFundsListFragment.$r8$clinit;
                transferFundsListFragment.loadData(false);
        }
    }

    @Override
    public final void onClick(View v) {
        TransferFundsListFragment transferFundsListFragment = fragment;
        // All three branches make the same call, so the action only distinguishes the instances
        // and not their effect.
        switch (action) {
            case 0:
                int i = TransferFundsListFragment.$r8$clinit;
                transferFundsListFragment.loadData(true);
                break;
            case 1:
                i = TransferFundsListFragment.$r8$clinit;
                transferFundsListFragment.loadData(true);
                break;
            default:
                i = TransferFundsListFragment.$r8$clinit;
                transferFundsListFragment.loadData(true);
        }
    }
}

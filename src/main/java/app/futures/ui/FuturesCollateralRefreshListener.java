/*
 * Reloads the collateral info through the view model on pull-to-refresh and on click; both click
 * kinds make the same call.
 */
package app.futures.ui;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.balance.ui.future.FuturesCollateralInfoFragment;

import refresh.listeners.RefreshListener;
import io.garvotix.exchange.widget.ItemClickListener;

public final class FuturesCollateralRefreshListener implements RefreshListener, ItemClickListener {
    public final int kind;
    public final FuturesCollateralInfoFragment fragment;

    public FuturesCollateralRefreshListener(FuturesCollateralInfoFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            fragment.viewModel.loadCollateralInfo();
        } else {
            fragment.viewModel.loadCollateralInfo();
        }
    }

    @Override
    public final void onRefresh(SmartRefreshLayout layout) {
        fragment.viewModel.loadCollateralInfo();
        // The refresh indicator is finished right after the load call, with success, and not from
        // any result of that load.
        fragment.binding.refreshLayout.finishRefresh(true);
    }
}

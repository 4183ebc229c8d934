/*
 * Reacts to balance-screen LiveData changes for BalanceFragment, with one class serving several
 * sources chosen by type. Type 0 drives the loading, content and pull-to-refresh views from a
 * DataResult and redraws the totals on success. The other types only redraw the totals, and only
 * when the fragment's last balances value is a success, so they never show totals from a missing
 * or failed load.
 */
package io.garvotix.exchange.balance.ui.balance;

import android.view.View;
import androidx.lifecycle.Observer;

import balance.summary.AssetSummary;
import app.datastate.StatusResult;
import app.datastate.DataResult;

public final class BalanceObserver implements Observer {

    // selects which LiveData of the balance screen this observer handles
    public final int type;

    public final BalanceFragment fragment;

    public BalanceObserver(BalanceFragment balanceFragment, int type) {
        this.type = type;
        this.fragment = balanceFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                DataResult viewState = (DataResult) obj;
                // 0 and 8 are View.VISIBLE and View.GONE, so the spinner shows only while loading.
                fragment.binding.loadingView.setVisibility(viewState.isLoading() ? 0 : 8);
                if (!viewState.isLoading()) {
                    // Content stays visible once the first non-loading state arrives; later
                    // loading states do not hide it.
                    fragment.binding.contentView.setVisibility(View.VISIBLE);
                }
                if (viewState.isSuccess()) {
                    fragment.binding.refreshLayout.finishRefresh(true);
                    // The hide flag is read from the hide-coin checkbox in the top view.
                    fragment.updateTotalAssets((AssetSummary) viewState.data, fragment.binding.layoutTopView.cbHideCoin.isChecked());
                } else if (viewState.isError()) {
                    fragment.binding.refreshLayout.finishRefresh(false);
                    // The refresh indicator is ended as failed and the error is passed to the
                    // fragment for a toast.
                    fragment.handleErrorToast(viewState);
                }
                return;
            case 1:
                Boolean value = (Boolean) obj;
                if (fragment.balanceViewModel.balances.getValue() != null && ((DataResult) fragment.balanceViewModel.balances.getValue()).isSuccess()) {
                    fragment.updateTotalAssets((AssetSummary) ((DataResult) fragment.balanceViewModel.balances.getValue()).data, fragment.binding.layoutTopView.cbHideCoin.isChecked());
                    return;
                }
                return;
            case 2:
                StatusResult responseState = (StatusResult) obj;
                // Type 2 also requires the emitted StatusResult itself to be a success.
                if (responseState.isSuccess() && fragment.balanceViewModel.balances.getValue() != null && ((DataResult) fragment.balanceViewModel.balances.getValue()).isSuccess()) {
                    fragment.updateTotalAssets((AssetSummary) ((DataResult) fragment.balanceViewModel.balances.getValue()).data, fragment.binding.layoutTopView.cbHideCoin.isChecked());
                    return;
                }
                return;
            default:
                // Unlike the other types, this branch uses the emitted Boolean as the hide flag
                // instead of reading the checkbox.
                Boolean checked = (Boolean) obj;
                if (fragment.balanceViewModel.balances.getValue() != null && ((DataResult) fragment.balanceViewModel.balances.getValue()).isSuccess()) {
                    fragment.updateTotalAssets((AssetSummary) ((DataResult) fragment.balanceViewModel.balances.getValue()).data, checked);
                    return;
                }
                return;
        }
    }
}

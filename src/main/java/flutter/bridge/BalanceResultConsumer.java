package flutter.bridge;

import app.datastate.DataResult;

import balance.summary.AssetSummary;

import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel;
import io.garvotix.exchange.base.http.observer.error.ServerException;
import io.reactivex.functions.Consumer;

/**
 * Ends BalanceViewModel.loadBalances. Kind 0 takes the AssetSummary: posts it on balances and
 * summary and sets isEmpty when no asset came back. Kind 1 takes the error left after the retries
 * and posts it on balances as an error result.
 */
public final class BalanceResultConsumer implements Consumer<Object> {
    public final BalanceViewModel viewModel;
    public final int kind;

    public BalanceResultConsumer(BalanceViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 0) {
            AssetSummary summary = (AssetSummary) value;
            viewModel.isEmpty.setValue(summary.assets == null || summary.assets.isEmpty());
            viewModel.summary.setValue(summary);
            viewModel.balances.setValue(new DataResult<>(summary));
        } else {
            Throwable error = (Throwable) value;
            if (error instanceof ServerException) {
                viewModel.balances.setValue(new DataResult<AssetSummary>(((ServerException) error).code, ((ServerException) error).msg));
            } else {
                viewModel.balances.setValue(new DataResult<AssetSummary>(-1, error.getMessage()));
            }
        }
    }
}

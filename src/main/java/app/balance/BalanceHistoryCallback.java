/*
 * Routes the outcome of one balance-history request into one of four result holders on a
 * BalanceHistoryViewModel, chosen by the type fixed at construction. onSubscribe hands the
 * subscription to the view model, onSuccess casts the value and wraps it in a DataResult, and
 * onFailure passes the code and message to CommonHelpers.postError. The three callbacks share only
 * the two final fields, so one instance serves exactly one target holder.
 */
package app.balance;

import app.datastate.DataResult;
import app.dialog.BaseObserver;
import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.ui.transactionhistory.viewmodel.BalanceHistoryViewModel;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.reactivex.disposables.Disposable;

/**
 * type selects the target field: 0 is transactions, 1 is asdBalance, 2 is cashBalance and anything
 * else is coinAsset. onFailure and onSuccess use the same mapping, so each outcome lands in the
 * same field.
 */
public final class BalanceHistoryCallback extends BaseObserver {
    public final BalanceHistoryViewModel viewModel;
    /**
     * Any value other than 0, 1 or 2, including negatives, falls through to the default branch and
     * targets coinAsset.
     */
    public final int type;

    public BalanceHistoryCallback(final BalanceHistoryViewModel viewModel, final int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(int code, String s) {
        switch (type) {
            case 0:
                io.garvotix.exchange.utils.CommonHelpers.postError(
                        code, s, viewModel.transactions
                );
                break;
            case 1:
                io.garvotix.exchange.utils.CommonHelpers.postError(
                        code, s, viewModel.asdBalance
                );
                break;
            case 2:
                io.garvotix.exchange.utils.CommonHelpers.postError(
                        code, s, viewModel.cashBalance
                );
                break;
            default:
                io.garvotix.exchange.utils.CommonHelpers.postError(
                        code, s, viewModel.coinAsset
                );
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // The base handling runs first. The Disposable is then given to the view model through
        // addDispos, so the view model holds a reference to this subscription.
        super.onSubscribe(d);
        viewModel.addDispos(d);
    }

    @Override
    public final void onSuccess(Object value) {
        // Each case casts value to the class its holder carries: BaseHttpResult, AssetRate,
        // BalanceRate or CoinAsset. If value is of another class, a ClassCastException is thrown
        // before any setValue runs.
        switch (type) {
            case 0:
                var baseHttpResult = (BaseHttpResult) value;
                viewModel.transactions.setValue(new DataResult(baseHttpResult));
                break;
            case 1:
                var assetRate = (AssetRate) value;
                viewModel.asdBalance.setValue(
                        new DataResult(assetRate)
                );
                break;
            case 2:
                var balanceRate = (BalanceRate) value;
                viewModel.cashBalance.setValue(
                        new DataResult(balanceRate)
                );
                break;
            default:
                // The default branch covers every unlisted type, so a CoinAsset is expected
                // whenever type is not 0, 1 or 2.
                var coinAssetEntity = (CoinAsset) value;
                viewModel.coinAsset.setValue(
                        new DataResult(coinAssetEntity)
                );
        }
    }
}

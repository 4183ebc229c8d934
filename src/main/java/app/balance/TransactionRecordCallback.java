/*
 * Delivers one page of a paged record request as a ListResult, either to a BalanceHistoryViewModel
 * through loadState when type is 0, or to a TransferFundsListViewModel through q for any other
 * type. The view model is stored as AutoDisposViewModel and cast inside each callback. A type that
 * does not match the class passed in makes every callback throw ClassCastException. append and
 * pageSize travel unchanged into every result, so observers get the same paging flags on success
 * and on failure.
 */
package app.balance;

import app.datastate.ListResult;
import io.garvotix.exchange.balance.entity.TransactionPage;
import io.garvotix.exchange.balance.ui.transactionhistory.viewmodel.BalanceHistoryViewModel;
import io.garvotix.exchange.balance.ui.transferfund.TransferFundsListViewModel;
import io.garvotix.exchange.balance.ui.transferfund.entity.TransferFundsRecordEntity;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.reactivex.disposables.Disposable;

import app.dialog.BaseObserver;

public final class TransactionRecordCallback extends BaseObserver {
    public final boolean append;
    /**
     * The value is only used as the flag pageSize > 1. For example, 1 gives false and 20 gives
     * true.
     */
    public final int pageSize;
    public final AutoDisposViewModel viewModel;
    /**
     * Only 0 selects the BalanceHistoryViewModel path. Every other value, including negatives,
     * selects the TransferFundsListViewModel path.
     */
    public final int type;

    public TransactionRecordCallback(
            AutoDisposViewModel viewModel,
            boolean append,
            int pageSize,
            int type
    ) {
        this.type = type;
        this.viewModel = viewModel;
        this.append = append;
        this.pageSize = pageSize;
    }

    @Override
    public final void onFailure(int code, String msg) {
        // Failure and success both post to the records LiveData (loadState, or q), so observers get
        // one ListResult per request either way.
        switch (type) {
            case 0:
                // The failure result is built from the message and code instead of a page, but it
                // carries the same two paging flags as a success result.
                var viewModel0 = (BalanceHistoryViewModel) viewModel;
                viewModel0.loadState.setValue(
                        new ListResult(msg, code, append, pageSize > 1)
                );
                break;
            default:
                var viewModel1 = (TransferFundsListViewModel) viewModel;
                viewModel1.q.setValue(
                        new ListResult(msg, code, append, pageSize > 1)
                );
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // Both branches do the same work. Each cast comes before super.onSubscribe, so a
        // mismatched view model fails before the base handling runs and before the Disposable is
        // registered.
        switch (type) {
            case 0:
                var viewModel0 = (BalanceHistoryViewModel) viewModel;
                super.onSubscribe(d);
                viewModel0.addDispos(d);
                break;
            default:
                var viewModel1 = (TransferFundsListViewModel) viewModel;
                super.onSubscribe(d);
                viewModel1.addDispos(d);
        }
    }

    @Override
    public final void onSuccess(Object value) {
        switch (type) {
            case 0:
                var viewModel0 = (BalanceHistoryViewModel) viewModel;
                // On the type 0 path the value must be a TransactionPage. The other path expects a
                // TransferFundsRecordEntity.
                var transPageEntity = (TransactionPage) value;
                viewModel0.loadState.setValue(
                        new ListResult(transPageEntity, append, pageSize > 1)
                );
                break;
            default:
                var viewModel1 = (TransferFundsListViewModel) viewModel;
                var transPageEntity1 = (TransferFundsRecordEntity) value;
                viewModel1.q.setValue(
                        new ListResult(transPageEntity1, append, pageSize > 1)
                );
        }
    }
}

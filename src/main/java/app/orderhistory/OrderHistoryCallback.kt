/*
 * Feeds the results of order-history requests into the view model. The action number picks one of
 * five fields of the view model, and both success and failure for that request go to that same
 * field. On success the untyped payload is cast to the type that field expects. Each subscription
 * is passed to the view model through addDispos.
 */
package app.orderhistory

import app.datastate.DataResult
import app.dialog.BaseObserver
import io.garvotix.exchange.base.entity.BaseHttpResult as ApiResult
import io.garvotix.exchange.utils.CommonHelpers
import io.garvotix.exchange.base.entity.TPage
import io.garvotix.exchange.base.entity.WPage
import io.garvotix.exchange.kline.entity.FutureOrderHistoryPage
import io.garvotix.exchange.trading.ui.order.viewmodel.OrderHistoryListViewModel
import io.reactivex.disposables.Disposable

// action selects which LiveData of the view model receives the result
class OrderHistoryCallback(val viewModel: OrderHistoryListViewModel, val action: Int) : BaseObserver() {

    /**
     * The error code and message go to the same field that a success for this action would fill,
     * so each action has its own target for both outcomes.
     */
    override fun onFailure(i: Int, str: String) {
        when (action) {
            0 -> CommonHelpers.postError(i, str, viewModel.emptyState)
            1 -> CommonHelpers.postError(i, str, viewModel.refreshState)
            2 -> CommonHelpers.postError(i, str, viewModel.errorState)
            3 -> CommonHelpers.postError(i, str, viewModel.orderListData)
            else -> CommonHelpers.postError(i, str, viewModel.loadingState)
        }
    }

    /**
     * Every branch is identical: it calls the base handler and then registers the Disposable with
     * the view model.
     */
    override fun onSubscribe(d: Disposable) {
        when (action) {
            0 -> {
                super.onSubscribe(d);viewModel.addDispos(d)
            }
            1 -> {
                super.onSubscribe(d);viewModel.addDispos(d)
            }
            2 -> {
                super.onSubscribe(d);viewModel.addDispos(d)
            }
            3 -> {
                super.onSubscribe(d);viewModel.addDispos(d)
            }
            else -> {
                super.onSubscribe(d);viewModel.addDispos(d)
            }
        }
    }

    /**
     * Each cast throws ClassCastException if the payload has a different outer type. Generic
     * arguments are erased, so only the outer class is checked. For example, action 3 needs a
     * FutureOrderHistoryPage and posts only its data.
     */
    override fun onSuccess(t: Any) {
        when (action) {
            0 -> viewModel.emptyState.value = DataResult((t as WPage<OrderDetailListInfo>))
            1 -> viewModel.refreshState.value = DataResult((t as List<OrderDetailListInfo>))
            2 -> viewModel.errorState.value = DataResult((t as TPage<OrderDetailListInfo>))
            3 -> viewModel.orderListData.value = DataResult((t as FutureOrderHistoryPage).data)
            else -> {
                // The cast checks the type only and its result is unused, so loadingState always
                // gets a DataResult holding null.
                t as ApiResult<String>
                viewModel.loadingState.value = DataResult(null as Any?)
            }
        }
    }
}

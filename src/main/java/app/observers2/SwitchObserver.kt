/*
 * Serves several Rx requests from one BaseObserver subclass, choosing behaviour by the kind code.
 * Kind 0 serves the transfer record view model, 1 FuturesProductRepository, 2 PositionRepository,
 * 3 the home update check, and any other value the cash favourites drawer. The target is cast per
 * kind, so kind and target type must agree. Kinds 0 to 3 register their Disposable with the owner
 * in onSubscribe. onSuccess writes to LiveData or to a repository. isRefresh has a different
 * effect for each kind.
 */
package app.observers2

import app.dialog.BaseObserver
import app.datastate.ListResult
import app.datastate.UpdateResult
import app.event.ListChangedEvent
import app.futures.info.ObservableLoader
import app.util.FuturesProductRepository
import app.util.PositionRepository
import io.garvotix.exchange.balance.ui.transferecord.TransferRecordEntity
import io.garvotix.exchange.balance.ui.transferecord.TrasferListViewModel
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.main.entitiy.Product
import io.garvotix.exchange.main.entitiy.UpdateEntity
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel
import io.garvotix.exchange.trading.draw.cash.fav.CashFavoriteDrawFragment
import io.fubit.exchange.R
import io.reactivex.disposables.Disposable
import toast.ToastUtil
import org.greenrobot.eventbus.EventBus

/**
 * 按 kind 分派回调，target 为回调所属的对象。
 */
class SwitchObserver(val kind: Int, val target: Any, val isRefresh: Boolean) : BaseObserver() {
    /**
     * Fixes kind 1, so callers only pass the refresh flag and the repository.
     */
    constructor(isRefresh: Boolean, target: FuturesProductRepository) : this(1, target, isRefresh)

    override fun onSubscribe(e: Disposable) {
        when (kind) {
            0 -> {
                super.onSubscribe(e)
                val transferRecordList = target as TrasferListViewModel
                transferRecordList.addDispos(e)
            }
            1 -> {
                super.onSubscribe(e)
                val repository = target as FuturesProductRepository
                repository.disposables.add(e)
                // Only refresh subscriptions are remembered, so handleList can later dispose the
                // last one still active.
                if (isRefresh) {
                    repository.lastDisposable = e
                }
            }
            2 -> {
                super.onSubscribe(e)
                val repository = target as PositionRepository
                repository.disposables.add(e)
                // For non-refresh loads the timestamp is taken when the request starts, not when
                // it returns.
                if (!isRefresh) {
                    repository.lastUpdated = System.currentTimeMillis()
                }
            }
            3 -> {
                super.onSubscribe(e)
                val viewModel = target as HomeInitViewModel
                viewModel.addDispos(e)
            }
            else -> super.onSubscribe(e)
        }
    }

    override fun onSuccess(o: Any) {
        when (kind) {
            0 -> {
                val entity = o as TransferRecordEntity
                val record = target as TrasferListViewModel
                // The second and third arguments are always opposites. page advances after every
                // success, so the next request asks for the following page.
                record.recordResult.value = ListResult(entity, isRefresh, !isRefresh)
                record.page++
            }
            1 -> handleList(o as List<Any>)
            2 -> handleList(o as List<Any>)
            3 -> {
                val result = o as BaseHttpResult<UpdateEntity>
                val viewModel = target as HomeInitViewModel
                // A failed result and a successful one with no data both produce the same
                // code-plus-message UpdateResult.
                if (result.isSuccess) {
                    if (result.data == null) {
                        viewModel.updateResult.value = UpdateResult(result.code, BMApplication.instance.resources.getString(R.string.app_up_to_minute_version), isRefresh)
                    } else {
                        // This passes the refresh flag on as isSelfCheck, which later decides
                        // whether a dialog or toast is shown.
                        result.data.isSelfCheck = isRefresh
                        viewModel.updateResult.value = UpdateResult(result.data, isRefresh)
                    }
                } else {
                    viewModel.updateResult.value = UpdateResult(result.code, BMApplication.instance.resources.getString(R.string.app_up_to_minute_version), isRefresh)
                }
            }
            else -> {
                val apply = o as Boolean
                val cash = target as CashFavoriteDrawFragment
                // When the drawer already holds data, it re-parses the shared market snapshot
                // instead of fetching again.
                if (cash.hasOriginData()) {
                    val viewModel = BMApplication.instance.marketAllViewModel
                    cash.parseData(viewModel.marketLiveData.value)
                } else {
                    cash.refreshData(isRefresh)
                }
            }
        }
    }

    override fun onFailure(code: Int, msg: String) {
        when (kind) {
            0 -> {
                val recordList = target as TrasferListViewModel
                recordList.recordResult.setValue(ListResult(msg, code, isRefresh, !isRefresh))
            }
            1 -> {
            }
            2 -> {
            }
            3 -> {
                val viewModel = target as HomeInitViewModel
                viewModel.updateResult.value = UpdateResult(code, msg, isRefresh)
            }
            else -> {
                // Drawer failures surface only on a refresh, which shows the message and ends the
                // refresh as failed.
                if (isRefresh) {
                    ToastUtil.show(msg)
                    val cash = target as CashFavoriteDrawFragment
                    cash.binding.refreshLayout.finishRefresh(false)
                }
            }
        }
    }

    override fun onComplete() {
        when (kind) {
            1 -> super.onComplete()
            else -> super.onComplete()
        }
    }


    /**
     * Applies a product list to the repository of kind 1, or of any other kind, which here means
     * 2. An empty list returns early, leaving the repository unchanged and posting no event.
     */
    fun handleList(list: List<Any>) {
        var startSize: Int

        when (kind) {
            1 -> {
                if (list.isEmpty()) {
                    return
                }
                val repository = target as FuturesProductRepository
                if (isRefresh) {
                    // 取消上次请求完成通知
                    if (repository.lastDisposable?.let { !it.isDisposed } == true) {
                        repository.lastDisposable?.let { it.dispose() }
                    }
                }

                // The size checks and updateList run under the shared loader lock, so other code
                // holding that lock cannot see a half-applied list.
                synchronized(ObservableLoader.LOCK) {
                    list.size
                    // For non-refresh loads a size change against oldItems posts ListChangedEvent.
                    // For example, 10 old items and 12 new ones post it, while 10 and 10 do not.
                    if (!isRefresh && list.size != repository.oldItems.size) {
                        EventBus.getDefault().post(ListChangedEvent())
                    }
                    startSize = repository.assetList.size
                    repository.updateList(list)

                    // The market view model is flagged only when a non-empty list grew. For
                    // example, 5 growing to 7 sets it, while a first load from 0 does not.
                    if (!isRefresh && startSize > 0 && startSize < repository.assetList.size) {
                        BMApplication.instance.marketAllViewModel.setNeedRefresh(true)
                    }
                }

            }
            else -> {
                if (list.isEmpty()) {
                    return
                }

                val repository = target as PositionRepository
                startSize = repository.products.size
                for (item in list) {
                    val product = item as Product
                    // Products are keyed by symbol, so a repeated symbol overwrites the earlier
                    // entry and only new symbols increase the size.
                    repository.products[product.symbol] = product
                }
                if (!isRefresh && startSize > 0 && startSize < repository.products.size) {
                    BMApplication.instance.marketAllViewModel.setNeedRefresh(true)
                }
            }
        }

    }
}

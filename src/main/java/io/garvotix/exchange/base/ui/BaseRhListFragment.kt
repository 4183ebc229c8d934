/*
 * Base fragment for lists that render data results into a BaseBindingAdapter, an EmptyLayout and a
 * SmartRefreshLayout. Subclasses implement requestData and pass each result to onPagedResult, for
 * paged data, or onListResult, for a full list. Loading shows a spinner only while the list is
 * empty. Success replaces or appends rows and closes the matching refresh indicator. Errors show a
 * retry status when there are no rows, and a toast otherwise.
 */
package io.garvotix.exchange.base.ui

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.datastate.DataResult
import app.datastate.FlagResult
import io.garvotix.exchange.base.entity.RhPageResult
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter
import io.garvotix.exchange.widget.EmptyLayout
import io.fubit.exchange.R
import toast.ToastUtil

abstract class BaseRhListFragment : BaseFragment() {

    /**
     * The retry button in the empty layout calls this with true.
     */
    abstract fun requestData(isRefresh: Boolean)

    @Suppress("UNCHECKED_CAST")
    fun <T> onPagedResult(
        adapter: BaseBindingAdapter<T, *>,
        emptyLayout: EmptyLayout,
        refreshLayout: SmartRefreshLayout,
        result: FlagResult<*>
    ) {
        // A populated list keeps showing its rows while a reload runs.
        if (result.isLoading && adapter.data.isEmpty()) {
            emptyLayout.showLoading()
        }

        if (result.isSuccess) {
            // isRefresh separates a refresh, which replaces the rows, from a load-more, which
            // appends them.
            val isRefresh = result.isRefresh

            if (isRefresh) {
                // A successful paged result must carry an RhPageResult. Any other type fails the
                // cast with ClassCastException.
                val data = result.data as RhPageResult<*>
                if (data.data.isEmpty()) {
                    // An empty first page clears the old rows and shows the overridable empty
                    // state.
                    adapter.setNewInstance(java.util.ArrayList())
                    showEmptyState(emptyLayout)

                } else {
                    adapter.setNewInstance(data.data.toMutableList() as MutableList<T>)
                    emptyLayout.hide()
                }

                refreshLayout.finishRefresh(true)

            } else {
                // Load-more only appends. It never touches the empty layout, so an empty page adds
                // nothing.
                adapter.addData((result.data as RhPageResult<*>).data as Collection<T>)
                refreshLayout.finishLoadMore(true)
            }

            // Load-more stays enabled only while the page reports more data.
            refreshLayout.setEnableLoadMore((result.data as RhPageResult<*>).hasMore())
            (result.data as RhPageResult<*>).hasMore()
        } else if (result.isError) {
            val message = result.message
            // With no rows, the error goes into the empty layout with a retry. With rows, a toast
            // appears only if the fragment is resumed.
            if (adapter.data.isEmpty()) {
                emptyLayout.showStatus(result.code, message) {
                    requestData(true)
                }
            } else if (isResumed) {
                ToastUtil.show(message)
            }

            // Closes whichever indicator started this request, marked as failed.
            val isRefresh = result.isRefresh
            if (isRefresh) refreshLayout.finishRefresh(false)
            else refreshLayout.finishLoadMore(false)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> onListResult(
        adapter: BaseBindingAdapter<T, *>,
        emptyLayout: EmptyLayout,
        refreshLayout: SmartRefreshLayout,
        result: DataResult<*>
    ) {
        // Each result replaces the whole list and is treated as a refresh, so only finishRefresh
        // is ever called.
        if (result.isLoading && adapter.data.isEmpty()) {
            emptyLayout.showLoading()
        }
        if (result.isSuccess) {
            val data = result.data as List<*>
            if (data.isEmpty()) {
                showEmptyState(emptyLayout)
                adapter.setNewInstance(java.util.ArrayList())
            } else {
                adapter.setNewInstance(data.toMutableList() as MutableList<T>)
                emptyLayout.hide()
            }
            refreshLayout.finishRefresh(true)
        } else if (result.isError) {
            val message = result.message
            if (adapter.data.isEmpty()) {
                emptyLayout.showStatus(result.code, message) {
                    requestData(true)
                }
            } else {
                // Unlike onPagedResult, this toasts whether or not the fragment is resumed.
                ToastUtil.show(message)
            }
            refreshLayout.finishRefresh(false)
        }
    }

    /**
     * Default empty art and "no result" text. Override this to show something else.
     */
    open fun showEmptyState(emptyView: EmptyLayout) {
        emptyView.showNoData(R.mipmap.img_empty_order, getString(R.string.app_no_result))
    }
}

/*
 * Reacts to results delivered through LiveData for the follower position list, acting on the
 * owning fragment. The case number the observer was built with picks its behaviour. Case 0 takes a
 * loaded list of trader orders, ends the pull-to-refresh, can narrow the list to one trader, fills
 * the adapter and switches between the empty, list and error states. Every other case treats the
 * value as the outcome of an action: on success it reloads positions through loadOrderPositions,
 * and on error it shows the message as a toast. The unchecked casts assume each instance observes
 * a source that emits the matching result type.
 */
package io.garvotix.exchange.trading.copytrading.myfollow

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import io.garvotix.exchange.trading.copytrading.entity.TraderOrderEntity
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R
import kotlinx.coroutines.launch
import app.net.RetryCodes
import toast.ToastUtil
import app.datastate.DataResult

internal class FollowerOrderPositionObserver(
    private val caseId: Int,
    private val fragment: FollowerOrderPositionFragment
) : Observer<Any> {
    /**
     * Runs with the fragment as receiver, so binding, adapter, traderId, arguments and
     * loadOrderPositions all resolve against it.
     */
    override fun onChanged(value: Any): Unit = with(fragment) {
        when (caseId) {
            0 -> {
                val result = value as DataResult<List<TraderOrderEntity>>
                // The refresh indicator is finished for success and error alike; only a result
                // that is still loading leaves it spinning.
                if (!result.isLoading) {
                    binding.smartRefreshLayout.finishRefresh(true)
                }
                if (result.isSuccess) {
                    var list: List<TraderOrderEntity> = result.data
                    if (traderId != null) {
                        // equals with ignoreCase false is a case-sensitive match: with traderId
                        // "A1", entries with "A1" stay and entries with "a1" are dropped. When
                        // traderId is null the full list is kept.
                        list = list.filter { it.traderId.equals(traderId, false) }
                    }
                    adapter.setList(list)
                    if (list.isEmpty()) {
                        val emptyHint = getString(R.string.app_follower_order_no_data)
                        binding.stateView.showEmpty(R.mipmap.ic_no_follow_trader, emptyHint)
                        // After setList with an empty list, the adapter is also given a fresh
                        // empty mutable list.
                        adapter.setNewInstance(mutableListOf())
                        // Close-all is hidden while there are no positions to close and shown
                        // again once any exist, unless the screen was opened with it hidden.
                        UIUtils.makeGone(binding.mbtCloseAll)
                    } else {
                        binding.stateView.hide()
                        // The check uses != true, so a missing arguments bundle or a missing key
                        // both count as not hidden and the button is shown.
                        if (arguments?.getBoolean("hideCloseAllBtn") != true) UIUtils.makeVisibility(binding.mbtCloseAll)
                    }
                } else if (result.isError) {
                    val msg: String = result.message
                    // Error views are only shown while there is nothing to display
                    if (adapter.data.isEmpty()) {
                        // Retry codes get the generic network error view, and any other code shows
                        // the server message. Both views retry by calling loadOrderPositions
                        // again.
                        if (RetryCodes.isRetryCode(result.code)) {
                            binding.stateView.showNetError { loadOrderPositions() }
                        } else {
                            binding.stateView.showErrorMessage(msg) {
                                loadOrderPositions()
                            }
                        }
                    }
                }
            }

            // Cases 1 and 2 and any other id run the same steps: reload on success, toast the
            // message on error.
            1 -> {
                val result = value as DataResult<*>
                if (result.isSuccess) {
                    // The reload is launched in futuresViewModel's scope, so it is bound to that
                    // view model's lifetime rather than to this observer.
                    futuresViewModel.viewModelScope.launch {
                        loadOrderPositions()
                    }
                } else if (result.isError) {
                    val msg = result.message
                    ToastUtil.show(msg)
                }
            }

            2 -> {
                val result = value as DataResult<*>
                if (result.isSuccess) {
                    futuresViewModel.viewModelScope.launch {
                        loadOrderPositions()
                    }
                } else if (result.isError) {
                    val msg = result.message
                    ToastUtil.show(msg)
                }
            }

            else -> {
                val result = value as DataResult<*>
                if (result.isSuccess) {
                    futuresViewModel.viewModelScope.launch {
                        loadOrderPositions()
                    }
                } else if (result.isError) {
                    val msg = result.message
                    ToastUtil.show(msg)
                }

            }

        }

    }
}

/*
 * Handles LiveData updates for the trader order fragment. Each instance is bound to one integer
 * event type, which picks the branch. Event 0 feeds a list result into the adapter, empty view and
 * refresh layout. Event 1 updates the loading state and reloads on success. Event 2 reloads on
 * success and shows a toast on error. Any other type re-runs the initial load on success. Reloads
 * run as coroutines in the view model's scope.
 */
package io.garvotix.exchange.trading.copytrading.trader.order

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.datastate.DataResult
import kotlinx.coroutines.launch
import toast.ToastUtil

class TraderOrderObserver(private val fragment: MineTraderOrderFragment, private val eventType: Int) :
    Observer<Any?> {
    /**
     * Branches 0, 1 and 2 cast data without a null check, so null or a non-DataResult value throws
     * there; only the default branch accepts null.
     */
    override fun onChanged(data: Any?) {
        with(fragment) {
            when (eventType) {
                2 -> {
                    data as DataResult<*>

                    when {
                        data.isSuccess -> {
                            // Launched in viewModelScope, so this follow-up load is cancelled when
                            // the view model is cleared, not when the fragment's view goes away.
                            viewModel.viewModelScope.launch {
                                updateSuccessLoad(fragment)
                            }
                        }

                        data.isError -> {
                            ToastUtil.show(data.message)
                        }
                    }

                }


                1 -> {
                    data as DataResult<*>
                    // Loading state is updated for every result before the success check; an error
                    // here shows no toast, unlike event 2.
                    updateLoading(data, true)
                    if (data.isSuccess) viewModel.viewModelScope.launch {
                        updateSuccessLoad(fragment)
                    }


                }

                0 -> {
                    data as DataResult<*>
                    val positionAdapter = positionAdapter
                    val binding = binding


                    onListResult(
                        positionAdapter,
                        binding.emptyLayout,
                        binding.smartRefreshLayout,
                        data
                    )

                    // Close-all needs at least two orders: with 2 orders it shows, with 1 or 0 it
                    // is hidden.
                    binding.mbtCloseAll.visibility =
                        if (positionAdapter.data.size > 1) View.VISIBLE else View.GONE
                }

                else -> {
                    // Nullable cast, so a null value is skipped here instead of throwing.
                    val result = data as DataResult<*>?
                    result?.let { resultData ->
                        when {
                            resultData.isSuccess -> {
                                viewModel.viewModelScope.launch {
                                    // Success here restarts the initial load rather than calling
                                    // updateSuccessLoad.
                                    initViewModelLoad(fragment)
                                }
                            }

                            resultData.isError -> {
                                ToastUtil.show(resultData.message)
                            }
                        }
                    }
                }


            }

        }


    }
}

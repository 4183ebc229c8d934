/*
 * Applies view model updates to the futures home screen, one observer instance per stream, with
 * the type code given at construction deciding how each value is cast and handled. Position
 * results update loading state, sync the position mode and fill in the margin and PnL totals.
 * Symbol and product updates relabel the header. Group, leverage, loading and mode updates drive
 * loading state and dismiss the dialog that started them. Suspending fragment work runs in the
 * fragment's lifecycleScope, and a type code that does not match the stream's payload throws
 * ClassCastException.
 */
package io.garvotix.exchange.trading.ui.futures

import io.garvotix.exchange.trading.nvwsocket.beta.BaseSocketViewModel
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.futures.info.CacheRegistry
import com.bumptech.glide.Glide
import app.datastate.DataResult
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.entity.ProductFutures
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R
import kotlinx.coroutines.launch
import toast.ToastUtil

class FuturesViewModelObserver(private val fragment: HomeFuturesFragment, private val type: Int): Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val result: DataResult<FuturesAllPosition> = t as DataResult<FuturesAllPosition>
                // Loading state is updated before the success check, so loading and error results
                // still reach the fragment.
                fragment.updateLoading(result, true)

                if (result.isSuccess()) {
                    val allPos: FuturesAllPosition? = result.data
                    // A successful result is assumed to carry data, because the !! throws
                    // otherwise. Contracts are looked up for the symbol currently selected in the
                    // view model.
                    val contracts = allPos!!.getContracts(fragment.futuresViewModel.getCurrentSymbol())
                    if (contracts != null) {
                        val posMode = contracts.positionMode
                        if (!posMode.isNullOrEmpty()) {
                            // The mode is stored and applied only when it differs from the stored
                            // one, so repeated identical results do not re-run applyContractsMode.
                            // The stored value is set at once, before the launched coroutine runs.
                            if (contracts.futuresMode != fragment.futuresViewModel.positionMode.value) {
                                fragment.futuresViewModel.positionMode.value = contracts.futuresMode
                                fragment.lifecycleScope.launch {
                                    fragment.applyContractsMode(contracts)
                                }
                            }
                        }
                    }

                    // Both totals are formatted by beautifulDouble with 2 as its second argument
                    // and are suffixed with USDT.
                    fragment.binding.tvTotalMargin.setText(DecimalUtil.beautifulDouble(allPos.getAccountTotalMargin(), 2) + " USDT")
                    fragment.binding.tvTotalPnl.setText(DecimalUtil.beautifulDouble(allPos.getGroupPnlWithLastPrice(), 2) + " USDT")
                    // Only a successful position result reaches this call, so a failed load leaves
                    // the refresh indicator running.
                    fragment.binding.smartRefresh.finishRefresh(true)
                }
            }
            1 -> {
                val symbol: String = t as String
                fragment.binding.navTv.text = CacheRegistry.getFuturesProductCache().getDisplayName(symbol)
                // Every symbol change is saved as the last futures symbol, next to the header
                // label taken from the futures product cache.
                BaseSocketViewModel.saveLastSymbol(ExchangeType.FUTURES, symbol)
                fragment.lifecycleScope.launch {
                    fragment.applyFavoriteState(symbol)
                }
            }
            2 -> {
                val product: ProductFutures = t as ProductFutures
                fragment.binding.navTv.text = product.getDisplayName()
                // Glide is bound to the fragment, so the logo load follows the fragment's
                // lifecycle; the URL comes from the product cache, keyed by the product's base
                // asset.
                Glide.with(fragment)
                    .load(CacheRegistry.getProductCache().getLogoUrl(product.getBaseAsset()))
                    .into(fragment.binding.ivSymbolIcon)
            }
            3 -> {
                // The cast is nullable, so a null value is skipped entirely, unlike in the
                // position branch.
                val groupResult: DataResult<*>? = t as DataResult<*>?
                if (groupResult != null) {
                    fragment.updateLoading(groupResult, true)
                    if (groupResult.isSuccess()) {
                        ToastUtil.show(fragment.resources.getString(R.string.app_futures_change_group_success))
                        // On success the dialog tagged _change_margin is dismissed if it is
                        // present; the toast shows even when no such dialog exists.
                        val dialogFragment: DialogFragment? = fragment.childFragmentManager.findFragmentByTag("_change_margin") as DialogFragment?
                        if (dialogFragment != null) {
                            dialogFragment.dismiss()
                        }
                    }
                }
            }
            4 -> {
                val leverageResult: DataResult<*>? = t as DataResult<*>?
                if (leverageResult != null) {
                    fragment.updateLoading(leverageResult, true)
                    if (leverageResult.isSuccess()) {
                        ToastUtil.show(fragment.resources.getString(R.string.app_futures_change_leverage_sucess))
                        // Same pattern as the group change, using the adjust_leverage tag.
                        val dialogFragment: DialogFragment? = fragment.childFragmentManager.findFragmentByTag("adjust_leverage") as DialogFragment?
                        if (dialogFragment != null) {
                            dialogFragment.dismiss()
                        }
                    }
                }
            }
            5 -> {
                val loadingResult: DataResult<*>? = t as DataResult<*>?
                if (loadingResult != null) {
                    // This stream only toggles loading state, with no toast and no dialog
                    // handling.
                    fragment.updateLoading(loadingResult, true)
                }
            }
            else -> {
                // Any type code above 5 treats the value as a FuturesMode. The change_mode dialog
                // is dismissed right away, without waiting for the launched applyFuturesMode to
                // finish.
                val mode: FuturesMode = t as FuturesMode
                fragment.lifecycleScope.launch {
                    fragment.applyFuturesMode(mode)
                }
                val dialogFragment: DialogFragment? = fragment.childFragmentManager.findFragmentByTag("change_mode") as DialogFragment?
                if (dialogFragment != null) {
                    dialogFragment.dismiss()
                }
            }
        }
    }
}

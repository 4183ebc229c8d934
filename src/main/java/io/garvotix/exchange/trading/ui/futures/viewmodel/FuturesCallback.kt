/*
 * Routes the results of futures requests into FuturesViewModel, and kind chooses how each result
 * is handled. Kinds 0 and 3 turn a PositionMode into a FuturesMode, kind 1 posts the position
 * list, and kind 2 sets the pricing data. Failures reach the view model only for kind 1, as an
 * error DataResult; for kind 3 they are shown as a toast, and other kinds drop them. Subscriptions
 * of kinds 0, 2 and 3 are handed to the view model through addDispos.
 */
package io.garvotix.exchange.trading.ui.futures.viewmodel

import app.datastate.DataResult
import app.dialog.BaseObserver
import io.garvotix.exchange.trading.entitytype.PositionMode
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.fubit.exchange.R
import io.reactivex.disposables.Disposable

/**
 * kind 0 -- mode
 * 1 -- position result
 * 2 -- futures pricing data
 * 3 -- switch mode
 */
internal class FuturesCallback(private val viewModel: FuturesViewModel, private val kind: Int) :
    BaseObserver() {

    override fun onSuccess(o: Any) {
        when (kind) {
            0 -> applyPositionMode(o as PositionMode)
            1 -> viewModel.positionResult.postValue(DataResult(o as FuturesAllPosition))
            // Sets the value directly rather than posting it, so this branch expects to be called
            // on the main thread, unlike the posted kind 1 result.
            2 -> viewModel.pricingData.value = o as FuturesPricingData
            else -> applyPositionMode(o as PositionMode)
        }
    }

    override fun onFailure(code: Int, message: String) {
        when (kind) {
            1 -> viewModel.positionResult.postValue(DataResult(code, message))

            3 -> toast.ToastUtil.show(message)
        }
    }

    override fun onSubscribe(d: Disposable) {
        if (kind == 0 || kind == 2 || kind == 3) {
            super.onSubscribe(d)
            viewModel.addDispos(d)
        } else {
            super.onSubscribe(d)
        }
    }

    private fun applyPositionMode(mode: PositionMode) {
        when (kind) {
            // Only the exact string "Hedge" maps to HEDGE. Otherwise a case-sensitive "net"
            // substring gives ONE_WAY, and anything else falls to MULTI.
            0 -> if ("Hedge" == mode.positionMode) {
                viewModel.positionMode.value = FuturesMode.HEDGE
            } else if (mode.positionMode.contains(
                    "net", false
                )
            ) {
                viewModel.positionMode.value = FuturesMode.ONE_WAY

            } else {
                viewModel.positionMode.value = FuturesMode.MULTI

            }

            else -> {
                // Switch results read the mode as kind 0 does.
                if (("hedge".equals(mode.positionMode, true))) {
                    viewModel.positionMode.value = FuturesMode.HEDGE
                } else if (!mode.positionMode.contains("net")) {
                    viewModel.positionMode.value = FuturesMode.MULTI
                } else {
                    viewModel.positionMode.value = FuturesMode.ONE_WAY
                }
                // After a switch, the positions are reloaded and a success toast is shown, which
                // kind 0 does not do.
                viewModel.refreshPositions()
                toast.ToastUtil.show(R.string.futures_change_mode_success)
            }
        }

    }
}

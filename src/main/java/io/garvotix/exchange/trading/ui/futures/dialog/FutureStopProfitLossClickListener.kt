/*
 * Opens one of the stop-profit/stop-loss dialog's selection popups, chosen by caseIndex. Each
 * click hides the keyboard and then posts a StopProfitLossPriceTypeRunnable 100 ms later. The
 * runnable marks the current value and shows the popup at the clicked view. Click and runnable
 * indices differ: click 0 maps to runnable 1 (take-profit trigger), 1 to 5 (stop-loss trigger), 2
 * to 0, 3 to 2, 4 to 3, and any other click to 4.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View
import io.garvotix.exchange.utils.Utils

class FutureStopProfitLossClickListener(
    val fragment: DialogFutureStopProfitLossFragment,
    val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                // The keyboard is hidden first, and the popup waits 100 ms so it is placed after
                // the hide request.
                Utils.hideKeyBoard(fragment.dialog)

                // The view used for postDelayed only supplies the message queue. The popup is
                // anchored to the clicked view passed into the runnable.
                fragment.binding.xTakeProfitInput.postDelayed(StopProfitLossPriceTypeRunnable(
                    fragment,
                    view,
                    1
                ), 100)

            }
            1 -> {
                Utils.hideKeyBoard(fragment.dialog)
                fragment.binding.xStopLossInput.postDelayed(
                    StopProfitLossPriceTypeRunnable(
                        fragment,
                        view,
                        5
                    ), 100
                )
            }
            2 -> {
                Utils.hideKeyBoard(fragment.dialog)
                fragment.binding.xTakeProfitInput.postDelayed(StopProfitLossPriceTypeRunnable(
                    fragment,
                    view,
                    0
                ), 100)

            }
            // The stop-loss type menu is posted through the take-profit input, which works because
            // only the anchor view decides where the popup goes.
            3 -> {
                Utils.hideKeyBoard(fragment.dialog)
                fragment.binding.xTakeProfitInput.postDelayed(StopProfitLossPriceTypeRunnable(
                    fragment,
                    view,
                    2
                ), 100)

            }
            4 -> {
                Utils.hideKeyBoard(fragment.dialog)
                fragment.binding.xPartPositionInput.postDelayed(StopProfitLossPriceTypeRunnable(
                    fragment,
                    view,
                    3
                ), 100)

            }
            else -> {
                Utils.hideKeyBoard(fragment.dialog)
                fragment.binding.xTakeProfitInput.postDelayed(StopProfitLossPriceTypeRunnable(
                    fragment,
                    view,
                    4
                ), 100)

            }
        }
    }

}

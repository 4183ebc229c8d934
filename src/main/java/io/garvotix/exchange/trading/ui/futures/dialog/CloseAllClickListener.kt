/*
 * Handles the close-all confirmation dialog's buttons. Kind 0 dismisses the dialog. Any other kind
 * builds a request body from the dialog's side, symbol and cancel-open choice and sends
 * closeAllPositions for the current account group. The response is delivered into the view model's
 * configResult, and the dialog is not dismissed here.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import app.account2.AccountStore
import android.view.View
import app.api.FuturesPositionApi
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import app.display.JsonBodyUtils
import app.network.ApiClientHolder

class CloseAllClickListener(val dialog: DialogConfirmCloseAll, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> dialog.dismiss()
            else -> {
                val side = dialog.getSide()
                // With no side, cancelOpen follows the checkbox while it is visible and defaults
                // to true when it is hidden. With a side, it is null, so the key is left out of
                // the body.
                val cancelOpen =
                    if (side.isNullOrEmpty()) if (dialog.binding.ckCancelAllOrder.getVisibility() == View.VISIBLE) dialog.binding.ckCancelAllOrder.isChecked else true else null
                val vm: FuturesViewModel = dialog.futuresViewModel
                val symbol = dialog.symbol
                val currentSide = dialog.getSide()
                val params = LinkedHashMap<String, Any>()
                if (cancelOpen != null) {
                    params["cancelOpen"] = cancelOpen
                }
                if (symbol != null) {
                    params["symbol"] = symbol
                }
                if (currentSide != null) {
                    // Any case of "LONG" maps to "buy", and every other side value, such as
                    // "short", maps to "sell".
                    params["side"] = if (currentSide.equals("LONG", ignoreCase = true)) "buy" else "sell"
                }
                // The request runs through the io_main transformer, and the view model's observer
                // writes its outcome into configResult.
                val data = vm.configResult
                val param = ApiClientHolder.createService(FuturesPositionApi::class.java)
                    .closeAllPositions(
                        AccountStore.getAccountGroupId(),
                        JsonBodyUtils.createJson(params)
                    )
                param.compose(RxSchedulersHelper.io_main())
                    .subscribe(vm.createObserver<Any>(data))
            }
        }
    }

}

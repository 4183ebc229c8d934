/*
 * Handles the two buttons of DialogChangeMultiTips. Index 0 closes the dialog. Any other index
 * asks the futures position API to switch the current account group to cross, and the response
 * goes to an observer built by the dialog's futures view model on the main thread.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import app.account2.AccountStore
import android.view.View
import app.api.FuturesPositionApi
import app.network.ApiClientHolder
import io.garvotix.exchange.utils.RxSchedulersHelper

class ChangeMultiTipsClickListener(private val tips: DialogChangeMultiTips, private val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                tips.dismiss()
            }

            else -> {
                val futuresViewModel = tips.futureViewModel
                val pricingResult = futuresViewModel.pricingResult
                val api =
                    ApiClientHolder.createService(FuturesPositionApi::class.java)
                // pricingResult is read before the request and passed to createObserver. This
                // branch does not dismiss the dialog itself.
                api.switchBatchToCross(AccountStore.getAccountGroupId()).compose(
                    RxSchedulersHelper.io_main()
                ).subscribe(futuresViewModel.createObserver(pricingResult))
            }
        }
    }
}

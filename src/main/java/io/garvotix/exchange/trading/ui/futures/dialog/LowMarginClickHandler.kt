/*
 * Sends a click from the low-margin dialog to one of two screens. Mode 0 opens a USDT
 * cash-to-futures transfer and any other mode opens the deposit coin list. The dialog is dismissed
 * after either screen is started.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View
import io.garvotix.exchange.balance.ui.future.model.TransferType
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity

/**
 * Click listener for the transfer and deposit buttons of [DialogLowMarginBalance].
 */
class LowMarginClickHandler(
  val dialog: DialogLowMarginBalance,
  val mode: Int
) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (mode) {
      MODE_TRANSFER -> {
        TransferFundActivity.start(dialog.getHostContext(), "USDT", TransferType.CASH_TO_FUTURE)
        dialog.dismiss()
      }
      else -> {
        // Every mode other than 0 lands here, so an unexpected mode value still opens the deposit
        // flow.
        CoinListActivity.start(dialog.getHostContext(), CoinListActivity.FromPage.FROM_DEPOSIT, null)
        dialog.dismiss()
      }
    }
  }

  companion object {
    private const val MODE_TRANSFER = 0
  }
}

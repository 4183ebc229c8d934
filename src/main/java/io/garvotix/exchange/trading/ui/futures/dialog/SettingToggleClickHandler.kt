/*
 * Switches the stop-profit/loss settings fragment between its long tab (mode 0) and short tab (any
 * other mode). The fragment's tabs are refreshed only when isLong actually flips, so clicking the
 * already active tab does nothing.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View

/**
 * Click listener for the two tabs of [DialogFutureStopProfitLossSettingFragment].
 */
class SettingToggleClickHandler(
  val fragment: DialogFutureStopProfitLossSettingFragment,
  val mode: Int
) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (mode) {
      MODE_LONG -> {
        if (!fragment.isLong) {
          fragment.isLong = true
          fragment.updateTabs()
        }
      }
      else -> {
        if (fragment.isLong) {
          fragment.isLong = false
          fragment.updateTabs()
        }
      }
    }
  }

  companion object {
    private const val MODE_LONG = 0
  }
}

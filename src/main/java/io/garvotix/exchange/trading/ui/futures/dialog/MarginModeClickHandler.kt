/*
 * Handles clicks in the cross/isolated margin dialog. Mode 0 shows a tooltip describing both
 * margin modes. Mode 1 sends a set-margin-type request for the current symbol when the selection
 * differs from the current type. Other modes only dismiss the dialog. The request's result reaches
 * the futures view model's modeResult live data through the observer it creates, with the work
 * scheduled by RxSchedulersHelper.io_main().
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View
import app.account2.AccountStore
import app.api.FuturesPositionApi
import app.display.JsonBodyUtils
import app.text.model.NamedText
import app.network.ApiClientHolder
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.fubit.exchange.R

/**
 * Click listener for the buttons of [DialogChangeCrossOrIsolated]; [mode] picks the button.
 */
class MarginModeClickHandler(
  val dialog: DialogChangeCrossOrIsolated,
  val mode: Int
) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (mode) {
      MODE_INFO -> {
        val titles = arrayListOf(
          NamedText(
            dialog.getString(R.string.app_futures_cross),
            dialog.getString(R.string.app_futures_margin_mode_cross_desc)
          ),
          NamedText(
            dialog.getString(R.string.app_futures_isolated),
            dialog.getString(R.string.app_futures_margin_mode_isolated_desc)
          )
        )
        ToolTipsDialogFragment(dialog.getString(R.string.app_futures_margin_mode), titles)
          .show(dialog.childFragmentManager, "margin_mode")
      }
      MODE_CONFIRM -> {
        val margin = dialog.selectedMarginType
        // The request is sent only when a selection exists and is not the very same object as the
        // current type (reference inequality). A null or unchanged selection just closes the
        // dialog.
        if (margin != null && margin !== dialog.marginType) {
          val futuresViewModel = dialog.futuresViewModel
          val params = LinkedHashMap<String, Any>()
          // The !! throws if the symbol live data has no value yet.
          params["symbol"] = futuresViewModel.symbolLiveData.value!!
          params["marginType"] = margin.marginName
          val liveData = futuresViewModel.modeResult
          ApiClientHolder.createService(FuturesPositionApi::class.java)
            .setMarginType(AccountStore.getAccountGroupId(), JsonBodyUtils.createJson(params))
            .compose(RxSchedulersHelper.io_main())
            .subscribe(futuresViewModel.createObserver<Any>(liveData))
        }
        // The dialog closes right after subscribing, without waiting for the response, which
        // arrives later through modeResult.
        dialog.dismiss()
      }
      else -> {
        dialog.dismiss()
      }
    }
  }

  companion object {
    private const val MODE_INFO = 0
    private const val MODE_CONFIRM = 1
  }
}

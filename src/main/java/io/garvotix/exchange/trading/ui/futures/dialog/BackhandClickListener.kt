/*
 * Handles three click actions of the position-reversal dialog, picked by caseIndex. Index 0 closes
 * the dialog, and index 1 explains the cancel option in a tooltip. Any other index sends a
 * reversing-order request built from the fragment's contracts and the cancel-all checkbox. The
 * request is composed with RxSchedulersHelper.io_main(), and its outcome goes to an observer that
 * the view model builds around its cancelResult.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.text.TextUtils
import android.view.View
import app.account2.AccountStore
import app.api.FuturesPositionApi
import app.display.JsonBodyUtils
import app.network.ApiClientHolder
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.fubit.exchange.R
import app.text.model.NamedText

class BackhandClickListener(val fragment: DialogBackhandFragment, val caseIndex: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex) {

            0 -> {
                fragment.dismiss()
            }
            1 -> {


                val title =
                    fragment.getString(R.string.futures_backhands_cancel)
                // The tooltip has one entry, with an empty label and the cancel explanation as its
                // text. It is shown through the child fragment manager, so it belongs to this
                // dialog.
                ToolTipsDialogFragment(title, arrayListOf(
                    NamedText(
                        "",
                        fragment.getString(R.string.futures_backhands_cancel_tips)
                    )
                )).show(
                    fragment.childFragmentManager,
                    "available_only"
                )
            }
            else -> {
                val viewModel = fragment.futuresViewModel
                // contracts must already be set on the fragment; the !! throws if this action runs
                // before that.
                val contracts = fragment.contracts!!
                val binding = fragment.binding
                val cancelAll = binding.cbCancelAll.isChecked
                val params: MutableMap<String, Any?> = mutableMapOf()
                params["positionMode"] = contracts.futuresMode.v
                // The side follows the position direction: isLong sends LONG, and anything else
                // sends SHORT.
                params["side"] = if (contracts.isLong) "LONG" else "SHORT"
                params["symbol"] = contracts.symbol
                // positionId is sent only when it is non-empty, so a null or blank id leaves the
                // key out of the JSON body.
                if (!TextUtils.isEmpty(contracts.positionId)) {
                    params["positionId"] = contracts.positionId!!
                }
                // time is the client's current time in milliseconds, taken when the button is
                // clicked.
                params["time"] = System.currentTimeMillis()
                params["cancelAll"] = cancelAll
                val data = viewModel.cancelResult
                ApiClientHolder.createService(FuturesPositionApi::class.java)
                    .placeReversingOrder(
                        AccountStore.getAccountGroupId(), JsonBodyUtils.createJson(
                            params
                        )
                    )
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(viewModel.createObserver<Any>(data))
            }
        }
    }
}

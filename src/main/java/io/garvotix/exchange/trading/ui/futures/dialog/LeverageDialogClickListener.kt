/*
 * Handles clicks in the leverage dialog; the type passed at construction decides the action: 1
 * closes the dialog, 2 puts the cursor at the end of the leverage field and opens the keyboard, 3
 * opens transfer records for the current symbol, and 0 submits after checks. In case 0 a blocked
 * leverage is refused first, then a visible high-leverage warning leads to a confirmation dialog.
 * That dialog gets a listener of type 4, which falls to the else branch and calls submitLeverage
 * without repeating the checks.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View
import io.garvotix.exchange.balance.ui.transferfund.TransferFundsRecordActivity
import io.garvotix.exchange.utils.Utils
import io.fubit.exchange.R
import toast.ToastUtil

class LeverageDialogClickListener(
    private val leverage: DialogAdjustLeverage,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            1 -> {
                leverage.dismiss()
            }
            2 -> {
                leverage.binding.tvCurrentLeverage.apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                    // The cursor goes after the last character, or to position 0 when the text is
                    // null.
                    setSelection(
                        leverage.binding.tvCurrentLeverage.text?.length ?: 0
                    )
                }
                Utils.showKeyBoard(leverage.binding.tvCurrentLeverage)
            }
            3 -> {
                TransferFundsRecordActivity.start(
                    leverage.requireActivity(),
                    TransferFundsRecordActivity.FutureType.CONTRACT_DETAILS,
                    leverage.viewModel?.symbolLiveData?.value
                )
            }
            0 -> leverage.binding.apply {
                // The value checked is the seek bar progress plus one, so progress 19 is checked
                // as 20.
                if (leverage.isLeverageChangeBlocked(seekLeverage.progress + 1)) {
                    ToastUtil.show(leverage.getString(R.string.futures_ioslate_change_lev_error_tips))
                    // Returning here leaves onClick, so neither the confirmation dialog nor
                    // submitLeverage runs.
                    return
                }
                if (cardErrorLeverageHigh.visibility == View.VISIBLE) {
                    ModeChangeConfirmDialogFactory.newInstance(
                        leverage.getString(R.string.app_futures_want_apply_latest_changes),
                        leverage.getString(R.string.app_futures_manage_your_risk),
                        leverage.getString(R.string.app_yes_sure)
                    ).apply {
                        clickListener = LeverageDialogClickListener(leverage, 4)
                    }.show(leverage.childFragmentManager, "change_mode_dialog")
                } else {
                    leverage.submitLeverage()

                }

            }
            else -> {
                leverage.submitLeverage()
            }

        }
    }
}

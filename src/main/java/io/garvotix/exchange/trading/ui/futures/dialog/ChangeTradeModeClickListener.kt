/*
 * Handles the confirm (index 0) and cancel buttons of DialogChangeTradeMode. Confirm first checks
 * the view model's latest position result. If any position is open, it shows a notice whose button
 * closes the mode dialog, and the mode stays unchanged. Otherwise a newly chosen mode is applied
 * through the view model. The exception is a switch to MULTI while isolated positions exist, which
 * opens DialogChangeMultiTips instead.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.os.Bundle
import android.view.View
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.fubit.exchange.R

class ChangeTradeModeClickListener(
    private val dialog: DialogChangeTradeMode,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                // A missing value or null data counts as having no positions, so the flow goes on
                // to the mode check.
                val isPosition = dialog.futuresViewModel.positionResult.value?.let {
                    it.data as FuturesAllPosition?
                }?.hasPos() ?: false
                // Open positions must be handled before the mode can change
                if (isPosition) {
                    val dialog = ModeChangeConfirmDialogFactory.newInstance(
                        this.dialog.getString(R.string.app_futures_change_mode_has_positions),
                        this.dialog.getString(R.string.app_futures_change_mode_close_position),
                        this.dialog.getString(R.string.app_futures_continue),
                    )
                    dialog.clickListener = ModeChangeConfirmListener()
                    dialog.show(this.dialog.childFragmentManager, "change_mode_confirm")
                    return
                }
                val selectedMode = this.dialog.selectedMode
                if (selectedMode != null) {
                    val futuresMode = this.dialog.futuresMode
                    if (selectedMode != futuresMode) {
                        // Example: the selected mode is MULTI, it differs from the current mode,
                        // and hasIsoLatPos is true. The tips dialog is then shown through the
                        // activity's fragment manager, and this dialog is dismissed right after.
                        if (this.dialog.selectedMode == FuturesMode.MULTI
                            && dialog.futuresViewModel.getCurrentPosition()?.hasIsoLatPos() == true
                        ) {
                            DialogChangeMultiTips().apply { arguments = Bundle() }.show(
                                this.dialog.requireActivity().supportFragmentManager,
                                "isolate"
                            )
                            this.dialog.dismiss()
                            return
                        }
                        // In this path the dialog is left open. The force-unwrap holds because
                        // selectedMode was checked for null above.
                        dialog.futuresViewModel.setPositionMode(this.dialog.selectedMode!!)
                        return
                    }
                }
                // Reached when nothing was selected or the selection equals the current mode, so
                // nothing changes and the dialog just closes.
                this.dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }

    /**
     * Confirm of the "open positions" notice: the mode can't change while positions are open,
     * so the mode dialog under it closes too.
     */
    inner class ModeChangeConfirmListener : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }
}

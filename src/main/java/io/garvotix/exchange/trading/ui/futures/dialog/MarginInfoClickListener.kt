/*
 * Handles clicks inside the margin info dialog, with each listener bound to one dialog and a fixed
 * index that picks its action. Index 0 opens the margin mode popup, 1 closes the dialog, and 2 to
 * 7 each open a tooltip dialog with a title and a list of text entries. Any other index opens the
 * main screen at sub index 2 and closes the dialog. The listener keeps no state of its own and
 * reads the popup manager, current selection and strings from the dialog on every click.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.fubit.exchange.R
import app.text.model.NamedText

/**
 * The index is fixed at construction, so a view always triggers the same branch, and any value
 * outside 0 to 7 falls to the else branch.
 */
class MarginInfoClickListener(val dialog: DialogMarginInfo, val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // Shows the margin mode popup at the clicked view and marks the current choice
                dialog.popMenuManger.showAt(v!!, 0, 0)
                dialog.popMenuManger.select(dialog.selItem)
            }
            1 -> {
                dialog.dismiss()
            }
            2 -> {
                val title = dialog.getString(R.string.app_futures_margin_mode)
                // Only this tooltip pairs each margin mode's name with its description; the other
                // tooltips list plain text entries under the title.
                val list = arrayListOf(
                    NamedText(dialog.getString(R.string.app_futures_cross), dialog.getString(R.string.app_futures_margin_mode_cross_desc)),
                    NamedText(dialog.getString(R.string.app_futures_isolated), dialog.getString(R.string.app_futures_margin_mode_isolated_desc))
                )
                // The tooltip is shown through the dialog's child fragment manager, and each
                // branch passes its own tag so the tooltips can be told apart there.
                ToolTipsDialogFragment(title, list).show(dialog.childFragmentManager, "margin_info")
            }
            3 -> {
                val title = dialog.getString(R.string.app_futures_margin_ratio)
                val list = arrayListOf(
                    NamedText("", dialog.getString(R.string.app_futures_margin_radio_tip_1)),
                    NamedText("", dialog.getString(R.string.app_futures_margin_radio_tip_2))
                )
                ToolTipsDialogFragment(title, list).show(dialog.childFragmentManager, "margin_radio")
            }
            4 -> {
                val title = dialog.getString(R.string.app_futures_maintenance_margin)
                val list = arrayListOf(
                    NamedText("", dialog.getString(R.string.app_futures_maintenance_margin_tip))
                )
                ToolTipsDialogFragment(title, list).show(dialog.childFragmentManager, "maintenance_margin")
            }
            5 -> { val title = dialog.getString(R.string.app_futures_collateral_balance)
                val list = arrayListOf(
                    NamedText("", dialog.getString(R.string.app_futures_collateral_balance_tip_1)),
                    NamedText("", dialog.getString(R.string.app_futures_collateral_balance_tip_2))
                )
                ToolTipsDialogFragment(title, list).show(dialog.childFragmentManager, "collateral_balance")
            }
            6 -> { val title = dialog.getString(R.string.app_futures_total_collateral_2)
                val list = arrayListOf(
                    NamedText("", dialog.getString(R.string.app_futures_total_collateral_tip))
                )
                ToolTipsDialogFragment(title, list).show(dialog.childFragmentManager, "total_collateral")
            }
            7 -> { val title = dialog.getString(R.string.app_futures_total_pnl)
                val list = arrayListOf(
                    NamedText("", dialog.getString(R.string.app_futures_pnl_last_price_expain))
                )
                ToolTipsDialogFragment(title, list).show(dialog.childFragmentManager, "total_pnl")
            }
            else -> {
                // The activity is taken from the dialog before dismiss is called, so navigation
                // starts while the dialog is still in place.
                MainActivity.startWithSubIndex(dialog.requireActivity(), 2)
                dialog.dismiss()
            }
        }
    }
}

/*
 * Dispatches clicks on the add-position dialog's controls, where kind picks the action: 0 closes
 * the dialog, 1 opens a tooltip dialog that explains the title, and any other value reads the
 * typed amount and places the order only if it fits the available figure shown.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R
import toast.ToastUtil
import app.text.model.NamedText

class AddPositionClickListener(val fragment: DialogAddPositionFragment, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.dismiss()
            1 -> {
                val title = fragment.getString(R.string.futures_add_position_title)
                ToolTipsDialogFragment(
                    title, arrayListOf(
                        NamedText(
                            "",
                            fragment.getString(R.string.futures_add_position_title_tips)
                        )
                    )
                ).show(fragment.childFragmentManager, "available_only")
            }
            else -> {
                val binding = fragment.binding
                val amount = DecimalUtil.getSafeDouble(binding.edAmount.text?.toString())
                val availableMargin: String = fragment.binding.tvAvailableMargin.text.toString()
                // When the available text is exactly "--", no comparison is made and the order
                // goes out with the parsed amount.
                if (availableMargin == "--") {
                    fragment.placeOrder(amount)
                } else if (amount <= DecimalUtil.getSafeDouble(availableMargin)) {
                    fragment.placeOrder(amount)
                } else {
                    ToastUtil.show(fragment.getString(R.string.margin_not_enough))
                }
            }
        }
    }

}

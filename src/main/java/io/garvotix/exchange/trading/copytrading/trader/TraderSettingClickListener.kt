/*
 * Handles clicks on the trader settings screen by action code. Codes 0 and 1 both read the two
 * switches and save them as 1 for on and 0 for off. For example, balance on with pswitch off saves
 * (1, 0). Any other code closes the activity.
 */
package io.garvotix.exchange.trading.copytrading.trader

import android.view.View

class TraderSettingClickListener(
    private val activity: TraderSettingActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val viewModel = activity.viewModel
                val balanceSwitch: Boolean = activity.binding.balanceSwitch.isChecked
                val pswitch: Boolean = activity.binding.pswitch.isChecked
                // The balance switch is passed first and pswitch second. Swapping them would store
                // each setting in the other's place.
                viewModel.saveSettings(
                    if (balanceSwitch) {
                        1
                    } else {
                        0
                    },
                    if (pswitch) {
                        1
                    } else {
                        0
                    }
                )
            }
            // Does exactly the same as action 0, so both controls save the same way.
            1 -> {
                val viewModel = activity.viewModel
                val balanceSwitch: Boolean = activity.binding.balanceSwitch.isChecked
                val pswitch: Boolean = activity.binding.pswitch.isChecked
                viewModel.saveSettings(
                    if (balanceSwitch) {
                        1
                    } else {
                        0
                    },
                    if (pswitch) {
                        1
                    } else {
                        0
                    }
                )
            }
            else -> activity.finish()
        }
    }
}

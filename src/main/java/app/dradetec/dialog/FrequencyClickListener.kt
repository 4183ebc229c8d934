/*
 * Handles taps in the alert-frequency dialog: kind 0 only dismisses, kinds 1 and 2 select ALWAYS
 * and ONCE_A_DAY, and any other kind selects ONLY_ONCE. Each choice is set on the view model
 * before dismiss is called.
 */
package app.dradetec.dialog

import android.view.View

import io.garvotix.exchange.kline.ui.dradetec.dialog.DialogChooseFrequency
import io.garvotix.exchange.kline.ui.dradetec.type.FrequencyType

class FrequencyClickListener(private val dialog: DialogChooseFrequency, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                dialog.dismiss()
            }

            1 -> {
                dialog.viewModel.selectedFrequency().setValue(FrequencyType.ALWAYS)
                dialog.dismiss()
            }

            2 -> {
                dialog.viewModel.selectedFrequency().setValue(FrequencyType.ONCE_A_DAY)
                dialog.dismiss()
            }

            else -> {
                // As the else branch, any kind above 2 or below 0 selects ONLY_ONCE.
                dialog.viewModel.selectedFrequency().setValue(FrequencyType.ONLY_ONCE)
                dialog.dismiss()
            }
        }
    }

}

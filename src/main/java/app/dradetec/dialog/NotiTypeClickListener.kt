/*
 * Handles taps in the notification-type dialog: kind 0 only dismisses, and kinds 1 to 4 select
 * H24_PRICE_DROP, H24_RISES_UP, PRICE_RISES and PRICE_DROP in that order. Each value is set on the
 * view model before the dialog is dismissed.
 */
package app.dradetec.dialog

import android.view.View

import io.garvotix.exchange.kline.ui.dradetec.dialog.DialogChooseNotiType
import io.garvotix.exchange.kline.ui.dradetec.type.NotificationType

class NotiTypeClickListener(private val dialog: DialogChooseNotiType, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                dialog.dismiss()
            }

            1 -> {
                dialog.viewModel.selectedNotificationType().setValue(NotificationType.H24_PRICE_DROP)
                dialog.dismiss()
            }

            2 -> {
                dialog.viewModel.selectedNotificationType().setValue(NotificationType.H24_RISES_UP)
                dialog.dismiss()
            }

            3 -> {
                dialog.viewModel.selectedNotificationType().setValue(NotificationType.PRICE_RISES)
                dialog.dismiss()
            }

            4 -> {
                dialog.viewModel.selectedNotificationType().setValue(NotificationType.PRICE_DROP)
                dialog.dismiss()
            }

            else -> {
                // As the else branch, any kind outside 0 to 4, negative values included, selects
                // RISES_UP, so the kind given at construction must match the intended row.
                dialog.viewModel.selectedNotificationType().setValue(NotificationType.RISES_UP)
                dialog.dismiss()
            }
        }
    }
}

package io.garvotix.exchange.widget

import android.view.View

class CheckGroupButtonClickListener(
    val buttonGroup: CheckGroupTradeButtons,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // actionType 0 is the buy button and any other value the sell button; the listener gets
        // the tapped button's id. Nothing happens when the group has no listener.
        when(actionType) {
            0 -> {
                buttonGroup.listener?.onCheckChanged(buttonGroup.binding.rbBuy.id)
            }
            else -> {
                buttonGroup.listener?.onCheckChanged(buttonGroup.binding.rbSell.id)
            }
        }
    }
}

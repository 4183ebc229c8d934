package io.garvotix.exchange.widget

import android.view.View

class CheckGroupButtonClickListener(
    val buttonGroup: CheckGroupTradeButtons,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // actionType 0 reports false and any other value reports true. Nothing happens when the
        // group has no listener.
        when(actionType) {
            0 -> {
                buttonGroup.listener?.onCheckChanged(false)
            }
            else -> {
                buttonGroup.listener?.onCheckChanged(true)
            }
        }
    }
}

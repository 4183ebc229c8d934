/*
 * Close and button callbacks for the create screen: closing finishes the activity and the button
 * opens the app's notification settings through JPush.
 */
package io.garvotix.exchange.kline.ui.dradetec

import app.text.model.ButtonClickListener
import callback.CloseListener
import cn.jiguang.privates.push.api.JPushPrivatesApi

class PriceNotificationCallbacks(val activity: PriceNotificationActivity) : CloseListener, ButtonClickListener {
    override fun onClose() {
        activity.finish()
    }

    override fun onButtonClick() {
        JPushPrivatesApi.goToAppNotificationSettings(activity)
    }
}

/*
 * Dispatches taps on the first-level success screen: action 0 asks the view model for an SDK
 * token, and any other action starts the identity flow again through KycActivityLauncher without
 * closing this screen.
 */
package io.garvotix.exchange.account.ui.mine.kyc

import android.view.View

class Kyc1SuccessClickListener(
    private val activity: Kyc1SuccessActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> { // 请求Token
                val companion = Kyc1SuccessActivity.Companion
                activity.userAuthenticationViewModel.requestSdkToken()
            }

            else -> { // 重新认证
                val companion = Kyc1SuccessActivity.Companion
                KycActivityLauncher.start(activity)
            }
        }
    }
}

/*
 * Routes clicks on the trader-application screen by an action code fixed at construction. Code 0
 * submits the typed email and the optional telegram to the view model, code 1 closes the activity,
 * and any other code opens the copy-trading terms page in a web view.
 */
package io.garvotix.exchange.trading.copytrading.trader

import android.view.View
import app.config.HostManagerHolder
import io.garvotix.exchange.main.webview.BridgeWebViewActivity

class TraderApplyClickListener(
    private val activity: TraderApplyActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val viewModel = activity.viewModel
                val email: String = activity.binding.email.editableText.toString()
                val telegram: String? = activity.binding.telegram.editableText?.toString()
                viewModel.applyAsTrader(email, telegram)
            }
            1 -> activity.finish()
            else -> {
                val app =
                    HostManagerHolder.getInstance().hostStore.configHost.webUse
                // Joins the base web host and the terms path with one slash between them: a base
                // ending in "/" gets the path appended directly, and any other base gets "/"
                // inserted first.
                BridgeWebViewActivity.start(
                    this.activity,
                    if (app.endsWith("/")) app + "terms/copytrading" else "$app/terms/copytrading",
                    "",
                    false
                )
            }
        }
    }
}

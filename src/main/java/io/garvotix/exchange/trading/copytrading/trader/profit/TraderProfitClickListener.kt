/*
 * Handles clicks on the trader profit screen by a fixed action code. Code 0 closes the activity, 3
 * opens the profit detail screen, and 1, 2 and any other code show explanatory tooltip dialogs.
 */
package io.garvotix.exchange.trading.copytrading.trader.profit

import android.content.Intent
import android.view.View
import app.text.model.NamedText
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.garvotix.exchange.trading.copytrading.trader.profit.detail.TraderProfitDetailActivity
import io.fubit.exchange.R

// action selects which view of the activity this listener handles
class TraderProfitClickListener(private val activity: TraderProfitActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> activity.finish()
            1 -> {
                val title: String = activity.getString(R.string.cp_trader_total_usdt)
                // Strips a literal "(USDT)" from the title to form the tooltip heading; a title
                // without it passes through unchanged.
                val titleNoUnit = title.replace("(USDT)", "")
                ToolTipsDialogFragment(
                    titleNoUnit, arrayListOf(
                        NamedText("", activity.getString(R.string.cp_trader_total_tips))
                    )
                ).show(activity.supportFragmentManager, "tp_ls1")
            }
            2 -> {
                // Formats the string with an empty argument so its placeholder adds no text.
                val ror: String = activity.getString(R.string.cp_trader_profit_ror, "")
                ToolTipsDialogFragment(
                    ror, arrayListOf(
                        NamedText("", activity.getString(R.string.cp_trade_profit_tips))
                    )
                ).show(activity.supportFragmentManager, "tp_ls")
            }
            3 -> {
                // Starts the detail screen with no extras, unlike the history list, which passes a
                // date.
                activity.startActivity(Intent(activity, TraderProfitDetailActivity::class.java))
            }
            else -> {
                ToolTipsDialogFragment(
                    activity.getString(R.string.cp_futures_list_title), arrayListOf(
                        NamedText("", activity.getString(R.string.cp_trader_futures_tips))
                    )
                ).apply {
                    // The qualified this is needed because inside apply a plain this is the
                    // dialog.
                    spanListener = TraderProfitTooltipCallback(this@TraderProfitClickListener.activity)
                }.show(activity.supportFragmentManager, "tp_ls2")
            }
        }
    }
}

package app.market.usd

import android.view.View
import app.util.HelpLinks
import io.garvotix.exchange.market.ui.dialog.AboutUSDDialogFragment

/**
 * The buttons of the "about USD prices" dialog: kind 0 closes it, kind 1 ("more") opens the rate
 * guide page and closes it.
 */
class AboutUsdClickListener(private val dialog: AboutUSDDialogFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        if (kind == 1) {
            HelpLinks.openRateGuide(dialog.requireActivity())
        }
        dialog.dismiss()
    }
}

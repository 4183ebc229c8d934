package app.market.usd

import android.os.Bundle
import io.garvotix.exchange.market.ui.dialog.AboutUSDDialogFragment

/** Builds the "about USD prices" dialog with its text (argument "aboutUsdText"). */
class AboutUsdDialogCompanion(val kind: Int) {

    fun newDialog(aboutText: String?): AboutUSDDialogFragment {
        val dialog = AboutUSDDialogFragment()
        dialog.arguments = Bundle().apply { putString("aboutUsdText", aboutText) }
        return dialog
    }
}

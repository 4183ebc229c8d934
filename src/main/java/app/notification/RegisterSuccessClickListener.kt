/*
 * Handles a click in the register-success dialog by the number given as action: it opens the
 * deposit coin list or the KYC screen and then dismisses the dialog, or only dismisses it.
 */
package app.notification

import android.view.View
import io.garvotix.exchange.account.ui.mine.kyc.KycActivityLauncher
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity
import io.garvotix.exchange.main.dialog.RegisterSuccessDialog

// action: 0 opens the deposit coin list, 1 opens KYC, anything else only closes the dialog
class RegisterSuccessClickListener(val dialog: RegisterSuccessDialog, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The activity is taken from the dialog before dismiss is called, and the deposit
                // entry is chosen through FROM_DEPOSIT.
                CoinListActivity.start(dialog.requireActivity(), CoinListActivity.FromPage.FROM_DEPOSIT, null)
                dialog.dismiss()
            }
            1 -> {
                KycActivityLauncher.start(dialog.requireActivity())
                dialog.dismiss()
            }
            // Action 2 does exactly what the else branch does.
            2 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}

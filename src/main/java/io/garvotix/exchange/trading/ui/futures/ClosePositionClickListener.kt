/*
 * Handles a tap on a futures close-position control by opening one of two dialogs in the hosting
 * fragment's child fragment manager. The close mode and the position snapshot are fixed when the
 * listener is built, so a tap acts on the positions it was constructed with, not on any later
 * update.
 */
package io.garvotix.exchange.trading.ui.futures

import android.os.Bundle
import android.view.View
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.futures.dialog.ConfirmCloseAllDialogFactory
import io.garvotix.exchange.trading.ui.futures.dialog.DialogVpClosePositionFragment

class ClosePositionClickListener(private val closeMode: Int,private val positions: FuturesAllPosition,private val fragment:HomeFuturesFragment):View.OnClickListener {

    override fun onClick(v: View) {
        // Mode 0 with a single open position closes that position directly; otherwise confirm closing all.
        if (closeMode == 0 && positions.getPositionCount() == 1) {
            var singleConract: Contracts? = null
            // Walks the contracts in order and keeps the first one that reports an open position;
            // the !! throws if the contracts list is null, and each element is cast to Contracts,
            // so any other element type throws ClassCastException.
            for (c:Any in positions.contracts!!) {
                c as Contracts
                if (c.hasPos()) {
                    singleConract = c
                    break
                }
            }
            // If no contract reports a position even though the count was one, the tap does
            // nothing.
            if (singleConract != null) {
                val bundle = Bundle()
                // The chosen contract reaches the dialog as a Serializable argument under the key
                // contracts.
                bundle.putSerializable("contracts", singleConract)
                val dialog = DialogVpClosePositionFragment()
                dialog.arguments = bundle
                dialog.show(fragment.childFragmentManager, "DialogVpClosePositionFragment")
            }
        } else {
            // Any other mode, or a position count other than one (zero included), lands here and
            // shows the close-all confirmation, built with null, null and false, under the tag
            // ---.
            ConfirmCloseAllDialogFactory.newInstance(null, null, false).show(fragment.childFragmentManager, "---")
        }
    }
}

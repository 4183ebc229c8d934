/*
 * Supplies the menu label for one margin mode entry, built from a margin type and an optional
 * contract.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.futures.util.MarginType
import io.fubit.exchange.R
import app.futures.menu.Displayable

class MarginModeItem(val type: MarginType, val contracts: Contracts?) : Displayable {

    override fun getDisplayName(): String {
        if (type == MarginType.CROSSED) {
            return BMApplication.instance.getString(R.string.app_futures_cross)
        }
        // For non-crossed types the label reads ba, then the isolated text, then app_share_more if
        // isLong is true, else app_share_short; a null contracts prints null for ba and picks
        // app_share_short.
        return "${contracts?.ba} ${BMApplication.instance.getString(R.string.app_futures_isolated)} ${if (contracts?.isLong == true) BMApplication.instance.getString(R.string.app_share_more) else BMApplication.instance.getString(R.string.app_share_short) }"
    }

    override fun getIcon(): Int = 0
}

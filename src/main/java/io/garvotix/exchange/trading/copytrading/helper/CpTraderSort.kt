package io.garvotix.exchange.trading.copytrading.helper

import io.garvotix.exchange.core.BMApplication
import io.fubit.exchange.R
import app.futures.menu.Displayable

enum class CpTraderSort(var code: Int) : Displayable {
    HOT(0),
    ROR(1),
    HISTORY_PNL(2),
    TOTAL_ROR(3),
    TOTAL_ORDER(4),
    TOTAL_FOLLOWER(5);

    /**
     * This maps on code, not on ordinal. Because code is a var, reassigning it changes the label, and
     * any code above 4 shows the copy-trader label.
     */
    override fun getDisplayName(): String {
        return when (code) {
            0 -> BMApplication.instance.getString(R.string.cp_trading_hot_top)
            1 -> BMApplication.instance.getString(R.string.cp_trading_ror)
            2 -> BMApplication.instance.getString(R.string.cp_trading_total_pnl)
            3 -> BMApplication.instance.getString(R.string.cp_trading_total_ror)
            4 -> BMApplication.instance.getString(R.string.cp_trading_total_order)
            else -> BMApplication.instance.getString(R.string.cp_trading_total_copy_trader)
        }

    }

    override fun getIcon(): Int {
        return 0
    }

}

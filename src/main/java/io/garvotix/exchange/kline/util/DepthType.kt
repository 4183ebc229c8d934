/*
 * Defines the three order-book depth view modes (default, asks only, bids only), each carrying an
 * integer code. getTypeWithValue turns a stored code back into a constant. getDisplayName and
 * leftDrawable both switch on that same code to pick a string or a drawable resource.
 */
package io.garvotix.exchange.kline.util

import app.futures.menu.Displayable
import io.garvotix.exchange.core.BMApplication
import io.fubit.exchange.R

enum class DepthType constructor(val typeName: Int) : Displayable {
    DEF(0),
    ASK(1),
    BID(2);

    companion object {
        @JvmStatic
        fun getTypeWithValue(value: Int): DepthType {
            // Any unknown code falls back to DEF. For example, 5 or -1 gives DEF.
            return when (value) {
                0 -> DEF
                1 -> ASK
                2 -> BID
                else -> DEF
            }
        }
    }

    /**
     * The label is read through the application instance at call time, so it follows the app's
     * current resources.
     */
    override fun getDisplayName(): String =
        when (typeName) {
            0 -> BMApplication.instance.getString(R.string.app_futures_depth_type_default)
            1 -> BMApplication.instance.getString(R.string.app_futures_depth_type_sell_order)
            2 -> BMApplication.instance.getString(R.string.app_futures_depth_type_buy_order)
            else -> BMApplication.instance.getString(R.string.app_futures_depth_type_buy_order)
        }
    /**
     * Returns 0 for every mode. Per-mode images come from leftDrawable instead.
     */
    override fun getIcon(): Int = 0
    val leftDrawable: Int
        get() = when (typeName) {
            0 -> R.drawable.svg_trade_depth_def
            1 -> R.drawable.svg_trade_depth_sell
            2 -> R.drawable.svg_trade_depth_buy
            else -> R.drawable.svg_trade_depth_buy
        }
}

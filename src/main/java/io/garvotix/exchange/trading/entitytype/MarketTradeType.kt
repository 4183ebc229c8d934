/*
 * Enumerates three trade input kinds, each with an integer code, shown in menus through
 * Displayable using localized labels.
 */
package io.garvotix.exchange.trading.entitytype

import io.garvotix.exchange.core.BMApplication
import io.fubit.exchange.R
import app.futures.menu.Displayable

enum class MarketTradeType(var v: Int) : Displayable {
    AMOUNT(0),// 按数量
    TRADE_MARGIN(1),
    TRADE_VOLUME(2)
    ;

    /**
     * TRADE_MARGIN has no branch here and falls to else, so it displays as an empty string.
     */
    override fun getDisplayName(): String = when (this) {
            MarketTradeType.AMOUNT -> BMApplication.instance.getString(R.string.app_trade_ob_amount)
            MarketTradeType.TRADE_VOLUME -> BMApplication.instance.resources.getString(R.string.app_trade_exchange_price)
            else -> ""
        }

    override fun getIcon(): Int = 0
}

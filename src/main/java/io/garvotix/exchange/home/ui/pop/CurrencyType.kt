package io.garvotix.exchange.home.ui.pop

import app.futures.menu.Displayable

/**
 * Each constant displays its code string v and uses icon 0.
 */
enum class CurrencyType(val v: String) : Displayable {
    USDT("USDT") {
        override fun getDisplayName() = v
        override fun getIcon() = 0
    },
    BTC("BTC") {
        override fun getDisplayName() = v
        override fun getIcon() = 0
    };
}

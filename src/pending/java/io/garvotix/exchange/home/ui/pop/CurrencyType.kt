package io.garvotix.exchange.home.ui.pop

import app.futures.menu.Displayable

/**
 * Each constant displays its code string v and uses icon 0.
 */
enum class CurrencyType(val v: String) : Displayable {
    USDT("USDT") {
        override val displayName = v
        override val icon = 0
    },
    BTC("BTC") {
        override val displayName = v
        override val icon = 0
    };
}

package io.garvotix.exchange.home.ui.pop

import app.futures.menu.Displayable

/**
 * Each constant displays its code string and uses icon 0.
 */
enum class CurrencyType(val code: String) : Displayable {
    USDT("USDT") {
        override fun getDisplayName() = code
        override fun getIcon() = 0
    },
    BTC("BTC") {
        override fun getDisplayName() = code
        override fun getIcon() = 0
    };
}

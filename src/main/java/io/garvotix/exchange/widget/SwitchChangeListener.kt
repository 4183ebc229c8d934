package io.garvotix.exchange.widget

/**
 * Listener of a two-sided toggle ([CheckGroupTradeButtons]): told the id of the side tapped; the
 * second button (R.id.rb_sell, CheckGroupTradeButtons.selectSide(true)) is the "checked" side.
 */
typealias SwitchChangeListener = CheckGroupListener

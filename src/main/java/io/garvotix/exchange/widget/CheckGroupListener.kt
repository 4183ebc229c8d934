package io.garvotix.exchange.widget

/**
 * Side chosen on a [CheckGroupTradeButtons]: the id of the tapped button (R.id.rb_buy or
 * R.id.rb_sell).
 */
fun interface CheckGroupListener {
    fun onCheckChanged(checkedId: Int)
}

/*
 * Holds a trailing stop's order id and price strings, filled from JSON by jsonParse. Every field
 * starts null.
 */
package io.garvotix.exchange.trading.ui.entity

import org.json.JSONObject

class TrailingStopPrice {
    var ac: String? = null

    var orderId: String? = null

    var sp: String? = null
    var spb: String? = null

    var t: Long? = null

    companion object {
        fun jsonParse(obj: JSONObject): TrailingStopPrice {
            val price = TrailingStopPrice()
            price.ac = obj.optString("ac")
            price.orderId = obj.optString("orderId")
            price.sp = obj.optString("sp")
            price.spb = obj.optString("spb")
            // jsonParse does not set t, so it stays null. The string fields become empty strings
            // when their keys are missing.
            return price
        }
    }
}

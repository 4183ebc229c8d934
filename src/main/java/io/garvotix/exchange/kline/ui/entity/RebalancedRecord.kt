/*
 * Rebalance record of index and ETF prices; every field defaults to zero or empty.
 */
package io.garvotix.exchange.kline.ui.entity

import java.io.Serializable

data class RebalancedRecord(
    var id: Int = 0,
    var symbol: String = "",
    var indexPrice: Double = 0.0,
    var etfPrice: Double = 0.0,
    var createTime: Long = 0
) : Serializable

/*
 * Holds buy and sell average prices as nullable strings.
 */
package io.garvotix.exchange.kline.ui.entity

import java.io.Serializable

data class KlineAvgPriceRecord(
    var buyAvg: String?, var sellAvg: String?
) : Serializable

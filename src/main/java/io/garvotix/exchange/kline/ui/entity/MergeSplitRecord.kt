/*
 * Merge/split record whose fields all default to zero or empty, so it can be built with no
 * arguments.
 */
package io.garvotix.exchange.kline.ui.entity

import java.io.Serializable

data class MergeSplitRecord(
    var id: Int = 0,
    var assetCode: String = "",
    var splitFactor: Double = 0.0,
    var navBefore: Double = 0.0,
    var navAfter: Double = 0.0,
    var createTime: Long = 0
) : Serializable

/*
 * Holds one take-profit/stop-loss setting for a position, built from a JSON object by parseData in
 * the companion. The JSON keys are short codes mapped one-to-one onto the constructor fields. Once
 * built, stopLossDisplay turns the two prices into a single label. compareTo lets a list of these
 * be sorted by the timestamp t.
 */
package io.garvotix.exchange.trading.ui.entity

import io.garvotix.exchange.utils.DecimalUtil
import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable
import org.json.JSONObject

@KSerializable
data class PosStopInfoListEntity(
    var stopLossPrice: String,
    var stopLossTrigger: String,
    var stopLossLimitPx: String?,
    var takeProfitPrice: String,
    var takeProfitTrigger: String,
    var takeProfitLimitPx: String?,
    var t: Long,
    var partialId: String,
    var partialQty: String,
) : Serializable, Comparable<PosStopInfoListEntity> {

    // Shown as "takeProfit/stopLoss", with "--" for a price that is not set
    val stopLossDisplay: String
        get() {
            // A price counts as set only when its parsed value is above zero, so take-profit "105"
            // with stop-loss "0" gives "105/--".
            val slP = if (DecimalUtil.getSafeDouble(stopLossPrice) > 0.0) stopLossPrice else "--"
            val tpP = if (DecimalUtil.getSafeDouble(takeProfitPrice) > 0.0) takeProfitPrice else "--"
            return "$tpP/$slP"
        }

    // Newest entries first
    override fun compareTo(other: PosStopInfoListEntity): Int {
        // Comparing other against this reverses the order, so t = 200 sorts before t = 100.
        return other.t.compareTo(this.t)
    }

    companion object {
        fun parseData(jsonObject: JSONObject): PosStopInfoListEntity {
            val stopLossPrice = jsonObject.optString("sl")
            val stopLossTrigger = jsonObject.optString("slt")
            // optString returns an empty string for a missing key, so the nullable limit-price
            // fields are never null when built here.
            val stopLossLimitPx = jsonObject.optString("sllp")
            val takeProfitPrice = jsonObject.optString("tp")
            val takeProfitTrigger = jsonObject.optString("tpt")
            val takeProfitLimitPx = jsonObject.optString("tplp")
            // optLong yields 0 when "t" is absent, so such entries sort after all timestamped
            // ones.
            val t = jsonObject.optLong("t")
            val partialId = jsonObject.optString("ptid")
            val partialQty = jsonObject.optString("ptq")
            return PosStopInfoListEntity(
                stopLossPrice,
                stopLossTrigger,
                stopLossLimitPx,
                takeProfitPrice,
                takeProfitTrigger,
                takeProfitLimitPx,
                t,
                partialId,
                partialQty
            )
        }
    }
}

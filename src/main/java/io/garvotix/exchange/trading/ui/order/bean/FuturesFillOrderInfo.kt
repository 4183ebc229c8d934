/*
 * Holds one futures fill as a Parcelable: writeToParcel writes the fields in a fixed order and the
 * CREATOR from FuturesFillOrderInfoCreator rebuilds them, so both sides must stay in step field by
 * field. getProfitRate derives a leveraged return from the open and fill prices, while getSymbol
 * and isShortPosition read asset, side and positionMode.
 */
package io.garvotix.exchange.trading.ui.order.bean

import android.os.Parcel
import android.os.Parcelable

import app.parcel.FuturesFillOrderInfoCreator

import io.garvotix.exchange.utils.DecimalUtil

data class FuturesFillOrderInfo(
        val asset: String,
        val currBalance: String,
        val fee: String,
        val filledPx: String,
        val filledQty: String,
        val leverage: String?,
        val orderId: String,
        val pnl: String,
        val positionId: String?,
        val positionMode: String?,
        val side: String,
        val timestamp: Long,

        val avgOpenPrice: String,
        val isNew: Boolean,
        var specialOrderType: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FuturesFillOrderInfo> = FuturesFillOrderInfoCreator()
    }

    fun getProfitRate(): Double {
        val isLongPosition = side == "buy"
        // Null or zero leverage, or an average open price of zero, returns positive infinity
        // instead of dividing by zero.
        if (leverage == null || DecimalUtil.getSafeDouble(avgOpenPrice) == 0.0 || DecimalUtil.getSafeDouble(leverage) == 0.0) {
            return Double.POSITIVE_INFINITY
        }
        if (isLongPosition) {
            // Example: avgOpenPrice 100, filledPx 90 and leverage 10 give (100 − 90) / 100 × 10 =
            // 1.0 for "buy", and −1.0 for any other side.
            return (avgOpenPrice.toDouble() - filledPx.toDouble()) / avgOpenPrice.toDouble() * leverage.toDouble()
        } else {
            return (filledPx.toDouble() - avgOpenPrice.toDouble()) / avgOpenPrice.toDouble() * leverage.toDouble()
        }
    }

    /** Same as [getProfitRate]. */
    val profitRate: Double
        /**
         * Renamed on the JVM because this property's getter would otherwise have the same
         * signature as getProfitRate().
         */
        @JvmName("profitRateValue") get() = getProfitRate()

    fun getSymbol(): String {
        // Replaces every occurrence, so "BTCUSDT" becomes "BTC-PERP".
        return asset.replace("USDT", "-PERP")
    }

    fun isShortPosition(): Boolean {
        var isShortSide = false
        isShortSide = if (positionMode == null || positionMode?.length == 0) {
            // 无持仓模式：任何卖单都算空仓
            side == "sell"
        } else {
            side == "sell" && positionMode.startsWith("l")
        }
        return isShortSide
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(asset)
        out.writeString(currBalance)
        out.writeString(fee)
        out.writeString(filledPx)
        out.writeString(filledQty)
        out.writeString(leverage)
        out.writeString(orderId)
        out.writeString(pnl)
        out.writeString(positionId)
        out.writeString(positionMode)
        out.writeString(side)
        out.writeLong(timestamp)
        out.writeString(avgOpenPrice)
        // The Boolean is stored as 1 or 0, so the creator must read an int at this position.
        out.writeInt(if (isNew) 1 else 0)
        out.writeString(specialOrderType)
    }
}

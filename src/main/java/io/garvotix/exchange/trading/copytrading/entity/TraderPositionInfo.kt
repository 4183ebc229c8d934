/*
 * Carries one trader's position as strings and moves it between Android components through a
 * Parcel. The strings cover prices, leverage, PnL, take-profit and stop-loss levels, nickname and
 * picture. writeToParcel writes the fifteen fields in one fixed order, and the nested Creator
 * reads them back in that same order.
 */
package io.garvotix.exchange.trading.copytrading.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Numbers such as leverage and prices are kept as String, so nothing here parses or formats them,
 * and callers must convert them.
 */
data class TraderPositionInfo(
    val avgOpenPx: String, val collateral: String, val estLiqPx: String, val leverage: String,
    val nickName: String, val pnlRate: String, val position: String, val positionId: String,
    val profilePic: String, val side: String, val stopLossPx: String, val symbol: String,
    val takeProfitPx: String, val traderId: String, val unrealizedPnl: String
) : Parcelable {

    /**
     * All fifteen values are strings, so swapping two lines would not fail at runtime. The swap
     * would instead put data silently into the wrong field on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avgOpenPx)
        parcel.writeString(collateral)
        parcel.writeString(estLiqPx)
        parcel.writeString(leverage)
        parcel.writeString(nickName)
        parcel.writeString(pnlRate)
        parcel.writeString(position)
        parcel.writeString(positionId)
        parcel.writeString(profilePic)
        parcel.writeString(side)
        parcel.writeString(stopLossPx)
        parcel.writeString(symbol)
        parcel.writeString(takeProfitPx)
        parcel.writeString(traderId)
        parcel.writeString(unrealizedPnl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TraderPositionInfo> {
        override fun createFromParcel(parcel: Parcel): TraderPositionInfo {
            // Each positional read must match the write sequence above, and each !! throws if the
            // parcel holds null at that position.
            return TraderPositionInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TraderPositionInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds this static field by name to rebuild the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TraderPositionInfo> = Creator()
    }
}

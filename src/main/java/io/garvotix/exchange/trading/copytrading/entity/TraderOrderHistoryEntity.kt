/*
 * Holds one trade history record (open and close times, prices, leverage, PnL, collateral, size)
 * and carries it through Android Parcels. writeToParcel and the nested Creator must handle the
 * twelve fields in the same order.
 */
package io.garvotix.exchange.trading.copytrading.entity

import android.os.Parcel
import android.os.Parcelable

data class TraderOrderHistoryEntity(
    val avgOpenPx: Double, val closeTime: Long, val leverage: Int, val openTime: Long,
    val pnlRate: Double, val side: String, val symbol: String, val positionId: String,
    val closePrice: Double, val pnl: Double, val collateral: Double, val position: Double) : Parcelable {

    /**
     * The match is exact and case-sensitive: only "LONG" or "MultiL" count as long, so "long" or
     * any other value gives false.
     */
    fun isLong() = "LONG" == side || "MultiL" == side

    /**
     * This order is the parcel layout, and createFromParcel reads the values back in this same
     * sequence, so adding or moving a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(avgOpenPx)
        parcel.writeLong(closeTime)
        parcel.writeInt(leverage)
        parcel.writeLong(openTime)
        parcel.writeDouble(pnlRate)
        parcel.writeString(side)
        parcel.writeString(symbol)
        parcel.writeString(positionId)
        parcel.writeDouble(closePrice)
        parcel.writeDouble(pnl)
        parcel.writeDouble(collateral)
        parcel.writeDouble(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TraderOrderHistoryEntity> {
        override fun createFromParcel(parcel: Parcel): TraderOrderHistoryEntity {
            // The arguments follow the constructor order, which is also the write order. Each !!
            // throws if the parcel holds null at that string slot.
            return TraderOrderHistoryEntity(
                parcel.readDouble(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<TraderOrderHistoryEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TraderOrderHistoryEntity> = Creator()
    }
}

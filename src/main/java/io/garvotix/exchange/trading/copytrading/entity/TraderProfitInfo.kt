/*
 * Carries four profit figures as strings and makes them Parcelable, writing and reading them in
 * one fixed order.
 */
package io.garvotix.exchange.trading.copytrading.entity

import android.os.Parcel
import android.os.Parcelable

data class TraderProfitInfo(
    val shareRate: String,
    val totalProfit: String,
    val yesterdayProfit: String,
    val preProfit: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(shareRate)
        out.writeString(totalProfit)
        out.writeString(yesterdayProfit)
        out.writeString(preProfit)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TraderProfitInfo> = Creator()
    }

    class Creator : Parcelable.Creator<TraderProfitInfo> {
        /**
         * Reads the fields by position in the order writeToParcel wrote them, so reordering either
         * side swaps values without any error; each !! throws if a null string is read.
         */
        override fun createFromParcel(parcel: Parcel): TraderProfitInfo = TraderProfitInfo(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<TraderProfitInfo?> = arrayOfNulls(size)
    }
}

/*
 * Holds a named profit snapshot, an amount and a rate with a Long snapshot time, and writes and
 * restores it through an Android Parcel.
 */
package io.garvotix.exchange.trading.copytrading.entity

import android.os.Parcel
import android.os.Parcelable

data class ProfitInfo(
    val nickName: String,
    val profit: Double,
    val profitRate: Double,
    val snapshotTime: Long
) : Parcelable {
    /**
     * Field order here must match writeToParcel: string, two doubles, then long; swapping the
     * order would mix the numeric values up.
     */
    constructor(`in`: Parcel) : this(
        nickName = `in`.readString()!!,
        profit = `in`.readDouble(),
        profitRate = `in`.readDouble(),
        snapshotTime = `in`.readLong()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nickName)
        out.writeDouble(profit)
        out.writeDouble(profitRate)
        out.writeLong(snapshotTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfitInfo?> =
            object : Parcelable.Creator<ProfitInfo?> {
                override fun createFromParcel(`in`: Parcel): ProfitInfo {
                    return ProfitInfo(`in`)
                }

                override fun newArray(size: Int): Array<ProfitInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

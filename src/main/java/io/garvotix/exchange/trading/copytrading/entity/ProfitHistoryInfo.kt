/*
 * Pairs a profit value with a date, both kept as strings as received, and lets the pair travel
 * through an Android Parcel.
 */
package io.garvotix.exchange.trading.copytrading.entity

import android.os.Parcel
import android.os.Parcelable

data class ProfitHistoryInfo(val profit: String, val date: String) : Parcelable {
    /**
     * Reads profit then date, the same order writeToParcel writes them; a null in either slot
     * throws at the !!.
     */
    constructor(`in`: Parcel) : this(
        profit = `in`.readString()!!,
        date = `in`.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(profit)
        out.writeString(date)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfitHistoryInfo?> =
            object : Parcelable.Creator<ProfitHistoryInfo?> {
                override fun createFromParcel(`in`: Parcel): ProfitHistoryInfo {
                    return ProfitHistoryInfo(`in`)
                }

                override fun newArray(size: Int): Array<ProfitHistoryInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

/*
 * Holds one currency balance and moves it through a Parcel. writeToParcel writes all seven fields
 * in declaration order, and CREATOR reads them back in that same order, so both sequences must
 * change together.
 */
package io.garvotix.exchange.balance.entity

import android.os.Parcel
import android.os.Parcelable

data class Balance(
    val available: Double,
    val ccy: String,
    val id: Int,
    val status: String,
    val total: Double,
    val uid: String,
    val utime: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The read side calls readString()!! on each string, so these writes must put a non-null value
     * in every string slot.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(available)
        dest.writeString(ccy)
        dest.writeInt(id)
        dest.writeString(status)
        dest.writeDouble(total)
        dest.writeString(uid)
        dest.writeString(utime)
    }

    /**
     * Reads must follow the write order exactly: double, string, int, string, double, string,
     * string.
     */
    companion object CREATOR : Parcelable.Creator<Balance> {
        override fun createFromParcel(parcel: Parcel): Balance {
            return Balance(
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Balance?> {
            return arrayOfNulls(size)
        }
    }

}

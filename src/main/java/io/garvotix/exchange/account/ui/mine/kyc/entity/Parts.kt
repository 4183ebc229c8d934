/*
 * Parcelable holder for three strings; the CREATOR companion rebuilds it through the private
 * constructor, which reads back exactly what writeToParcel wrote.
 */
package io.garvotix.exchange.account.ui.mine.kyc.entity

import android.os.Parcel
import android.os.Parcelable

data class Parts(val back: String,
                 val face: String,
                 val front: String) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Parts> {
        override fun createFromParcel(parcel: Parcel): Parts {
            return Parts(parcel)
        }

        override fun newArray(size: Int): Array<Parts?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads back, face and front in the order they were written; a null entry in the parcel makes
     * !! throw.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(back)
        out.writeString(face)
        out.writeString(front)
    }
}

/*
 * Wraps a single token string so it can be passed between Android components as a Parcelable.
 */
package io.garvotix.exchange.account.ui.mine.kyc.entity

import android.os.Parcel
import android.os.Parcelable

data class Sdk(val token: String) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Sdk> {
        override fun createFromParcel(parcel: Parcel): Sdk {
            return Sdk(parcel)
        }

        override fun newArray(size: Int): Array<Sdk?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A parcel whose string entry is null makes the !! throw a NullPointerException.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
    }
}

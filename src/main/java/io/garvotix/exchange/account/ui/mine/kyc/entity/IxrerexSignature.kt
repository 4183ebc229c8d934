/*
 * Holds four strings and moves them between Android components as a Parcelable: writeToParcel
 * flattens them in declaration order, and the CREATOR companion rebuilds an instance through the
 * private constructor, which must read in that same order.
 */
package io.garvotix.exchange.account.ui.mine.kyc.entity

import android.os.Parcel
import android.os.Parcelable

data class IxrerexSignature(val jAccount: String,
                          val redirectUrl: String,
                          val sdkToken: String,
                          val transactionReference: String)  : Parcelable {
    companion object CREATOR : Parcelable.Creator<IxrerexSignature> {
        override fun createFromParcel(parcel: Parcel): IxrerexSignature {
            return IxrerexSignature(parcel)
        }

        override fun newArray(size: Int): Array<IxrerexSignature?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Fields are read by position, so reordering reads or writes silently swaps values, and a null
     * string entry makes !! throw.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!, parcel.readString()!!)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(jAccount)
        out.writeString(redirectUrl)
        out.writeString(sdkToken)
        out.writeString(transactionReference)
    }

}

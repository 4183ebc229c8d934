/*
 * Parcelable holder for three URL-named strings, written by writeToParcel and read back by the
 * CREATOR through the private constructor in the same order.
 */
package io.garvotix.exchange.account.ui.mine.kyc.entity

import android.os.Parcel
import android.os.Parcelable

data class Web(val errorUrl: String,
               val href: String,
               val successUrl: String) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Web> {
        override fun createFromParcel(parcel: Parcel): Web {
            return Web(parcel)
        }

        override fun newArray(size: Int): Array<Web?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The order errorUrl, href, successUrl must match writeToParcel; since all are strings, a
     * mismatch would only swap values without failing.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(errorUrl)
        out.writeString(href)
        out.writeString(successUrl)
    }
}

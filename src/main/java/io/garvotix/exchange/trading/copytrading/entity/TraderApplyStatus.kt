/*
 * Carries the state of a trader application together with contact fields and a reason string,
 * parcelable for Android; isInit and isTrader turn the raw status into checks.
 */
package io.garvotix.exchange.trading.copytrading.entity

import android.os.Parcel
import android.os.Parcelable

data class TraderApplyStatus(
    val status: String,
    val email: String,
    val telegram: String,
    val reason: String
) : Parcelable {
    /**
     * All four strings are required; a null read from the parcel throws at the !!.
     */
    constructor(`in`: Parcel) : this(
        status = `in`.readString()!!,
        email = `in`.readString()!!,
        telegram = `in`.readString()!!,
        reason = `in`.readString()!!
    )

    /**
     * True only for the exact lowercase status "initiated", since the comparison is
     * case-sensitive.
     */
    val isInit:Boolean
        get() = status == "initiated"

    /**
     * Both "approved" and "active" count; any other status, such as "initiated", gives false.
     */
    val isTrader:Boolean
        get() = status == "approved" || status == "active"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status)
        out.writeString(email)
        out.writeString(telegram)
        out.writeString(reason)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TraderApplyStatus?> = object : Parcelable.Creator<TraderApplyStatus?> {
            override fun createFromParcel(`in`: Parcel): TraderApplyStatus {
                return TraderApplyStatus(`in`)
            }

            override fun newArray(size: Int): Array<TraderApplyStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}

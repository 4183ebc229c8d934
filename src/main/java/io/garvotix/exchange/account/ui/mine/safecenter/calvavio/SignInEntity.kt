/*
 * Parcelable record of one sign-in binding: a brand code, an email and a status. writeToParcel
 * writes brand, email and status in that order, and SignInEntityCreator, used as CREATOR, must
 * read them back in that same order.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.calvavio

import android.os.Parcel
import android.os.Parcelable

import calvavio.SignInEntityCreator

data class SignInEntity(
    val brand: Int,
    val email: String,
    val status: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignInEntity> = SignInEntityCreator()
    }

    override fun describeContents(): Int {
        // Zero, because the parcel carries no file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(brand)
        out.writeString(email)
        out.writeInt(status)
    }
}

package io.garvotix.exchange.account.ui.mine.safecenter.calvavio

import android.os.Parcel
import android.os.Parcelable

import calvavio.CalvaVioBindEntityCreator

/**
 * GET /api/a/v1/auth/third/signin/bind/info: the Google and the Apple sign-in bound to the
 * account (status 1 = connected, with the connected email).
 */
data class CalvaVioBindEntity(
    val google: SignInEntity,
    val apple: SignInEntity
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalvaVioBindEntity> = CalvaVioBindEntityCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The creator reads google first, then apple.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        google.writeToParcel(out, flags)
        apple.writeToParcel(out, flags)
    }
}

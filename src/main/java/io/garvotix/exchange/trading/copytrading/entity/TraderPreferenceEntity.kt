/*
 * Pairs an asset name with a Float percentage and makes the pair Parcelable. The string is written
 * first and the float second, and the Creator reads them back in that same order.
 */
package io.garvotix.exchange.trading.copytrading.entity

import android.os.Parcel
import android.os.Parcelable

data class TraderPreferenceEntity(val asset: String, val percent: Float) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(asset)
        parcel.writeFloat(percent)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TraderPreferenceEntity> {
        override fun createFromParcel(parcel: Parcel): TraderPreferenceEntity {
            // The asset string must be read before the float to match writeToParcel, and the !!
            // throws if the parcel holds null there.
            return TraderPreferenceEntity(
                parcel.readString()!!,
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<TraderPreferenceEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TraderPreferenceEntity> = Creator()
    }
}

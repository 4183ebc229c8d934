package io.garvotix.exchange.balance.entity

import android.os.Parcel
import android.os.Parcelable

data class FuturesPositionCollateral(
    /** The asset of the position collateral  */
    val asset: String,
    /** The balance of the position collateral  */
    val balance: String,
    /** The discount factor of the position collateral  */
    val discountFactor: String,
    /** The reference price of the position collateral  */
    val referencePrice: String

) : Parcelable{
    /**
     * Zero, since no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the four reads in createFromParcel. All values stay strings, so no
     * number parsing happens here.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(asset)
        dest.writeString(balance)
        dest.writeString(discountFactor)
        dest.writeString(referencePrice)
    }

    companion object CREATOR : Parcelable.Creator<FuturesPositionCollateral> {
        override fun createFromParcel(parcel: Parcel): FuturesPositionCollateral {
            return FuturesPositionCollateral(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FuturesPositionCollateral?> {
            return arrayOfNulls(size)
        }
    }

}

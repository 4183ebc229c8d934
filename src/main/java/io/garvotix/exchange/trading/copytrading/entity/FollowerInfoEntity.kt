/*
 * Wraps a follower's total deposit and total profit strings so they can pass through a Parcel.
 * They are written and read back in the order totalDeposit, then totalProfit.
 */
package io.garvotix.exchange.trading.copytrading.entity

import android.os.Parcel
import android.os.Parcelable

data class FollowerInfoEntity (
    val totalDeposit:String,
    val totalProfit:String
):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(totalDeposit)
            writeString(totalProfit)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowerInfoEntity> = Creator()
    }

    class Creator : Parcelable.Creator<FollowerInfoEntity> {
        override fun createFromParcel(parcel: Parcel): FollowerInfoEntity {
            // The two reads must stay in writeToParcel's order. Each !! turns a null read into a
            // NullPointerException instead of a null in a non-null field.
            return FollowerInfoEntity(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FollowerInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}

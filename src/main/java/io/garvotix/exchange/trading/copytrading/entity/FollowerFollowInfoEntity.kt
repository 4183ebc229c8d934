/*
 * Holds a follower's settings and results for one followed trader as twelve strings, and moves
 * them through a Parcel. writeToParcel writes the fields in declaration order, and
 * Creator.createFromParcel reads them back by position in that same order. Adding, removing or
 * reordering a field therefore means changing both methods together.
 */
package io.garvotix.exchange.trading.copytrading.entity

import android.os.Parcel
import android.os.Parcelable

data class FollowerFollowInfoEntity (
    val dailyProfit:String,
    var followFund:String,
    var followLimit:String,
    val nickName:String,
    var stopLoss:String,
    var stopProfit:String,
    val totalProfit:String,
    val traderId:String,
    val totalOrderCount:String,
    val followAsset:String,
    var followType:String,
    var followRate:String
):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every property is a non-null String, so each write puts a real string in the parcel that the
     * matching readString()!! can read back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(dailyProfit)
            writeString(followFund)
            writeString(followLimit)
            writeString(nickName)
            writeString(stopLoss)
            writeString(stopProfit)
            writeString(totalProfit)
            writeString(traderId)
            writeString(totalOrderCount)
            writeString(followAsset)
            writeString(followType)
            writeString(followRate)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowerFollowInfoEntity> = Creator()
    }

    class Creator : Parcelable.Creator<FollowerFollowInfoEntity> {
        override fun createFromParcel(parcel: Parcel): FollowerFollowInfoEntity {
            // Arguments bind to constructor parameters by position alone. Because every field is a
            // String, swapping two reads would silently exchange values such as stopLoss and
            // stopProfit instead of failing.
            return FollowerFollowInfoEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<FollowerFollowInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}

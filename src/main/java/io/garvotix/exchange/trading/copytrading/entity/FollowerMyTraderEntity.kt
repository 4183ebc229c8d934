/*
 * Describes one trader a follower copies: display figures as strings, an optional English nickname
 * and an Int switch, all made Parcelable. Seven strings and then an Int are written and read back
 * in the same order, and nickNameEn is the only field that may be null. nowNickName chooses which
 * nickname to show from the app language.
 */
package io.garvotix.exchange.trading.copytrading.entity

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.library.core.language.LocalManageUtil

data class FollowerMyTraderEntity (
    val assetValue:String,
    val nickName:String,
    val totalOrderCount:String,
    val totalProfit:String,
    val totalFollowedPnl:String,
    val traderId:String,
    val nickNameEn:String?,
    val balanceSwitch:Int
) : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(assetValue)
            writeString(nickName)
            writeString(totalOrderCount)
            writeString(totalProfit)
            writeString(totalFollowedPnl)
            writeString(traderId)
            writeString(nickNameEn)
            writeInt(balanceSwitch)
        }
    }

    val nowNickName: String get() {
        // When LocalManageUtil.isChinese() is true, nickName is returned even if nickNameEn is
        // set.
        if (LocalManageUtil.isChinese()){
            return nickName
        }
        // Otherwise a null or empty nickNameEn falls back to nickName. For example, nickNameEn =
        // null with nickName = "X" gives "X", while nickNameEn = "Y" gives "Y".
        return if (nickNameEn.isNullOrEmpty()){
            nickName
        }else{
            nickNameEn
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowerMyTraderEntity> = Creator()
    }

    class Creator : Parcelable.Creator<FollowerMyTraderEntity> {
        override fun createFromParcel(parcel: Parcel): FollowerMyTraderEntity {
            // Only nickNameEn is read without !!, so a null written for it comes back as null
            // rather than throwing.
            return FollowerMyTraderEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FollowerMyTraderEntity?> {
            return arrayOfNulls(size)
        }
    }
}

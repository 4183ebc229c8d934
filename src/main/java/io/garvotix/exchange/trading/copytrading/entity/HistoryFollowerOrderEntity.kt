/*
 * Holds one closed position record, with open and close prices and times, leverage, side, profit
 * figures and the trader's names and picture, and sends it through Android Parcels. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so a field added or
 * moved must change in both. trans() copies the position fields into a TraderOrderHistoryEntity.
 */
package io.garvotix.exchange.trading.copytrading.entity

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.library.core.language.LocalManageUtil

data class HistoryFollowerOrderEntity(
    val avgOpenPx: Double,
    val closePrice: Double,
    val closeTime: Long,
    val leverage: Int,
    val nickName: String,
    val nickNameEn: String?,
    val openTime: Long,
    val pnlRate: Double,
    val profilePic: String,
    val side: String,
    val symbol: String,
    val traderId: String,
    val positionId: String,
    val position: Double,
    val pnl: Double,
    val collateral: Double,
    val shareProfit: Double,
    val netPnl: Double
) : Parcelable {
    /**
     * In a Chinese locale this returns nickName as is; otherwise it returns nickNameEn unless that
     * is null or empty, so with nickNameEn null a non-Chinese locale still gets nickName.
     */
    val nowNickName: String?
        get() = if (LocalManageUtil.isChinese()) {
            nickName
        } else {
            if (nickNameEn.isNullOrEmpty()) nickName else nickNameEn
        }

    /**
     * Declared outside the primary constructor, so it is left out of equals, hashCode, copy and
     * the parcel, and an instance rebuilt from a Parcel starts with false.
     */
    var isOpen = false

    // both plain and multi long sides count as long
    val isLong: Boolean
        get() = side == "LONG" || side == "MultiL"

    /**
     * Mirrors writeToParcel field by field; the non-null String fields use !!, so a parcel holding
     * null in one of those slots throws NullPointerException, while nickNameEn may come back null.
     */
    constructor(
        `in`: Parcel
    ) : this(
        avgOpenPx = `in`.readDouble(),
        closePrice = `in`.readDouble(),
        closeTime = `in`.readLong(),
        leverage = `in`.readInt(),
        nickName = `in`.readString()!!,
        nickNameEn = `in`.readString(),
        openTime = `in`.readLong(),
        pnlRate = `in`.readDouble(),
        profilePic = `in`.readString()!!,
        side = `in`.readString()!!,
        symbol = `in`.readString()!!,
        traderId = `in`.readString()!!,
        positionId = `in`.readString()!!,
        position = `in`.readDouble(),
        pnl = `in`.readDouble(),
        collateral = `in`.readDouble(),
        shareProfit = `in`.readDouble(),
        netPnl = `in`.readDouble()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(avgOpenPx)
        out.writeDouble(closePrice)
        out.writeLong(closeTime)
        out.writeInt(leverage)
        out.writeString(nickName)
        out.writeString(nickNameEn)
        out.writeLong(openTime)
        out.writeDouble(pnlRate)
        out.writeString(profilePic)
        out.writeString(side)
        out.writeString(symbol)
        out.writeString(traderId)
        out.writeString(positionId)
        out.writeDouble(position)
        out.writeDouble(pnl)
        out.writeDouble(collateral)
        out.writeDouble(shareProfit)
        out.writeDouble(netPnl)
    }

    /**
     * collateral is carried over as collateral. nickName, nickNameEn, profilePic, traderId, shareProfit, netPnl
     * and isOpen are not carried over.
     */
    fun trans(): TraderOrderHistoryEntity {
        return TraderOrderHistoryEntity(
            avgOpenPx = this.avgOpenPx,
            closeTime = this.closeTime,
            leverage = this.leverage,
            openTime = this.openTime,
            pnlRate = this.pnlRate,
            side = this.side,
            symbol = this.symbol,
            positionId = this.positionId,
            closePrice = this.closePrice,
            pnl = this.pnl,
            collateral = this.collateral,
            position = this.position
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryFollowerOrderEntity?> =
            object : Parcelable.Creator<HistoryFollowerOrderEntity?> {
                override fun createFromParcel(`in`: Parcel): HistoryFollowerOrderEntity {
                    return HistoryFollowerOrderEntity(`in`)
                }

                override fun newArray(size: Int): Array<HistoryFollowerOrderEntity?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

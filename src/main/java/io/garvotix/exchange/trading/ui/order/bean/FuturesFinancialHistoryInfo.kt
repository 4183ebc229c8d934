/*
 * Carries one futures financial-history record as a Parcelable, and the creator behind CREATOR
 * must read the fields back in the order writeToParcel writes them.
 */
package io.garvotix.exchange.trading.ui.order.bean

import android.os.Parcel
import android.os.Parcelable

import app.parcel.FuturesFinancialHistoryInfoCreator

data class FuturesFinancialHistoryInfo(
        val time: Long,
        val recordType: String,
        val amount: String,
        val asset: String,
        val symbol: String?,
        val msgOffset: Long
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FuturesFinancialHistoryInfo> = FuturesFinancialHistoryInfoCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order is the read contract: two longs surround four strings, and only symbol
        // may be null.
        out.writeLong(time)
        out.writeString(recordType)
        out.writeString(amount)
        out.writeString(asset)
        out.writeString(symbol)
        out.writeLong(msgOffset)
    }
}

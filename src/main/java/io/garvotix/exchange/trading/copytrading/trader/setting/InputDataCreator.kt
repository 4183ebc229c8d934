/*
 * Rebuilds FollowerOrderSettingActivity.InputData from a parcel. An int flag of 0 means there is
 * no trader detail; otherwise TraderInfoDetail is read with its parcelize creator. A nullable
 * string follows, so the reads must keep the order used when writing.
 */
package io.garvotix.exchange.trading.copytrading.trader.setting

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.trading.copytrading.entity.TraderInfoDetail
import kotlinx.parcelize.parcelableCreator

class InputDataCreator : Parcelable.Creator<FollowerOrderSettingActivity.InputData> {
    override fun createFromParcel(parcel: Parcel): FollowerOrderSettingActivity.InputData {
        return FollowerOrderSettingActivity.InputData(
            if (parcel.readInt() == 0) null else parcelableCreator<TraderInfoDetail>().createFromParcel(parcel),
            parcel.readString()
        )
    }

    override fun newArray(size: Int): Array<FollowerOrderSettingActivity.InputData?> {
        return arrayOfNulls(size)
    }
}

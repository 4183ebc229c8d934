/*
 * Moves one follower's account ID, nickname, average cost and order count between Android
 * components by writing the five fields into a Parcel and rebuilding them through CREATOR.
 * writeToParcel and createFromParcel must keep the same field order.
 */
package io.garvotix.exchange.trading.copytrading.entity

import android.os.Parcel
import android.os.Parcelable

data class TraderFansInfo(val accountId: String,
                          val avgCost: Double,
                          val nickName: String,
                          val totalOrders: Int,
                          val userId: String): Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(accountId)
    writeDouble(avgCost)
    writeString(nickName)
    writeInt(totalOrders)
    writeString(userId)
  }

  class Creator : Parcelable.Creator<TraderFansInfo> {
    /**
     * Reads the fields back in the order writeToParcel wrote them. The !! on each string holds for
     * parcels made by writeToParcel, because it writes those strings from non-null properties.
     */
    override fun createFromParcel(source: Parcel): TraderFansInfo = TraderFansInfo(
      source.readString()!!,
      source.readDouble(),
      source.readString()!!,
      source.readInt(),
      source.readString()!!
    )
    override fun newArray(size: Int): Array<TraderFansInfo?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TraderFansInfo> = Creator()
  }
}

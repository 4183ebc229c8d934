/*
 * Holds a copy-trading trader's profile and statistics, chooses display text by locale and passes
 * through a Parcel. nowNickName and sign each choose between a base field and its English variant
 * according to LocalManageUtil.isChinese(). writeToParcel and Creator.createFromParcel must keep
 * the same field sequence, including the length-prefixed histProfitRates list.
 */
package io.garvotix.exchange.trading.copytrading.entity

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.library.core.language.LocalManageUtil

data class TraderInfo(val declaration: String?,
                      val declarationEn: String?,
                      val followers: Int,
                      val totalFollowers: Int,
                      val histProfitRates: List<Float>,
                      val maxFollowers: Int,
                      val nickName: String,
                      val nickNameEn: String?,
                      val profilePic: String?,
                      val profitRate: Double,
                      val totalOrders: Int,
                      val totalProfit: Double,
                      val accountId: String,
                      var followStatus: Int,
                      val winRate: Double,
                      val group: Int

) : Parcelable {

  /**
   * When isChinese() is true this returns nickName. Otherwise it returns nickNameEn, falling back
   * to nickName when nickNameEn is null or empty, so an empty nickNameEn still shows nickName.
   */
  val nowNickName: String? get() {
    return if (LocalManageUtil.isChinese()) {
      nickName
    } else {
      if (nickNameEn.isNullOrEmpty()) nickName else nickNameEn
    }
  }

  /**
   * Uses the same fallback as nowNickName. Because declaration is nullable, the result can still
   * be null.
   */
  val sign: String? get() {
    return if (LocalManageUtil.isChinese()) {
      declaration
    } else {
      if (declarationEn.isNullOrEmpty()) declaration else declarationEn
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(declaration)
    writeString(declarationEn)
    writeInt(followers)
    writeInt(totalFollowers)
    // ArrayList序列化
    writeInt(histProfitRates.size)
    histProfitRates.forEach { writeFloat(it) }

    writeInt(maxFollowers)
    writeString(nickName)
    writeString(nickNameEn)
    writeString(profilePic)
    writeDouble(profitRate)
    writeInt(totalOrders)
    writeDouble(totalProfit)
    writeString(accountId)
    writeInt(followStatus)
    writeDouble(winRate)
    writeInt(group)
  }

  class Creator : Parcelable.Creator<TraderInfo> {
    /**
     * Arguments are read in exactly writeToParcel's order. The !! on nickName and accountId holds
     * because both are written from non-null properties.
     */
    override fun createFromParcel(source: Parcel): TraderInfo = TraderInfo(
      source.readString(),
      source.readString(),
      source.readInt(),
      source.readInt(),
      source.readInt().let { size ->
        ArrayList<Float>(size).apply {
          for (i in 0 until size) { add(source.readFloat()) }
        }
      },

      source.readInt(),
      source.readString()!!,
      source.readString(),
      source.readString(),
      source.readDouble(),
      source.readInt(),
      source.readDouble(),
      source.readString()!!,
      source.readInt(),
      source.readDouble(),
      source.readInt()
    )
    override fun newArray(size: Int): Array<TraderInfo?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TraderInfo> = Creator()
  }
}

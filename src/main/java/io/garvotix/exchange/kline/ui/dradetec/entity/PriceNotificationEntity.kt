/*
 * Holds one asset's price alert rules and flattens them into a Parcel so they can be passed in
 * Android bundles and intents. The outer writeToParcel writes the expansion flag as an int, then
 * the asset name and the rule count, and then has each rule write itself. The outer CREATOR reads
 * that same sequence and calls the rule CREATOR once per counted rule. The write and read sides
 * must change together, because a field added to only one side shifts every later read.
 */
package io.garvotix.exchange.kline.ui.dradetec.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PriceNotificationEntity(
    var isExpansion: Boolean,
    var assetName: String,
    var userCoinPriceAlertRuleInfo: MutableList<UserCoinPriceAlertRuleInfo>
) : Parcelable {

    /**
     * Each rule writes its fields in declaration order, and createFromParcel reads them back in
     * that order. This keeps the enclosing stream aligned.
     */
    @SuppressLint("ParcelCreator")
    class UserCoinPriceAlertRuleInfo : Parcelable {
        var alertType: String? = null
        var asset: String? = null
        var assetType: String? = null
        var createTime: String? = null
        /**
         * The numeric fields default to 0.0 or 0 rather than null, so writeDouble and writeInt
         * always have a value to write.
         */
        var expectPrice: Double = 0.0
        var id: String? = null
        var initPrice: Double = 0.0
        var percentage: Double = 0.0
        var triggerRule: Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The string fields may be null; writeString accepts null and readString returns null
            // for it, so an unset field survives the round trip.
            parcel.writeString(alertType); parcel.writeString(asset); parcel.writeString(assetType); parcel.writeString(createTime)
            parcel.writeDouble(expectPrice); parcel.writeString(id); parcel.writeDouble(initPrice); parcel.writeDouble(percentage); parcel.writeInt(triggerRule)
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that the
         * Parcelable contract looks up.
         */
        companion object CREATOR : Parcelable.Creator<UserCoinPriceAlertRuleInfo> {
            override fun createFromParcel(parcel: Parcel): UserCoinPriceAlertRuleInfo {
                // Reads in exact write order: four strings, expectPrice, id, initPrice, percentage
                // and then triggerRule.
                return UserCoinPriceAlertRuleInfo().apply {
                    alertType = parcel.readString(); asset = parcel.readString(); assetType = parcel.readString(); createTime = parcel.readString()
                    expectPrice = parcel.readDouble(); id = parcel.readString(); initPrice = parcel.readDouble(); percentage = parcel.readDouble(); triggerRule = parcel.readInt()
                }
            }

            override fun newArray(size: Int): Array<UserCoinPriceAlertRuleInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Example: isExpansion true with two rules writes 1, the name, 2, then the fields of each rule.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A Boolean is stored as 1 or 0, and createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (isExpansion) 1 else 0)
        parcel.writeString(assetName)
        // The count is written before the rules so the reader knows how many rules to read; an
        // empty list writes 0 and no rule data.
        parcel.writeInt(userCoinPriceAlertRuleInfo.size)
        userCoinPriceAlertRuleInfo.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriceNotificationEntity> {
        override fun createFromParcel(parcel: Parcel): PriceNotificationEntity {
            val isExpansion = parcel.readInt() != 0
            val assetName = parcel.readString()
            val size = parcel.readInt()
            // Capacity is presized to the count, so for example a count of 2 leads to two rule
            // reads from the current parcel position.
            val list = ArrayList<UserCoinPriceAlertRuleInfo>(size)
            for (i in 0 until size) {
                val userCoinPriceAlertRuleInfo =  UserCoinPriceAlertRuleInfo.CREATOR.createFromParcel(parcel)
                list.add(userCoinPriceAlertRuleInfo)
            }
            // assetName is declared non-null and is always written from a non-null value, so a
            // null read here throws instead of building an entity without a name.
            return PriceNotificationEntity(isExpansion, assetName!!, list)
        }

        override fun newArray(size: Int): Array<PriceNotificationEntity?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes one collateral asset. Only the six constructor fields go into the parcel.
 * maxTransferable, balance and referencePrice are mutable strings set after construction, and
 * since they are declared in the body, they are left out of equals, hashCode and copy. An
 * unparcelled copy has all three back at "0".
 */
package io.garvotix.exchange.balance.entity

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.utils.DecimalUtil

data class Collateral2(
    val asset: String,
    val assetName: String,
    val conversionFactor: String,
    val discountFactor: String,
    val displayName: String,
    val statusCode: String
) : Parcelable {

    var maxTransferable: String = "0"

    var balance: String = "0"

    var referencePrice: String = "0"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(asset)
        parcel.writeString(assetName)
        parcel.writeString(conversionFactor)
        parcel.writeString(discountFactor)
        parcel.writeString(displayName)
        parcel.writeString(statusCode)
    }

    companion object CREATOR : Parcelable.Creator<Collateral2> {
        override fun createFromParcel(parcel: Parcel): Collateral2 {
            return Collateral2(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Collateral2?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Multiplies balance by reference price, so "2" and "1.5" give 3.0.
     */
    fun getBalanceD() =
        DecimalUtil.getSafeDouble(balance) * DecimalUtil.getSafeDouble(referencePrice)

    /**
     * A true flag passes only nonzero balances, and false passes every entry.
     */
    fun filterBalance(showSmallBalance: Boolean): Boolean {
        return if (showSmallBalance) {
            DecimalUtil.getSafeDouble(balance) != 0.0
        } else {
            true
        }
    }

    /**
     * Matches only the asset code, by case-insensitive substring, so "bt" matches "BTC". A null or
     * empty key passes every entry.
     */
    fun filterSearchKey(searchKey: String?): Boolean {
        return if (searchKey.isNullOrEmpty()) {
            true
        } else {
            val coinName = asset.lowercase()
            val search = searchKey.lowercase()
            coinName.contains(search)
        }
    }

    /**
     * Adds to the running balance, so repeated calls accumulate. Trailing zeros are stripped and
     * exponent form is avoided, so "1.50" plus "0.50" is stored as "2".
     */
    fun addIsolatedMargin(isolatedMargin: String) {
        balance =
            DecimalUtil.add(balance, isolatedMargin).stripTrailingZeros().toPlainString()
    }

    fun isUsdtR(): Boolean {
    return  asset.equals("usdtr",true)
    }
}

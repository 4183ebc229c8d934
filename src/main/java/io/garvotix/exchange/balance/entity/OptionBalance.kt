/*
 * Holds a list of balances together with account equity and upl, and can be written to and rebuilt
 * from an Android Parcel. The two totals are recomputed from the list on each read. writeToParcel
 * and Creator.createFromParcel must keep the same field order: count, entries, equity, upl.
 */
package io.garvotix.exchange.balance.entity

import android.os.Parcel
import android.os.Parcelable

data class OptionBalance(val balances: List<Balance>, val equity: Double, val upl: Double) : Parcelable {
    /**
     * Sums each entry's total on every access, so it always matches the current list; an empty
     * list gives 0.0.
     */
    val total: Double
        get() {
            var total = 0.0
            for (entry in balances) {
                total += entry.total
            }
            return total
        }
    val totalAvailable: Double
        get() {
            var available = 0.0
            for (entry in balances) {
                available += entry.available
            }
            return available
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The count goes first so createFromParcel knows how many entries to read back before the
        // two doubles.
        writeInt(balances.size)
        for (balance in balances) {
            balance.writeToParcel(dest, flags)
        }
        writeDouble(equity)
        writeDouble(upl)
    }

    class Creator : Parcelable.Creator<OptionBalance> {
        override fun createFromParcel(source: Parcel): OptionBalance {
            // Balances are written as a count followed by each entry, without null markers
            val size = source.readInt()
            val balances = ArrayList<Balance>(size)
            for (i in 0 until size) {
                balances.add(Balance.CREATOR.createFromParcel(source))
            }
            // Kotlin evaluates arguments left to right, so the first readDouble becomes equity and
            // the second becomes upl, matching the write order.
            return OptionBalance(balances, source.readDouble(), source.readDouble())
        }

        override fun newArray(size: Int): Array<OptionBalance?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OptionBalance> = Creator()
    }
}

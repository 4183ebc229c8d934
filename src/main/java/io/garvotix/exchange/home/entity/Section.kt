/*
 * Carries a section's id, display name and slug between Android components as a Parcelable.
 */
package io.garvotix.exchange.home.entity

import android.os.Parcel
import android.os.Parcelable

data class Section(val sectionId:Int,val sectionName:String,val slug:String): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel must read these in the same int, string, string order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(sectionId)
        out.writeString(sectionName)
        out.writeString(slug)
    }

    companion object CREATOR : Parcelable.Creator<Section> {
        override fun createFromParcel(parcel: Parcel): Section {
            // A null string read back throws a NullPointerException at the !! check.
            return Section(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<Section?> {
            return arrayOfNulls(size)
        }
    }
}

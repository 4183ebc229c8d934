/*
 * Carries a subsection's id, name and slug together with the id of its parent section, as a
 * Parcelable.
 */
package io.garvotix.exchange.home.entity

import android.os.Parcel
import android.os.Parcelable

data class Subsection(val parentSectionId:Int,val slug:String,val subSectionId:Int,val subSectionName:String): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The int and string fields alternate as int, string, int, string, and createFromParcel must
     * follow exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(parentSectionId)
        out.writeString(slug)
        out.writeInt(subSectionId)
        out.writeString(subSectionName)
    }

    companion object CREATOR : Parcelable.Creator<Subsection> {
        override fun createFromParcel(parcel: Parcel): Subsection {
            // A null string read back throws at its !! check.
            return Subsection(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Subsection?> {
            return arrayOfNulls(size)
        }
    }
}

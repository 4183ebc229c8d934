/*
 * Carries a category's id, name and slug between Android components as a Parcelable.
 */
package io.garvotix.exchange.home.entity

import android.os.Parcel
import android.os.Parcelable

data class Category(val categoryId:Int, val name:String, val slug:String): Parcelable{
    override fun describeContents(): Int {
        return 0
    }
    /**
     * createFromParcel must read the fields in this same int, string, string order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(categoryId)
        out.writeString(name)
        out.writeString(slug)
    }
    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            // If a null name or slug is read back, the !! check throws a NullPointerException.
            return Category(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}

package io.garvotix.exchange.account.ui.mine.kyc.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One credential of a liveness workflow run (WorkflowExecution): its id and category (for example
 * ID or FACEMAP), with the SDK token, the web links and the captured parts when the server gives them.
 */
data class Credential(val id: String,
                      val category: String,
                      val sdk: Sdk?,
                      val web: Web?,
                      val parts: Parts?) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Credential> {
        override fun createFromParcel(parcel: Parcel): Credential {
            return Credential(parcel)
        }

        override fun newArray(size: Int): Array<Credential?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads id, category, then each optional part behind a 1/0 presence flag, in writeToParcel's order.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 1) Sdk.createFromParcel(parcel) else null,
        if (parcel.readInt() == 1) Web.createFromParcel(parcel) else null,
        if (parcel.readInt() == 1) Parts.createFromParcel(parcel) else null)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(category)
        writeOptional(out, sdk, flags)
        writeOptional(out, web, flags)
        writeOptional(out, parts, flags)
    }

    private fun writeOptional(out: Parcel, value: Parcelable?, flags: Int) {
        if (value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            value.writeToParcel(out, flags)
        }
    }
}

/*
 * Parcelable holder for an id and a list of Credential values; writeToParcel stores the list as a
 * count followed by each element, then the id, and the private constructor reads them back in that
 * order.
 */
package io.garvotix.exchange.account.ui.mine.kyc.entity

import android.os.Parcel
import android.os.Parcelable

data class WorkflowExecution(
    val credentials: List<Credential>,
    val id: String): Parcelable {
    companion object CREATOR : Parcelable.Creator<WorkflowExecution> {
        override fun createFromParcel(parcel: Parcel): WorkflowExecution {
            return WorkflowExecution(parcel)
        }

        override fun newArray(size: Int): Array<WorkflowExecution?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        arrayListOf<Credential>().apply {
            // The count comes first: with 2, Credential.createFromParcel runs twice before id is
            // read, and 0 gives an empty list.
            repeat(parcel.readInt()) {
                add(Credential.createFromParcel(parcel))
            }
        },
        parcel.readString()!!)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(credentials.size)
        credentials.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(id)
    }
}

/*
 * Carries APK download progress (current and total counts plus a status code) as a Parcelable
 * event, with CREATOR rebuilding it by reading the three ints in the order writeToParcel writes
 * them.
 */
package io.garvotix.exchange.main.update.event

import android.os.Parcel
import android.os.Parcelable

data class DownloadApkProgressEvent(val current: Int, val total: Int, var status: Int) : Parcelable {


    /**
     * The product is computed in Long so a large current times 100 cannot overflow Int: 50 of 200
     * gives 25. A total of zero or less reports 1.
     */
    val percent: Int
        get() = if (total <= 0) 1 else (current.toLong() * 100 / total).toInt()

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current)
        parcel.writeInt(total)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DownloadApkProgressEvent> {
        override fun createFromParcel(parcel: Parcel): DownloadApkProgressEvent {
            return DownloadApkProgressEvent(parcel)
        }

        override fun newArray(size: Int): Array<DownloadApkProgressEvent?> {
            return arrayOfNulls(size)
        }
    }
}

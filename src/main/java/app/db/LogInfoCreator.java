/*
 * Lets Android's Parcelable machinery rebuild LogInfo objects by handing the Parcel to LogInfo's
 * Parcel constructor, and allocates LogInfo arrays of the requested size.
 */
package app.db;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.core.logcatch.room.LogInfo;

public final class LogInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LogInfo(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LogInfo[size];
    }
}

/*
 * Parcelable creator that rebuilds MessageStatus objects from a Parcel and allocates MessageStatus
 * arrays of the requested size.
 */
package app.parcel.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.home.ui.msg.entity.MessageStatus;

public final class MessageStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new MessageStatus(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MessageStatus[size];
    }
}

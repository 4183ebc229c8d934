/*
 * Parcelable.Creator for User: it rebuilds an instance through User's Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.account.entity.User;

public final class UserCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new User(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new User[size];
    }
}

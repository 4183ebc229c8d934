/*
 * Parcelable.Creator for UserKyc: it rebuilds an instance through UserKyc's Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.account.entity.UserKyc;

public final class UserKycCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new UserKyc(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserKyc[size];
    }
}

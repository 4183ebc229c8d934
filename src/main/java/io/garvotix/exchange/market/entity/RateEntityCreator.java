/*
 * Rebuilds RateEntity from a parcel through its Parcel constructor and makes RateEntity arrays for
 * bulk reads.
 */
package io.garvotix.exchange.market.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class RateEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RateEntity(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RateEntity[size];
    }
}

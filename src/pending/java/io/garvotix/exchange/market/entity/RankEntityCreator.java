/*
 * Parcelable creator that rebuilds RankEntity objects through their Parcel constructor and makes
 * RankEntity arrays for bulk reads.
 */
package io.garvotix.exchange.market.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class RankEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RankEntity(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RankEntity[size];
    }
}

/*
 * Parcelable creator that rebuilds FutureOrderHistroyEntity objects from a Parcel through the
 * entity's Parcel constructor, and supplies typed arrays of that entity when Android unmarshals
 * them.
 */
package io.garvotix.exchange.kline.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class FutureOrderHistroyEntityCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new FutureOrderHistroyEntity(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new FutureOrderHistroyEntity[i];
    }
}

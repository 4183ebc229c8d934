/*
 * Parcelable creator that rebuilds OrderEntity objects from a Parcel through the entity's Parcel
 * constructor, and supplies typed OrderEntity arrays when Android unmarshals them.
 */
package io.garvotix.exchange.kline.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class OrderEntityCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new OrderEntity(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new OrderEntity[i];
    }
}

/*
 * Rebuilds MarketDataUIEntity from a parcel through its Parcel constructor and makes
 * MarketDataUIEntity arrays for bulk reads.
 */
package io.garvotix.exchange.market.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class MarketDataUIEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new MarketDataUIEntity(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MarketDataUIEntity[size];
    }
}

/*
 * Rebuilds KLineData from a parcel through its Parcel constructor and makes KLineData arrays for
 * bulk reads.
 */
package io.garvotix.exchange.market.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class KLineDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new KLineData(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new KLineData[size];
    }
}

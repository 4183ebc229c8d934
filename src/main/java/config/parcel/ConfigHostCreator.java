/*
 * Parcelable creator for ConfigHost: it rebuilds an instance through ConfigHost's Parcel
 * constructor and allocates ConfigHost arrays of the requested size.
 */
package config.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.base.http.entity.ConfigHost;

public final class ConfigHostCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ConfigHost[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ConfigHost(parcel);
    }
}

/*
 * Lets the Parcelable framework rebuild HomeBannerEntity objects from a Parcel and allocate typed
 * arrays of them.
 */
package app.home.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.home.entity.HomeBannerEntity;

/**
 * Parcelable creator for {@link HomeBannerEntity}.
 */
public final class HomeBannerEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // A Parcel carries no field names, so the constructor reads values in the order they were
        // written.
        return new HomeBannerEntity(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new HomeBannerEntity[size];
    }
}

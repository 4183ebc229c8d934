/*
 * Lets the Parcelable framework read BannerEntity objects by passing the Parcel to the entity's
 * own constructor, and allocate typed arrays.
 */
package app.home.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.home.entity.BannerEntity;

/**
 * Parcelable creator for {@link BannerEntity}.
 */
public final class BannerEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new BannerEntity(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BannerEntity[size];
    }
}

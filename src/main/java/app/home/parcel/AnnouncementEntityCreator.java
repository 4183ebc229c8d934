/*
 * Rebuilds AnnouncementEntity objects from a Parcel through the entity's Parcel constructor and
 * creates typed arrays for the Parcelable framework.
 */
package app.home.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.home.entity.AnnouncementEntity;

/**
 * Parcelable creator for {@link AnnouncementEntity}.
 */
public final class AnnouncementEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AnnouncementEntity(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // Every slot starts null until the framework fills it.
        return new AnnouncementEntity[size];
    }
}

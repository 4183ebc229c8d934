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
        // The entity's Parcel constructor must read fields in the order its writeToParcel writes
        // them.
        Object obj = new BannerEntity(parcel);
        return obj;
    }

    @Override
    public final Object[] newArray(int i) {
        // The array is typed, so a cast to BannerEntity[] succeeds.
        Object[] obj = new BannerEntity[i];
        return obj;
    }
}

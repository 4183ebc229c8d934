/*
 * Parcelable.Creator for Country: it rebuilds an instance through Country's Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.account.entity.Country;

public final class CountryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Country(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Country[size];
    }
}

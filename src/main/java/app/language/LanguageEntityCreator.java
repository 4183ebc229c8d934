/*
 * Lets Android's Parcelable machinery rebuild LanguageEntity objects by passing the Parcel to
 * LanguageEntity's Parcel constructor, and allocates LanguageEntity arrays of any requested size.
 */
package app.language;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.account.ui.mine.language.entity.LanguageEntity;

public final class LanguageEntityCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LanguageEntity(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LanguageEntity[size];
    }
}

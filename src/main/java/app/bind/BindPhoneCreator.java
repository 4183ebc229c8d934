/*
 * Rebuilds a BindPhone from a Parcel and makes typed BindPhone arrays, so bind-phone data can
 * cross Parcelable boundaries.
 */
package app.bind;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.account.ui.bind.entity.BindPhone;

public final class BindPhoneCreator implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel parcel)
    {
        return new BindPhone(parcel);
    }

    public final Object[] newArray(int size)
    {
        return new BindPhone[size];
    }
}

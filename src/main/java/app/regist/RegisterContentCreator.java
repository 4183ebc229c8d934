package app.regist;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.account.ui.regist.util.RegisterContent;

/**
 * Parcelable creator that rebuilds RegisterContent from a parcel and makes typed arrays of the
 * requested size.
 */
public final class RegisterContentCreator implements Parcelable.Creator{
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new RegisterContent(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new RegisterContent[i];
    }
}

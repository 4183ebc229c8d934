/*
 * Parcelable creator that rebuilds IpCodeInfo objects from a Parcel and allocates IpCodeInfo
 * arrays of the requested size.
 */
package app.parcel.ipcode;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.account.ui.regist.entity.IpCodeInfo;

public final class IpCodeInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new IpCodeInfo(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IpCodeInfo[size];
    }
}

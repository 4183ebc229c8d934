/*
 * Parcelable creator that rebuilds AirDropCoinInfo objects from a Parcel and allocates typed
 * AirDropCoinInfo arrays when a parcel is read.
 */
package airdrop;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.home.entity.airdrop.AirDropCoinInfo;

public final class AirDropCoinInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return new AirDropCoinInfo(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new AirDropCoinInfo[size];
    }
}

/*
 * Holds a status, amount, asset and datetime and flattens them into a Parcel or rebuilds them from
 * one, with creation delegated to AirDropCoinInfoCreator.
 */
package io.garvotix.exchange.home.entity.airdrop;

import android.os.Parcel;
import android.os.Parcelable;

import airdrop.AirDropCoinInfoCreator;

public class AirDropCoinInfo implements Parcelable {

    public String status;
    public String amount;
    public String asset;
    public long datetime;

    /**
     * Reads the fields in writeToParcel's order (amount, asset, status, datetime), not declaration
     * order; changing one side alone puts every later value in the wrong field.
     */
    public AirDropCoinInfo(Parcel in) {
        amount = in.readString();
        asset = in.readString();
        status = in.readString();
        datetime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeString(asset);
        dest.writeString(status);
        dest.writeLong(datetime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AirDropCoinInfo> CREATOR = new AirDropCoinInfoCreator();
}

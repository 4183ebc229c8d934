/*
 * Carries one country code across a Parcel. The parcel constructor reads the single string that
 * writeToParcel writes, so the two must change together. Unparceling goes through the external
 * creator.
 */
package io.garvotix.exchange.account.ui.regist.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ipcode.IpCodeInfoCreator;

/**
 * Country code the server derives from the caller's IP.
 */
public class IpCodeInfo implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<IpCodeInfo> CREATOR = new IpCodeInfoCreator();

    private String countryCode;

    public IpCodeInfo() {
    }

    /**
     * A null code written by writeString comes back as null.
     */
    public IpCodeInfo(Parcel in) {
        countryCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCountryCode() {
        return countryCode;
    }
}

/*
 * Carries the account's KYC review data, meaning the identity fields and the review outcome, and
 * sends it through a Parcel so it can be cached. The Parcel constructor reads in the order
 * writeToParcel writes: status, nationality, the level as an int, name, ID type and number, both
 * country names and the reason. Nationality and reason turn null into an empty string, so callers
 * can show or compare them without a null check. The other string getters can return null.
 */
package io.garvotix.exchange.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.UserKycCreator;

/**
 * KYC state of the account (AuthReferralApi.getKycInfo), cached by AccountStore under "userKyc".
 */
public class UserKyc implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<UserKyc> CREATOR = new UserKycCreator();

    private String ixrerexStatus;
    private String nationality;
    private int kycLevel;
    private String name;
    private String idType;
    private String idNumber;
    private String countryCN;
    private String countryEN;
    private String reason;

    public UserKyc() {
    }

    /**
     * Must match writeToParcel field by field. kycLevel is the only int among the strings, so a
     * reordered read would take string data as the level or the other way round.
     */
    public UserKyc(Parcel in) {
        ixrerexStatus = in.readString();
        nationality = in.readString();
        kycLevel = in.readInt();
        name = in.readString();
        idType = in.readString();
        idNumber = in.readString();
        countryCN = in.readString();
        countryEN = in.readString();
        reason = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ixrerexStatus);
        dest.writeString(nationality);
        dest.writeInt(kycLevel);
        dest.writeString(name);
        dest.writeString(idType);
        dest.writeString(idNumber);
        dest.writeString(countryCN);
        dest.writeString(countryEN);
        dest.writeString(reason);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIxrerexStatus() {
        return ixrerexStatus;
    }

    /**
     * Null becomes "" here, as in getReason, so a missing nationality shows as blank text.
     */
    public String getNationality() {
        return nationality == null ? "" : nationality;
    }

    public int getKycLevel() {
        return kycLevel;
    }

    public String getName() {
        return name;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getCountryCN() {
        return countryCN;
    }

    public String getCountryEN() {
        return countryEN;
    }

    /**
     * The reason of a rejected review; empty when there is none.
     */
    public String getReason() {
        return reason == null ? "" : reason;
    }
}

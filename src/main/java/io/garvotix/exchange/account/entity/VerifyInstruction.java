/*
 * Holds the server's list of allowed verification methods and the high-verify flag, and parcels
 * both, including the nested methods. Each method is its own Parcelable that holds only a list of
 * channel names. The outer list is written as a typed list: every element goes through its own
 * writeToParcel and comes back through AllowedVerificationMethods.CREATOR, so the two classes must
 * keep their parcel formats in step.
 */
package io.garvotix.exchange.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.parcel.VerifyInstructionCreator;

/**
 * The server's instruction for a verification step: the allowed methods in order of preference,
 * each with the channels ("email", "sms", "2fa") that must all be filled, and whether this is a
 * high-security check (no switching between methods).
 */
public class VerifyInstruction implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<VerifyInstruction> CREATOR = new VerifyInstructionCreator();

    private List<AllowedVerificationMethods> allowedVerificationMethods;
    private boolean highVerify;

    public VerifyInstruction() {
    }

    public VerifyInstruction(Parcel in) {
        // A null list written by writeTypedList is read back as null. So
        // getAllowedVerificationMethods can return null both before and after a parcel round trip.
        allowedVerificationMethods = in.createTypedArrayList(AllowedVerificationMethods.CREATOR);
        highVerify = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(allowedVerificationMethods);
        dest.writeByte((byte) (highVerify ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<AllowedVerificationMethods> getAllowedVerificationMethods() {
        return allowedVerificationMethods;
    }

    public boolean isHighVerify() {
        return highVerify;
    }

    public static class AllowedVerificationMethods implements Parcelable {

        /**
         * The outer class's typed-list read looks up this creator by reference, so each nested
         * element is rebuilt through the protected Parcel constructor.
         */
        public static final Parcelable.Creator<AllowedVerificationMethods> CREATOR =
                new Parcelable.Creator<AllowedVerificationMethods>() {
                    @Override
                    public AllowedVerificationMethods createFromParcel(Parcel source) {
                        return new AllowedVerificationMethods(source);
                    }

                    @Override
                    public AllowedVerificationMethods[] newArray(int size) {
                        return new AllowedVerificationMethods[size];
                    }
                };

        private List<String> channels;

        public AllowedVerificationMethods() {
        }

        protected AllowedVerificationMethods(Parcel in) {
            channels = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null channel list is written as an empty one. After a round trip getChannels
            // returns an empty list, never null, but before one it can still be null.
            dest.writeStringList(channels == null ? new ArrayList<String>() : channels);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public List<String> getChannels() {
            return channels;
        }
    }
}

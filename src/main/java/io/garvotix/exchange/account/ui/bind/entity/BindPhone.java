package io.garvotix.exchange.account.ui.bind.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.bind.BindPhoneCreator;

/**
 * Answer of the "close binding window" calls (api/a/v1/auth/sms/close-window and the email one).
 * Nothing reads its content; it is kept as a Parcelable like its creator expects.
 */
public class BindPhone implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<BindPhone> CREATOR = new BindPhoneCreator();

    public BindPhone() {
    }

    public BindPhone(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

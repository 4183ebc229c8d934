/*
 * Response wrapper with a generic data payload, an integer code and a message, made Parcelable
 * through BaseIpResponseCreator.
 */
package io.garvotix.exchange.core.logcatch.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.logcatch.BaseIpResponseCreator;

public class BaseIpResponse<T> implements Parcelable {
    public T data;
    public int code;
    public String msg;


    /**
     * Only code and msg cross a Parcel, in the order writeToParcel uses, so data is null on the
     * reading side.
     */
    public BaseIpResponse(Parcel in) {
        code = in.readInt();
        msg = in.readString();
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(code);
        parcel.writeString(msg);
    }

    public static final Parcelable.Creator<BaseIpResponse> CREATOR = new BaseIpResponseCreator();

    @Override
    public int describeContents() {
        return 0;
    }


}

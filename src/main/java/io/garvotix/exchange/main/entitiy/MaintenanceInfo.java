/*
 * Carries a maintenance notice between screens as a Parcelable: the protected constructor reads
 * the four fields back in exactly the order writeToParcel writes them, the two flags first and
 * then title and tips, so a field added to one side must be added at the same place in the other.
 */
package io.garvotix.exchange.main.entitiy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Maintenance notice (GET /api/s/v1/app/tips). Shown only when useful is true and tips is not
 * empty; a forced notice can't be dismissed.
 */
public class MaintenanceInfo implements Parcelable {

    public boolean useful;
    public boolean isForced;
    public String title;
    public String tips;

    public MaintenanceInfo() {
    }

    protected MaintenanceInfo(Parcel in) {
        useful = in.readByte() != 0;
        isForced = in.readByte() != 0;
        title = in.readString();
        tips = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as byte 1 or 0 and read back as non-zero, so any non-zero byte
        // restores true.
        dest.writeByte((byte) (useful ? 1 : 0));
        dest.writeByte((byte) (isForced ? 1 : 0));
        dest.writeString(title);
        dest.writeString(tips);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MaintenanceInfo> CREATOR = new Creator<MaintenanceInfo>() {
        @Override
        public MaintenanceInfo createFromParcel(Parcel in) {
            return new MaintenanceInfo(in);
        }

        @Override
        public MaintenanceInfo[] newArray(int size) {
            return new MaintenanceInfo[size];
        }
    };
}

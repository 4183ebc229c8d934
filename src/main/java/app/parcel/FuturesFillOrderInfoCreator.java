/*
 * Turns a parcelled futures fill record back into a FuturesFillOrderInfo for Android's Parcelable
 * machinery, and allocates typed arrays of it.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.trading.ui.order.bean.FuturesFillOrderInfo;

/**
 * Rebuilds FuturesFillOrderInfo from a Parcel, reading the fields in the order
 * FuturesFillOrderInfo.writeToParcel writes them (isNew as 1 or 0).
 */
public final class FuturesFillOrderInfoCreator implements Parcelable.Creator<FuturesFillOrderInfo> {
    @Override
    public FuturesFillOrderInfo createFromParcel(Parcel parcel) {
        // Every read is positional, so reordering, adding or dropping one read shifts all later
        // fields; any change must be mirrored on the writing side.
        String asset = parcel.readString();
        String currBalance = parcel.readString();
        String fee = parcel.readString();
        String filledPx = parcel.readString();
        String filledQty = parcel.readString();
        String leverage = parcel.readString();
        String orderId = parcel.readString();
        String pnl = parcel.readString();
        String positionId = parcel.readString();
        String positionMode = parcel.readString();
        String side = parcel.readString();
        // The timestamp is the only long among the strings, so it must be read with readLong at
        // exactly this slot.
        long timestamp = parcel.readLong();
        String avgOpenPrice = parcel.readString();
        // The boolean travels as an int, and any nonzero value reads as true.
        boolean isNew = parcel.readInt() != 0;
        String specialOrderType = parcel.readString();
        return new FuturesFillOrderInfo(asset, currBalance, fee, filledPx, filledQty, leverage, orderId, pnl,
                positionId, positionMode, side, timestamp, avgOpenPrice, isNew, specialOrderType);
    }

    @Override
    public FuturesFillOrderInfo[] newArray(int size) {
        // Returns an array of nulls of the requested length.
        return new FuturesFillOrderInfo[size];
    }
}

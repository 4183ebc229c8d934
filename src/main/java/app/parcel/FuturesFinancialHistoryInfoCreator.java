/*
 * Restores FuturesFinancialHistoryInfo objects from a Parcel and allocates typed arrays of them.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.trading.ui.order.bean.FuturesFinancialHistoryInfo;

/**
 * Rebuilds FuturesFinancialHistoryInfo from a Parcel, reading the fields in the order
 * FuturesFinancialHistoryInfo.writeToParcel writes them.
 */
public final class FuturesFinancialHistoryInfoCreator implements Parcelable.Creator<FuturesFinancialHistoryInfo> {
    @Override
    public FuturesFinancialHistoryInfo createFromParcel(Parcel parcel) {
        // Two longs bracket four strings, and each read must use the type written at that slot or
        // the later values come out garbled.
        long time = parcel.readLong();
        String recordType = parcel.readString();
        String amount = parcel.readString();
        String asset = parcel.readString();
        String symbol = parcel.readString();
        long msgOffset = parcel.readLong();
        // Arguments go to the constructor in read order.
        return new FuturesFinancialHistoryInfo(time, recordType, amount, asset, symbol, msgOffset);
    }

    @Override
    public FuturesFinancialHistoryInfo[] newArray(int size) {
        // Elements start out null.
        return new FuturesFinancialHistoryInfo[size];
    }
}

/*
 * Holds one order-history record and carries it between components through a Parcel. Decimals and
 * codes are kept as strings, and the execution time is a long. writeToParcel writes eighteen
 * strings and then the long. The Parcel constructor reads them back in exactly that order, so both
 * lists must change together. The getters give read-only access, and there are no setters.
 */
package io.garvotix.exchange.kline.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One order of the order history (GET .../order/hist, cash, margin and futures alike). Decimal
 * values stay strings, as the server sends them.
 */
public class FutureOrderHistroyEntity implements Parcelable {

    /**
     * Parcelable requires a public static CREATOR field; this one is declared without a type
     * argument.
     */
    public static final Parcelable.Creator CREATOR = new FutureOrderHistroyEntityCreator();

    /** Account category: "CASH", "MARGIN" or "FUTURES". */
    private String ac;
    private String symbol;
    private String side;
    private String orderType;
    private String status;
    private String price;
    private String stopPrice;
    /** "mark" or "market": the price a stop order triggers on. */
    private String stopBy;
    private String orderQty;
    private String cumQty;
    private String avgPx;
    private String cumFee;
    private String feeAsset;
    private String execInst;
    private String leverage;
    private String positionMode;
    private String specialOrderType;
    private String errorCode;
    /**
     * The time of the last execution, kept as a long; it is 0 when nothing set it.
     */
    private long lastExecTime;

    /**
     * Creates an order whose string fields are null and whose lastExecTime is 0.
     */
    public FutureOrderHistroyEntity() {
    }

    /**
     * Reads fields positionally: a Parcel carries no names, so each read must match the write at
     * the same position in writeToParcel; inserting a field in only one of the two methods shifts
     * every later value.
     */
    public FutureOrderHistroyEntity(Parcel in) {
        ac = in.readString();
        symbol = in.readString();
        side = in.readString();
        orderType = in.readString();
        status = in.readString();
        price = in.readString();
        stopPrice = in.readString();
        stopBy = in.readString();
        orderQty = in.readString();
        cumQty = in.readString();
        avgPx = in.readString();
        cumFee = in.readString();
        feeAsset = in.readString();
        execInst = in.readString();
        leverage = in.readString();
        positionMode = in.readString();
        specialOrderType = in.readString();
        errorCode = in.readString();
        // The long comes last, matching the final writeLong; reading it earlier would misread the
        // string data.
        lastExecTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract with the Parcel constructor: ac first, through errorCode,
        // then lastExecTime.
        dest.writeString(ac);
        dest.writeString(symbol);
        dest.writeString(side);
        dest.writeString(orderType);
        dest.writeString(status);
        dest.writeString(price);
        dest.writeString(stopPrice);
        dest.writeString(stopBy);
        dest.writeString(orderQty);
        dest.writeString(cumQty);
        dest.writeString(avgPx);
        dest.writeString(cumFee);
        dest.writeString(feeAsset);
        dest.writeString(execInst);
        dest.writeString(leverage);
        dest.writeString(positionMode);
        dest.writeString(specialOrderType);
        dest.writeString(errorCode);
        // After the eighteenth string, the only value that is not a string.
        dest.writeLong(lastExecTime);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * All getters return the stored value as is, with no defaulting, so any of them may return
     * null.
     */
    public String getAc() {
        return ac;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getSide() {
        return side;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getStatus() {
        return status;
    }

    public String getPrice() {
        return price;
    }

    public String getStopPrice() {
        return stopPrice;
    }

    public String getStopBy() {
        return stopBy;
    }

    public String getOrderQty() {
        return orderQty;
    }

    public String getCumQty() {
        return cumQty;
    }

    public String getAvgPx() {
        return avgPx;
    }

    public String getCumFee() {
        return cumFee;
    }

    public String getFeeAsset() {
        return feeAsset;
    }

    public String getExecInst() {
        return execInst;
    }

    public String getLeverage() {
        return leverage;
    }

    public String getPositionMode() {
        return positionMode;
    }

    public String getSpecialOrderType() {
        return specialOrderType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public long getLastExecTime() {
        return lastExecTime;
    }
}

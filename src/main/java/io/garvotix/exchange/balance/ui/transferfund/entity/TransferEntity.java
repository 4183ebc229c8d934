/*
 * Carries one transfer asset between screens as a Parcelable. Every amount and the price stay
 * strings, exactly as they were set, and no parsing happens here. writeToParcel and the Parcel
 * constructor handle the six fields in one fixed order. CREATOR is how the platform rebuilds an
 * instance, or an array of them, from a Parcel.
 */
package io.garvotix.exchange.balance.ui.transferfund.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One asset in the spot <-> futures transfer picker, built from the spot balance or the futures
 * collaterals: what is available on the spot side, what can leave the futures side, and the price
 * in USDT used to sort. Goes back from the coin picker under the "coin" extra.
 */
public class TransferEntity implements Parcelable {

    /**
     * Android looks up this static CREATOR field by name to unparcel the type, for example when
     * reading it back from an intent extra.
     */
    public static final Parcelable.Creator<TransferEntity> CREATOR = new Parcelable.Creator<TransferEntity>() {
        @Override
        public TransferEntity createFromParcel(Parcel source) {
            return new TransferEntity(source);
        }

        @Override
        public TransferEntity[] newArray(int size) {
            return new TransferEntity[size];
        }
    };

    private String assetCode;
    private String assetName;
    private String logoUrl;
    /**
     * Balances and price are kept as text, so whoever sorts or compares them has to parse them
     * first.
     */
    private String availableBalance;
    private String maxTransferable;
    private String priceInUSDT;

    /**
     * Creates an empty entry, to be filled through the setters before it is parceled.
     */
    public TransferEntity() {
    }

    /**
     * Reads in the exact order writeToParcel writes. A field added to only one of the two methods,
     * or at a different position, would shift every later value into the wrong field.
     */
    protected TransferEntity(Parcel in) {
        assetCode = in.readString();
        assetName = in.readString();
        logoUrl = in.readString();
        availableBalance = in.readString();
        maxTransferable = in.readString();
        priceInUSDT = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: code, name, logo, available, max
        // transferable, price.
        dest.writeString(assetCode);
        dest.writeString(assetName);
        dest.writeString(logoUrl);
        dest.writeString(availableBalance);
        dest.writeString(maxTransferable);
        dest.writeString(priceInUSDT);
    }

    @Override
    public int describeContents() {
        // 0 means the parceled contents hold no file descriptors.
        return 0;
    }

    public String getAssetCode() {
        return assetCode;
    }

    public void setAssetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getMaxTransferable() {
        return maxTransferable;
    }

    public void setMaxTransferable(String maxTransferable) {
        this.maxTransferable = maxTransferable;
    }

    public String getPriceInUSDT() {
        return priceInUSDT;
    }

    public void setPriceInUSDT(String priceInUSDT) {
        this.priceInUSDT = priceInUSDT;
    }
}

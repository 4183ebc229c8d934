/*
 * Parcelable price record for one asset in three units: USD, CNY and BTC. The four fields are
 * written and read back in the order asset, USD, CNY, BTC. Changing the order on one side only
 * would scramble the prices, since the doubles carry no tags.
 */
package io.garvotix.exchange.market.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RateEntity implements Parcelable {
    private String asset;
    private double usdPrice;
    private double cnyPrice;
    private double btcPrice;
    /**
     * Arguments in order are asset, USD price, CNY price and BTC price.
     */
    public RateEntity(String a,double u,double y,double b){
        this.asset = a;
        this.usdPrice = u;
        this.cnyPrice  =y;
        this.btcPrice = b;
    }
    /**
     * Only the asset is set, so all three prices start at 0.0.
     */
    public RateEntity(String a){
        this.asset = a;
    }

    public RateEntity() {
    }

    public String getAsset() {
        return asset;
    }

    public double getBtcPrice() {
        return btcPrice;
    }

    public double getCnyPrice() {
        return cnyPrice;
    }

    public double getUsdPrice() {
        return usdPrice;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public void setBtcPrice(double btcPrice) {
        this.btcPrice = btcPrice;
    }

    public void setCnyPrice(double cnyPrice) {
        this.cnyPrice = cnyPrice;
    }

    public void setUsdPrice(double usdPrice) {
        this.usdPrice = usdPrice;
    }

    @Override
    public String toString() {
        // Example: new RateEntity("BTC", 1.5, 2.0, 1.0) prints RateEntity{asset='BTC',
        // usdPrice=1.5, cnyPrice=2.0, btcPrice=1.0}.
        return "RateEntity{" +
                "asset='" + asset + '\'' +
                ", usdPrice=" + usdPrice +
                ", cnyPrice=" + cnyPrice +
                ", btcPrice=" + btcPrice +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.asset);
        dest.writeDouble(this.usdPrice);
        dest.writeDouble(this.cnyPrice);
        dest.writeDouble(this.btcPrice);
    }

    /**
     * Reads the asset first, then the three doubles in the order they were written.
     */
    public RateEntity(Parcel in) {
        this.asset = in.readString();
        this.usdPrice = in.readDouble();
        this.cnyPrice = in.readDouble();
        this.btcPrice = in.readDouble();
    }

    public static final Creator<RateEntity> CREATOR = new RateEntityCreator();
}

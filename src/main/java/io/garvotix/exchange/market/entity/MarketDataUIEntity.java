/*
 * Market row model for symbol lists: one ticker's symbol, assets, open, close, high, low and
 * volume, plus UI flags for favorite state, check state, price-change direction and rank. When ba
 * or qa is empty, getBa and getQuote derive them from the symbol by splitting on "/" or "-". The
 * object is both Serializable and Parcelable, and the Parcel constructor reads back fields in the
 * same fixed order that writeToParcel writes them. isChecked and tradingStartTime are not
 * parceled, so after unparceling they are false and 0.
 */
package io.garvotix.exchange.market.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.trading.calc2.TradingCalc;
import app.futures.info.CacheRegistry;
import io.garvotix.exchange.trading.ui.entity.Summary;

import java.io.Serializable;

public class MarketDataUIEntity implements Serializable, Parcelable {
    private String m;
    private String s;//symbol
    private String ba;//baseAsset
    private String qa;//quoteAsset
    private String i;
    private long t;  //timestamp
    private String o;//open
    private String c;//close
    private String h;//high
    private String l;//low
    private String v;//volume
    public int bar;
    public int qar = 0;
    /**
     * Rank stays 999 until something sets it, and getRank returns it.
     */
    public int r = 999;
    /**
     * SearchHotAdapter colors the price red for -1, green for 1 and neutral for any other value.
     */
    public int priceChange = 0;
    public boolean isAddFavorite = false; //是否添加过自选标识
    public long tradingStartTime;
    /**
     * A value of "FUTURES" makes isFutures return true whatever the symbol is.
     */
    public String d;
    public boolean isChecked;


    /**
     * Computed from the string open and close on each call, never stored. The adapters color rows
     * by its sign.
     */
    public double getH24() {
        double h24 = TradingCalc.percentChange(getO(), getC());
        return h24;
    }

    public String getBa() {
        // Falls back to the symbol only when ba is empty: the part before "/" if present,
        // otherwise the part before the first "-". A symbol with neither separator is returned
        // whole, so "BTC-USDT" gives "BTC" and "BTC" gives "BTC".
        if (TextUtils.isEmpty(this.ba) && this.s != null) {
            if (this.s.contains("/")){
                return this.s.split("/")[0];
            }

            return this.s.split("-")[0];
        }
        return ba;
    }

    public boolean isFutures(){
        // "FUTURES" in d decides first. Otherwise a null symbol, or one with "/" but no "-",
        // counts as spot, and everything else counts as futures. Example: "ETH/USDT" gives false,
        // while "BTC-USDT" and "BTCUSDT" give true.
        if (TextUtils.equals(d,"FUTURES")){
            return true;
        }else if (s == null || s.contains("/") && !s.contains("-")){
            return false;
        }
        return true;
    }

    public String getC() {
        return c;
    }

    public String getH() {
        return h;
    }

    public String getL() {
        return l;
    }

    public String getO() {
        return o;
    }

    public String getQuote() {
        // A non-empty s with neither "/" nor "-" gives "". Otherwise index 1 of the split is read.
        // For example, "ETH/BTC" gives "BTC".
        if (TextUtils.isEmpty(qa)) {
            if (TextUtils.isEmpty(s)) {
                return "";
            }

            if (s.contains("/")) {
                return this.s.split("/")[1];
            }
            if (!s.contains("-")) {
                return "";
            }
            // Example: "BTC-USDT" gives "USDT". Segments after a second "-" are dropped.
            return this.s.split("-")[1];
        }
        return qa;
    }

    public int getRank() {
        return r;
    }

    public String getS() {
        return s;
    }

    /**
     * Futures symbols are shown by the futures product cache's display name, and others by the raw
     * symbol.
     */
    public String getSearchSymbol() {
        if (this.isFutures()) {
            return CacheRegistry.getFuturesProductCache().getDisplayName(this.getS());
        }

        return s;
    }

    /**
     * Builds a new Summary from the raw fields, except that ba and qa go through getBa and
     * getQuote so derived values fill gaps.
     */
    public Summary getSummary() {
        Summary summary = new Summary();
        summary.s = s;
        summary.ba = this.getBa();
        summary.qa = this.getQuote();
        summary.i = i;
        summary.h = h;
        summary.l = l;
        summary.c = c;
        summary.o = o;
        summary.m = m;
        summary.t = t;
        summary.v = v;
        return summary;
    }

    public long getT() {
        return t;
    }

    public String getV() {
        return v;
    }

    /**
     * True only when both open and high are non-empty. Close and low are not checked.
     */
    public boolean hasFullData() {
        return !TextUtils.isEmpty(o) && !TextUtils.isEmpty(h);
    }

    public boolean isAddFavorite() {
        return isAddFavorite;
    }

    /**
     * Matches when val in upper case equals the base asset, or when val is "USD" in any case and
     * equals the quote. Example: "btc" matches base "BTC", but "usdt" never matches on the quote.
     * A null val throws NullPointerException.
     */
    public boolean isBeastMatch(String val) {
        return TextUtils.equals(getBa(), val.toUpperCase())
                || (TextUtils.equals(getQuote(), val.toUpperCase())
                && val.equalsIgnoreCase("USD"));
    }

    public void setAddFavorite(boolean addFavorite) {
        this.isAddFavorite = addFavorite;
    }

    public void setBa(String ba) {
        this.ba = ba;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setH(String h) {
        this.h = h;
    }

    public void setL(String l) {
        this.l = l;
    }

    public void setO(String o) {
        this.o = o;
    }

    public void setQuote(String qa) {
        this.qa = qa;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setV(String v) {
        this.v = v;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the raw ba and qa fields, which may be null, not the derived values.
        return "s = " + s + "ba = " + ba + "qa = " + qa;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.m);
        dest.writeString(this.s);
        dest.writeString(this.ba);
        dest.writeString(this.qa);
        dest.writeString(this.i);
        dest.writeLong(this.t);
        dest.writeString(this.o);
        dest.writeString(this.c);
        dest.writeString(this.h);
        dest.writeString(this.l);
        dest.writeString(this.v);
        dest.writeInt(this.bar);
        dest.writeInt(this.qar);
        dest.writeInt(this.r);
        dest.writeInt(this.priceChange);
        // The boolean is written as one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(this.isAddFavorite ? (byte) 1 : (byte) 0);
        dest.writeString(this.d);
    }

    /**
     * Fields keep their declared defaults: r is 999, the flags are false and the strings are null.
     */
    public MarketDataUIEntity() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. The int fields follow the strings, then
     * the favorite byte, then d.
     */
    public MarketDataUIEntity(Parcel in) {
        this.m = in.readString();
        this.s = in.readString();
        this.ba = in.readString();
        this.qa = in.readString();
        this.i = in.readString();
        this.t = in.readLong();
        this.o = in.readString();
        this.c = in.readString();
        this.h = in.readString();
        this.l = in.readString();
        this.v = in.readString();
        this.bar = in.readInt();
        this.qar = in.readInt();
        this.r = in.readInt();
        this.priceChange = in.readInt();
        this.isAddFavorite = in.readByte() != 0;
        this.d = in.readString();
    }

    /**
     * Android finds this public static field by name when unparceling.
     */
    public static final Creator<MarketDataUIEntity> CREATOR = new MarketDataUIEntityCreator();
}

/*
 * Parcelable holder for one candle of a symbol, with a long timestamp and open, close, high, low
 * and volume kept as strings. writeToParcel and the Parcel constructor must handle the fields in
 * the same order (m, s, ba, qa, i, t, o, c, h, l, v), because the parcel carries no field names.
 * Instances are rebuilt from parcels through the CREATOR field, which delegates to
 * KLineDataCreator.
 */
package io.garvotix.exchange.market.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class KLineData implements Parcelable {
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

    /**
     * For building an instance by hand. Strings start null and t starts at 0.
     */
    public KLineData() {
    }

    public String getBa() {
        return ba;
    }

    public String getC() {
        return c;
    }

    public String getH() {
        return h;
    }

    public String getI() {
        return i;
    }

    public String getL() {
        return l;
    }

    public String getM() {
        return m;
    }

    public String getO() {
        return o;
    }

    public String getQa() {
        return qa;
    }

    public String getS() {
        return s;
    }

    public long getT() {
        return t;
    }

    public String getV() {
        return v;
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

    public void setI(String i) {
        this.i = i;
    }

    public void setL(String l) {
        this.l = l;
    }

    public void setM(String m) {
        this.m = m;
    }

    public void setO(String o) {
        this.o = o;
    }

    public void setQa(String qa) {
        this.qa = qa;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setT(long t) {
        this.t = t;
    }

    public void setV(String v) {
        this.v = v;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(m);
        dest.writeString(s);
        dest.writeString(ba);
        dest.writeString(qa);
        dest.writeString(i);
        // t is written as a long between strings. The reader must read a long at this same
        // position, or every later field shifts.
        dest.writeLong(t);
        dest.writeString(o);
        dest.writeString(c);
        dest.writeString(h);
        dest.writeString(l);
        dest.writeString(v);
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must be added at the same
     * position in both.
     */
    public KLineData(Parcel in) {
        m = in.readString();
        s = in.readString();
        ba = in.readString();
        qa = in.readString();
        i = in.readString();
        t = in.readLong();
        o = in.readString();
        c = in.readString();
        h = in.readString();
        l = in.readString();
        v = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild instances from parcels.
     */
    public static final Creator<KLineData> CREATOR = new KLineDataCreator();
}

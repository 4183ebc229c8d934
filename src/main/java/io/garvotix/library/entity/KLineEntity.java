/*
 * Mutable, serializable record for one candle that implements every IKLine getter over public
 * fields. Price, volume and time come in through the public fields or the single-letter setters.
 * The moving averages, bands and indicator values come in through their own setters or direct
 * field writes, and nothing here computes them. The getters return the stored floats as they are,
 * so any value never written reads as 0.
 */
package io.garvotix.library.entity;

import java.io.Serializable;

public class KLineEntity implements IKLine, Serializable {

    /**
     * Returned unchanged by getDate.
     */
    public long ts;
    public float o, c, h, l, v, dea, dif, macd, k, d, j, MA5Price, MA10Price, MA20Price, MA30Price, MA90Price,
            MA60Price, rsi1, rsi2, rsi3, MA5Volume, MA10Volume, MA30Volume, MA20Volume, MA90Volume, up, mb, dn, r, Ema26, Ema12;
    /**
     * Read only by toString.
     */
    public String i;
    /**
     * Defaults to true, so the MA90 line is drawn unless a caller turns it off.
     */
    public boolean shouldDrawMA90Line = true;

    @Override
    public float getR() {
        return r;
    }

    @Override
    public float getUp() {
        return up;
    }

    public void setUp(float up) {
        this.up = up;
    }

    @Override
    public float getMb() {
        return mb;
    }

    public void setMb(float mb) {
        this.mb = mb;
    }

    @Override
    public float getDn() {
        return dn;
    }

    public void setDn(float dn) {
        this.dn = dn;
    }


    @Override
    public float getOpenPrice() {
        return o;
    }

    @Override
    public float getClosePrice() {
        return c;
    }

    /**
     * isGreen and isRed are exact complements: a candle whose open equals its close counts as
     * green, not red.
     */
    public boolean isGreen() {
        return o <= c;
    }

    /**
     * Exact float comparisons: true only when volume is exactly 0 and close equals open.
     */
    public boolean isNoVolume() {
        return v == 0 && c == o;
    }

    public boolean isRed() {
        return o > c;
    }

    @Override
    public float getHighPrice() {
        return h;
    }

    @Override
    public float getLowPrice() {
        return l;
    }

    @Override
    public float getVolume() {
        return v;
    }

    @Override
    public float getDea() {
        return dea;
    }

    @Override
    public float getDif() {
        return dif;
    }

    @Override
    public float getMacd() {
        return macd;
    }

    public void setMA5Volume(float MA5Volume) {
        this.MA5Volume = MA5Volume;
    }

    public void setMA10Volume(float MA10Volume) {
        this.MA10Volume = MA10Volume;
    }

    public void setMA20Volume(float MA20Volume) {
        this.MA20Volume = MA20Volume;
    }

    public void setMA30Volume(float MA30Volume) {
        this.MA30Volume = MA30Volume;
    }

    @Override
    public float getMA5Volume() {
        return MA5Volume;
    }

    @Override
    public float getMA10Volume() {
        return MA10Volume;
    }

    @Override
    public float getMA30Volume() {
        return MA30Volume;
    }

    @Override
    public float getK() {
        return k;
    }

    @Override
    public float getD() {
        return d;
    }

    @Override
    public float getJ() {
        return j;
    }

    @Override
    public float getRsi1() {
        return rsi1;
    }

    @Override
    public float getRsi2() {
        return rsi2;
    }

    @Override
    public float getRsi3() {
        return rsi3;
    }

    public long getDate() {
        return ts;
    }

    @Override
    public float getMA5Price() {
        return MA5Price;
    }

    public void setMA5Price(float MA5Price) {
        this.MA5Price = MA5Price;
    }

    @Override
    public float getMA10Price() {
        return MA10Price;
    }

    public void setMA10Price(float MA10Price) {
        this.MA10Price = MA10Price;
    }

    @Override
    public float getMA20Price() {
        return MA20Price;
    }

    public void setMA20Price(float MA20Price) {
        this.MA20Price = MA20Price;
    }

    @Override
    public float getMA30Price() {
        return MA30Price;
    }

    public void setMA30Price(float MA30Price) {
        this.MA30Price = MA30Price;
    }

    @Override
    public float getMA90Price() {
        return MA90Price;
    }

    public void setMA90Price(float MA90Price) {
        this.MA90Price = MA90Price;
    }

    @Override
    public float getMA60Price() {
        return MA60Price;
    }

    @Override
    public boolean isShouldDrawMA90Line() {
        return shouldDrawMA90Line;
    }

    public void setShouldDrawMA90Line(boolean shouldDrawMA90Line) {
        this.shouldDrawMA90Line = shouldDrawMA90Line;
    }

    @Override
    public float getMA90Volume() {
        return MA90Volume;
    }

    public void setMA90Volume(float MA90Volume) {
        this.MA90Volume = MA90Volume;
    }

    /**
     * Open has no setter; o is written directly through the public field.
     */
    public void setC(float c) {
        this.c = c;
    }

    public void setH(float h) {
        this.h = h;
    }

    public void setL(float l) {
        this.l = l;
    }

    public void setV(float v) {
        this.v = v;
    }

    @Override
    public float getEma12() {
        return Ema12;
    }

    public void setEma12(float ema12) {
        Ema12 = ema12;
    }

    @Override
    public float getEma26() {
        return Ema26;
    }

    public void setEma26(float ema26) {
        Ema26 = ema26;
    }


    /**
     * Prints the i field, the timestamp and the five raw price and volume fields only; moving
     * averages and indicators are left out.
     */
    @Override
    public String toString() {
        return "KLineEntity{" +
                ", i='" + i + '\'' +
                ", t=" + ts +
                ", o=" + o +
                ", c=" + c +
                ", h=" + h +
                ", l=" + l +
                ", v=" + v +
                '}';
    }


}

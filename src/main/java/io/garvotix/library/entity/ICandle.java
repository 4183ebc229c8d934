/*
 * Price view of one candle: open, close, high and low, price moving averages over several periods,
 * two EMAs, the up, mb and dn values, volume, and a flag for drawing the MA90 line.
 */
package io.garvotix.library.entity;

public interface ICandle {
    float getOpenPrice();

    float getClosePrice();

    float getHighPrice();

    float getLowPrice();

    float getMA5Price();

    float getMA10Price();

    float getMA20Price();

    float getMA30Price();

    float getMA60Price();

    float getMA90Price();

    boolean isShouldDrawMA90Line();

    float getEma12();

    float getEma26();

    float getUp();

    float getMb();

    float getDn();

    float getVolume();
}

/*
 * Volume and its moving averages for one candle; the open, close and volume getters match
 * ICandle's, so one method serves both.
 */
package io.garvotix.library.entity;

public interface IVolume {
    float getOpenPrice();

    float getClosePrice();

    float getVolume();

    float getMA5Volume();

    float getMA10Volume();

    float getMA30Volume();

    float getMA90Volume();
}

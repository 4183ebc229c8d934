/*
 * MACD readings for one candle: dea, dif and the macd value.
 */
package io.garvotix.library.entity;

public interface IMACD {
    float getDea();

    float getDif();

    float getMacd();
}

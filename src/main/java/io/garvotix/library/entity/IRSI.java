/*
 * Three RSI readings per candle, read through getRsi1 to getRsi3.
 */
package io.garvotix.library.entity;

public interface IRSI {
    float getRsi1();

    float getRsi2();

    float getRsi3();
}

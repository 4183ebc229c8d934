/*
 * Three float readings per candle, returned by getK, getD and getJ.
 */
package io.garvotix.library.entity;

public interface IKDJ {
    float getK();

    float getD();

    float getJ();
}

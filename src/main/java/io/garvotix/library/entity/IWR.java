/*
 * Exposes a single float per candle through getR.
 */
package io.garvotix.library.entity;

public interface IWR {
    float getR();
}

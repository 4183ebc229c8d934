/*
 * Combines the six indicator interfaces so one entry type serves them all.
 */
package io.garvotix.library.entity;

public interface IKLine extends ICandle, IMACD, IKDJ, IRSI, IVolume, IWR {
}

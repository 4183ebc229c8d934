/*
 * Supplies a public datetime field, 0 until assigned, to Serializable subclasses such as
 * MiningHistory.
 */
package io.garvotix.exchange.home.entity.mininghistory;

import java.io.Serializable;

public class BaseMiningEntity implements Serializable {
    public long datetime;
}

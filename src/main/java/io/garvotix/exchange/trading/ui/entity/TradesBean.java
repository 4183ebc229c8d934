/*
 * Single trade record of time, price, quantity, side flag and sequence number that sorts newest
 * first. equals and hashCode use time, price, quantity and sequence number but ignore bm, so two
 * records that differ only in bm count as the same entry in sets and maps.
 */
package io.garvotix.exchange.trading.ui.entity;

import androidx.annotation.NonNull;

import java.util.Objects;

public class TradesBean implements Comparable<TradesBean>{
    private long ts;
    private String p;
    private String q;
    private boolean bm;
    private long seqnum;

    @Override
    public boolean equals(Object value) {
        if (value == null) return false;
        if (this == value) return true;
        if (getClass() != value.getClass()) return false;
        TradesBean other = (TradesBean) value;
        // p and q must be non-null on this object, since equals is called on them.
        return this.ts == other.ts &&
                this.q.equals(other.q) &&
                this.p.equals(other.p) &&
                this.seqnum == other.seqnum;
    }

    @Override
    public int hashCode() {
        return Objects.hash(p, q, ts,  seqnum);
    }

    /**
     * 成交价格
     */
    public String getP() {
        return p;
    }

    /**
     * 成交数量
     */
    public String getQ() {
        return q;
    }

    /**
     * 时间
     */
    public long getT() {
        return ts;
    }

    public long getSeqnum() {
        return seqnum;
    }

    public void setSeqnum(long seqnum) {
        this.seqnum = seqnum;
    }

    public boolean isBm() {
        return bm;
    }

    public void setBm(boolean bm) {
        this.bm = bm;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public void setT(long ts) {
        this.ts = ts;
    }

    @Override
    public String toString() {
        return "TradesBean{" +
                "p='" + p + '\'' +
                ", q='" + q + '\'' +
                ", t=" + ts +
                '}';
    }

    @Override
    public int compareTo(@NonNull TradesBean o) {
        if (this.getT() == o.getT()) {
            if (o.seqnum < this.seqnum) {
                return -1;
            } else if (o.seqnum > this.seqnum) {
                return 1;
            } else {
                return 0;
            }
        } else {
            // Timestamps are compared as Double values with the argument first, which reverses the
            // natural order.
            return Double.valueOf(o.getT()).compareTo(Double.valueOf(this.getT()));
        }
    }
}

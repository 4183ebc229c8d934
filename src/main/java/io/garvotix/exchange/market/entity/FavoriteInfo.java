/*
 * Serializable holder for one favorite entry: symbol, base and quote asset, and a nested rank with
 * a priority and a creation time. It only stores values through getters and setters and neither
 * orders nor checks them.
 */
package io.garvotix.exchange.market.entity;

import java.io.Serializable;

public class FavoriteInfo implements Serializable {

    private String symbol;
    private RankBean rank;
    private String baseAsset;
    private String quoteAsset;

    public String getSymbol() {
        return symbol;
    }

    public RankBean getRank() {
        return rank;
    }

    public String getBaseAsset() {
        return baseAsset;
    }

    public String getQuoteAsset() {
        return quoteAsset;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setRank(RankBean rank) {
        this.rank = rank;
    }

    public void setBaseAsset(String baseAsset) {
        this.baseAsset = baseAsset;
    }

    public void setQuoteAsset(String quoteAsset) {
        this.quoteAsset = quoteAsset;
    }

    /**
     * Serializable as well, because serializing a FavoriteInfo also writes a non-null rank. Both
     * longs are 0 until set.
     */
    public static class RankBean implements Serializable {

        private long frontPriority;
        private long createTime;

        public long getFrontPriority() {
            return frontPriority;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setFrontPriority(long frontPriority) {
            this.frontPriority = frontPriority;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}

package io.garvotix.exchange.account.ui.mine.fee.entity;

/**
 * Spot / margin fee schedule of the account (AccountApi.getDefaultFeeSchedule): VIP level now and
 * next, the rates of the current level, and the trading volumes that decide the level.
 */
public class FeeScheduleEntity {
    private int currLevel;
    private int nextLevel;
    private FeeBean fee;
    private String tradeVolumeInUsdt24h;
    private TradeVolumeInUsdt30dBean tradeVolumeInUsdt30d;

    public int getCurrLevel() {
        return currLevel;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public FeeBean getFee() {
        return fee;
    }

    public String getTradeVolumeInUsdt24h() {
        return tradeVolumeInUsdt24h;
    }

    public TradeVolumeInUsdt30dBean getTradeVolumeInUsdt30d() {
        return tradeVolumeInUsdt30d;
    }

    /**
     * Maker / taker rates for major and minor pairs, as decimal text.
     */
    public static class FeeBean {
        private String spotMajorMaker;
        private String spotMajorTaker;
        private String spotMinorMaker;
        private String spotMinorTaker;

        public String getSpotMajorMaker() {
            return spotMajorMaker;
        }

        public String getSpotMajorTaker() {
            return spotMajorTaker;
        }

        public String getSpotMinorMaker() {
            return spotMinorMaker;
        }

        public String getSpotMinorTaker() {
            return spotMinorTaker;
        }
    }

    /**
     * 30-day volume: the account's own, its organisation's total, and the volume the next level
     * needs.
     */
    public static class TradeVolumeInUsdt30dBean {
        private String current;
        private String next;
        public String organizationSum;

        public String getCurrent() {
            return current;
        }

        public String getNext() {
            return next;
        }
    }
}

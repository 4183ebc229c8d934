package io.garvotix.exchange.account.ui.mine.fee.entity;

/**
 * Futures fee schedule of the account (AccountApi.getFuturesFeeSchedule): VIP level now and next,
 * the rates of the current level with the special (discounted) rates when there are any, and the
 * trading volumes that decide the level.
 */
public class FeeScheduleFuturesEntity {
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
     * Maker / taker rates as decimal text; the *Special rates replace them when set, and
     * discountPercentage is the discount that gives them.
     */
    public static class FeeBean {
        private String discountPercentage;
        private String spotMajorMaker;
        private String spotMajorMakerSpecial;
        private String spotMajorTaker;
        private String spotMajorTakerSpecial;

        public String getDiscountPercentage() {
            return discountPercentage;
        }

        public String getSpotMajorMaker() {
            return spotMajorMaker;
        }

        public String getSpotMajorMakerSpecial() {
            return spotMajorMakerSpecial;
        }

        public String getSpotMajorTaker() {
            return spotMajorTaker;
        }

        public String getSpotMajorTakerSpecial() {
            return spotMajorTakerSpecial;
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

package io.garvotix.exchange.trading.ui.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import io.garvotix.exchange.trading.entitytype.CommissionType;

/**
 * One futures contract as GET api/t/v2/futures/contract sends it; also the row type of the
 * futures_product table in ProductDataBase. Decimal values stay strings, as the server sends them.
 */
@Entity(tableName = "futures_product")
public class ProductFutures implements Serializable {

    @PrimaryKey
    @NonNull
    private String symbol = "";
    private String displayName;
    private String baseAsset;
    private String quoteAsset;
    /** "Normal", "InternalTrading", ... */
    private String status;
    private int priceScale;
    private int qtyScale;
    private int notionalScale;
    private String tickSize;
    private String lotSize;
    private String minNotional;
    private String maxNotional;
    /** Asset the commission is taken from: "Quote", "Base" or "Received". */
    private String commissionType;
    /** Share of an order kept back for its commission, e.g. "0.001". */
    private String commissionReserveRate;
    /** Depth merge precisions offered for the order book, e.g. ["0.1", "1", "10"]. */
    private List<String> disPlayScale;
    private String collapseDecimals;
    /** Price markup a market order may move from the best price, e.g. "0.03". */
    private String marketOrderPriceMarkup;
    private long tradingStartTime;
    private int bar;
    private PriceFilter priceFilter;
    private LotSizeFilter lotSizeFilter;
    private List<MarginRequirement> marginRequirements;
    /** Highest leverage the contract allows, e.g. 20. */
    private int maxLeverage;

    @NonNull
    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(@NonNull String symbol) {
        this.symbol = symbol;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getBaseAsset() {
        return baseAsset;
    }

    public String getQuoteAsset() {
        return quoteAsset;
    }

    public String getStatus() {
        return status;
    }

    public int getPriceScale() {
        return priceScale;
    }

    public int getQtyScale() {
        return qtyScale;
    }

    public int getNotionalScale() {
        return notionalScale;
    }

    public String getTickSize() {
        return tickSize;
    }

    public String getCommissionReserveRate() {
        return commissionReserveRate;
    }

    /**
     * Whether an order on this side pays its commission out of what it spends, so room must be
     * kept for it: a buy when the commission is taken from the quote asset, a sell when it is
     * taken from the base asset. A commission taken from what is received needs no room.
     */
    public boolean isNeedCommission(boolean isBuy) {
        if (CommissionType.Quote.value.equals(commissionType)) {
            return isBuy;
        }
        if (CommissionType.Base.value.equals(commissionType)) {
            return !isBuy;
        }
        return false;
    }

    /** Tick and lot size an order's price and quantity must be multiples of. */
    public TickLotConfig getTickLotConfig() {
        String lot = lotSize;
        if ((lot == null || lot.isEmpty()) && lotSizeFilter != null) {
            lot = lotSizeFilter.getLotSize();
        }
        return new TickLotConfig(tickSize, lot);
    }

    /** Notional limits of one order, with the assets they are counted in. */
    public MaxMinQty getMaxMinQty() {
        return new MaxMinQty(minNotional, maxNotional, baseAsset, quoteAsset);
    }

    public List<String> getDisPlayScale() {
        return disPlayScale;
    }

    public String getCollapseDecimals() {
        return collapseDecimals;
    }

    public String getMarketOrderPriceMarkup() {
        return marketOrderPriceMarkup;
    }

    public long getTradingStartTime() {
        return tradingStartTime;
    }

    public int getBar() {
        return bar;
    }

    public PriceFilter getPriceFilter() {
        return priceFilter;
    }

    public LotSizeFilter getLotSizeFilter() {
        return lotSizeFilter;
    }

    public List<MarginRequirement> getMarginRequirements() {
        return marginRequirements;
    }

    public int getMaxLeverage() {
        return maxLeverage;
    }

    public static class PriceFilter implements Serializable {
        private int priceScale;

        public int getPriceScale() {
            return priceScale;
        }
    }

    public static class LotSizeFilter implements Serializable {
        private String lotSize;
        private int qtyScale;

        public String getLotSize() {
            return lotSize;
        }

        public int getQtyScale() {
            return qtyScale;
        }
    }

    /**
     * One notional tier: positions whose notional lies between the bounds need the given initial
     * and maintenance margin rates.
     */
    public static class MarginRequirement implements Serializable {
        private String positionNotionalLowerBound;
        private String positionNotionalUpperBound;
        private String initialMarginRate;
        private String maintenanceMarginRate;

        public String getPositionNotionalLowerBound() {
            return positionNotionalLowerBound;
        }

        public String getPositionNotionalUpperBound() {
            return positionNotionalUpperBound;
        }

        public String getInitialMarginRate() {
            return initialMarginRate;
        }

        public String getMaintenanceMarginRate() {
            return maintenanceMarginRate;
        }

        /**
         * Highest leverage of the tier, the inverse of its initial margin rate (0.05 gives 20).
         * A missing or zero rate gives 0.
         */
        public int leverage() {
            try {
                BigDecimal rate = new BigDecimal(initialMarginRate);
                if (rate.signum() == 0) {
                    return 0;
                }
                return BigDecimal.ONE.divide(rate, 0, RoundingMode.DOWN).intValue();
            } catch (RuntimeException e) {
                return 0;
            }
        }

        /**
         * Whether a position notional falls in this tier: from the lower bound (inclusive) up to
         * the upper bound (exclusive). A missing lower bound counts as 0 and a missing upper bound
         * as no limit.
         */
        public boolean isInMid(double notional) {
            double lower = boundOf(positionNotionalLowerBound, 0);
            double upper = boundOf(positionNotionalUpperBound, Double.MAX_VALUE);
            return notional >= lower && notional < upper;
        }

        private static double boundOf(String bound, double fallback) {
            try {
                return bound == null || bound.isEmpty() ? fallback : new BigDecimal(bound).doubleValue();
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    /**
     * Tick size for prices and lot size for quantities. A size that is missing or not above zero
     * is not checked (isUseTick / isUseLot false).
     */
    public static class TickLotConfig implements Serializable {
        private final String tickSize;
        private final String lotSize;

        public TickLotConfig(String tickSize, String lotSize) {
            this.tickSize = tickSize;
            this.lotSize = lotSize;
        }

        public String getTickSize() {
            return tickSize;
        }

        public String getLotSize() {
            return lotSize;
        }

        public boolean isUseTick() {
            return isPositive(tickSize);
        }

        public boolean isUseLot() {
            return isPositive(lotSize);
        }

        private static boolean isPositive(String value) {
            try {
                return value != null && new BigDecimal(value.trim()).signum() > 0;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }

    /** Smallest and largest notional of one order, and the base and quote asset of the pair. */
    public static class MaxMinQty implements Serializable {
        private final String minNotional;
        private final String maxNotional;
        private final String baseAsset;
        private final String quoteAsset;

        public MaxMinQty(String minNotional, String maxNotional, String baseAsset, String quoteAsset) {
            this.minNotional = minNotional;
            this.maxNotional = maxNotional;
            this.baseAsset = baseAsset;
            this.quoteAsset = quoteAsset;
        }

        public String getMinNotional() {
            return minNotional;
        }

        public String getMaxNotional() {
            return maxNotional;
        }

        public String getBaseAsset() {
            return baseAsset;
        }

        public String getQuoteAsset() {
            return quoteAsset;
        }
    }
}

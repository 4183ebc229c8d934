package io.garvotix.exchange.main.entitiy;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.List;

import io.garvotix.exchange.trading.ui.entity.ProductFutures;

/**
 * One spot/margin product (trading pair) with its scales and order limits; also the row type of
 * the product_full table in ProductDataBase. Decimal limits stay strings, as the server sends them.
 */
@Entity(tableName = "product_full")
public class Product implements Serializable {

    @PrimaryKey
    @NonNull
    private String symbol = "";
    private String displayName;
    private String baseAsset;
    private String quoteAsset;
    /** "Normal", "InternalTrading", ... */
    private String statusCode;
    private int priceScale;
    private int qtyScale;
    private int qtyScaleForDisplay;
    private int notionalScale;
    private int notionalScaleForDisplay;
    private int base_nativeScale;
    private int quote_nativeScale;
    private String tickSize;
    private String lotSize;
    private String minNotional;
    private String maxNotional;
    private String minQty;
    private String maxQty;
    /** Depth merge precisions offered for the order book. */
    private List<String> disPlayScale;
    private String collapseDecimals;
    private long tradingStartTime;
    private boolean etf;
    /** "Long" or "Short" for leveraged ETF tokens. */
    private String etfType;
    private int etfLeverage;
    /** Full name of a leveraged ETF token, e.g. "BTC 3x Long". */
    private String etfFullName;
    /** Asset the commission is taken from: "Quote", "Base" or "Received". */
    private String commissionType;
    /** Share of an order kept back for its commission, e.g. "0.001". */
    private String commissionReserveRate;
    /** Whether the pair can also be traded on margin. */
    private boolean marginTradable;
    /** Whether stop orders trigger on the current (last) price rather than the market price. */
    private boolean autoTradingPrice;

    @NonNull
    public String getSymbol() {
        return symbol;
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

    public String getStatusCode() {
        return statusCode;
    }

    public int getPriceScale() {
        return priceScale;
    }

    public int getQtyScale() {
        return qtyScale;
    }

    public int getQtyScaleForDisplay() {
        return qtyScaleForDisplay;
    }

    public int getNotionalScale() {
        return notionalScale;
    }

    public int getNotionalScaleForDisplay() {
        return notionalScaleForDisplay;
    }

    public int getBase_nativeScale() {
        return base_nativeScale;
    }

    public int getQuote_nativeScale() {
        return quote_nativeScale;
    }

    /** Tick and lot size an order's price and quantity must be multiples of. */
    public ProductFutures.TickLotConfig getTickLotConfig() {
        return new ProductFutures.TickLotConfig(tickSize, lotSize);
    }

    /** Notional limits of one order, with the assets they are counted in. */
    public ProductFutures.MaxMinQty getMaxMinQty() {
        return new ProductFutures.MaxMinQty(minNotional, maxNotional, baseAsset, quoteAsset);
    }

    public String getMinNotional() {
        return minNotional;
    }

    public String getMaxNotional() {
        return maxNotional;
    }

    public String getMinQty() {
        return minQty;
    }

    public String getMaxQty() {
        return maxQty;
    }

    public List<String> getDisPlayScale() {
        return disPlayScale;
    }

    public String getCollapseDecimals() {
        return collapseDecimals;
    }

    public long getTradingStartTime() {
        return tradingStartTime;
    }

    public boolean isEtf() {
        return etf;
    }

    public String getEtfType() {
        return etfType;
    }

    public int getEtfLeverage() {
        return etfLeverage;
    }

    public String getEtfFullName() {
        return etfFullName;
    }

    public String getCommissionType() {
        return commissionType;
    }

    public String getCommissionReserveRate() {
        return commissionReserveRate;
    }

    public boolean isMarginTradable() {
        return marginTradable;
    }

    public boolean isAutoTradingPrice() {
        return autoTradingPrice;
    }
}

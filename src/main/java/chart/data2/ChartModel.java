package chart.data2;

/**
 * The futures positions of the chart's symbol, drawn over the candles: average open price, PnL and
 * quantity of the long side and of the short side ("0" for a side without a position), and which
 * side was opened last.
 */
public final class ChartModel {
    public final String longPrice;
    public final String longPnl;
    public final String longQty;
    public final String shortPrice;
    public final String shortPnl;
    public final String shortQty;
    /** True when the newest position is long. */
    public final boolean lastIsLong;
    /** The caller passes 0; no reader is known yet. */
    public final int flags;

    public ChartModel(String longPrice, String longPnl, String longQty, String shortPrice,
                      String shortPnl, String shortQty, boolean lastIsLong, int flags) {
        this.longPrice = longPrice;
        this.longPnl = longPnl;
        this.longQty = longQty;
        this.shortPrice = shortPrice;
        this.shortPnl = shortPnl;
        this.shortQty = shortQty;
        this.lastIsLong = lastIsLong;
        this.flags = flags;
    }
}

package chart.indicator;

/**
 * Running sums and smoothed values of TechnicalIndicators, stored at the second-to-last entry so
 * a recomputation of the last entry can start from them (processedCount).
 */
public final class IndicatorState {
    /** Sums of closes per MA period. */
    public long[] maSums;
    /** Sums of volumes per volume-MA period. */
    public long[] volSums;
    /** Sum of closes over the BOLL period. */
    public long bollSum;
    /** RSI: smoothed absolute moves and smoothed gains per period. */
    public float[] absChanges;
    public float[] gains;
    /** KDJ: K and D, 50 at the start. */
    public float kValue = 50f;
    public float dValue = 50f;
    /** EMA: the two smoothed closes. */
    public float[] emaValues;
    /** MACD: fast EMA, slow EMA and DEA. */
    public float[] macdValues;
    /** Index of the first entry still to compute. */
    public int processedCount;
}

/*
 * Stand-in for the K-line chart library com.wk.chart (not served; the first commit holds only its
 * enums, compat class and renderers): the candle period of the chart's data.
 */
package com.wk.chart.enumeration;

/**
 * A candle period as a time unit ({@link #msec()}) times a count of units ({@link #value()}).
 * <p>
 * A new candle's distance from the last one, in units, decides how it is pushed: fewer units than
 * value() update the last candle, exactly value() add one. One candle spans msec() * value() ms
 * from its start; for month the span of a push is counted in calendar months, so its value is 1
 * and its msec is 30 days.
 */
public enum DisplayType {

    oneMinute("1", DisplayType.MINUTE, 1),
    fiveMinute("5", DisplayType.MINUTE, 5),
    fifteenMinute("15", DisplayType.MINUTE, 15),
    thirtyMinute("30", DisplayType.MINUTE, 30),
    oneHour("60", DisplayType.HOUR, 1),
    twoHour("120", DisplayType.HOUR, 2),
    fourHour("240", DisplayType.HOUR, 4),
    sixHour("360", DisplayType.HOUR, 6),
    twelveHour("720", DisplayType.HOUR, 12),
    day("1d", DisplayType.DAY, 1),
    week("1w", DisplayType.DAY, 7),
    month("1m", DisplayType.DAY * 30, 1);

    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** The period name the socket and KTime.getKtimeName use: "1" ... "720", "1d", "1w", "1m". */
    private final String name;
    private final long msec;
    private final int value;

    DisplayType(String name, long msec, int value) {
        this.name = name;
        this.msec = msec;
        this.value = value;
    }

    /** Length of one unit in milliseconds. */
    public long msec() {
        return msec;
    }

    /** Number of units in one candle. */
    public int value() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * The type of a period name as KTime.getKtimeName gives it ("15", "1d" ...). The time line
     * ("1") is the one-minute type; an unknown or null name gives null, which
     * TechnicalIndicators.setDisplayType ignores.
     */
    public static DisplayType getInstance(String name) {
        if (name == null) {
            return null;
        }
        for (DisplayType type : values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        return null;
    }
}

/*
 * Lists the chart candle intervals, each carrying its length in minutes, with TIME_LINE carrying
 * 0. getKTimeByTime turns a minute count back into a constant. The two name methods turn a
 * constant into the same short label, and the two predicates group intervals by their minute
 * value.
 */
package io.garvotix.exchange.kline.util;

public enum KTime {
    TIME_LINE(0),
    MINUTE_1(1),
    MINUTE_5(5),
    MINUTE_15(15),
    MINUTE_30(30),
    HOUR_1(60),
    HOUR_2(120),
    HOUR_4(240),
    HOUR_6(360),
    HOUR_12(720),
    DAY_1(1440),
    WEEK_1(10080),
    MONTH_1(43200);

    /**
     * Interval length in minutes. Every method here compares against it rather than against the
     * constant itself.
     */
    public int value;

    KTime(int value) {
        this.value = value;
    }

    public static KTime getKTimeByTime(int time) {
        switch (time) {
            case 1:
                return KTime.MINUTE_1;
            case 5:
                return KTime.MINUTE_5;
            case 15:
                return KTime.MINUTE_15;
            case 30:
                return KTime.MINUTE_30;
            case 60:
                return KTime.HOUR_1;
            case 120:
                return KTime.HOUR_2;
            case 240:
                return KTime.HOUR_4;
            case 360:
                return KTime.HOUR_6;
            case 720:
                return KTime.HOUR_12;
            case 1440:
                return KTime.DAY_1;
            case 10080:
                return KTime.WEEK_1;
            case 43200:
                return KTime.MONTH_1;
            case 0:
                return KTime.TIME_LINE;
        }
        // Any count without a case falls back here; for example, 45 or -1 both give MINUTE_15.
        return KTime.MINUTE_15;
    }

    /**
     * Day, week and month get suffixed labels. Every other interval gives its minute count as
     * text, so MINUTE_1 also yields "1", the same label as TIME_LINE.
     */
    public String getKlineKTimeName() {
        if (this.value == DAY_1.value) {
            return "1d";
        } else if (this.value == WEEK_1.value) {
            return "1w";
        } else if (this.value == MONTH_1.value) {
            return "1m";
        } else if (this.value == KTime.TIME_LINE.value) {
            return "1";
        } else {
            return this.value + "";
        }
    }

    /**
     * Has the same branches as getKlineKTimeName, so both give the same label for every constant.
     */
    public String getKtimeName() {
        if (this.value == DAY_1.value) {
            return "1d";
        } else if (this.value == WEEK_1.value) {
            return "1w";
        } else if (this.value == MONTH_1.value) {
            return "1m";
        } else if (this.value == KTime.TIME_LINE.value) {
            return "1";
        } else {
            return this.value + "";
        }
    }

    /**
     * Ignores this constant and tests only its argument: it is true for 1440, 10080 and 43200.
     */
    public boolean isDay(int time) {
        return time == MONTH_1.value || time == WEEK_1.value || time == DAY_1.value;
    }

    /**
     * True for exactly five intervals: TIME_LINE, MINUTE_15, HOUR_1, HOUR_4 and DAY_1.
     */
    public boolean isOutData() {
        return this.value == KTime.TIME_LINE.value ||
                this.value == MINUTE_15.value || this.value == HOUR_1.value || this.value == HOUR_4.value
                || this.value == DAY_1.value;
    }
}

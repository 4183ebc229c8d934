package io.garvotix.exchange.trading.entitytype;

public enum OrderHistoryTime {

    /*Search All*/
    DEFAULT(0),
    DAY_1(1*24*60),     // 1Day
    DAY_3(3*24*60),     // 3Day
    WEEK_1(7*24*60),    // 1Week
    MONTH_1(30*24*60),  // 1Month
    MONTH_3(90*24*60); // 3Months

    /**
     * Span in minutes. For example, DAY_3 is 3*24*60 = 4320. DEFAULT is 0.
     */
    public long value;

     OrderHistoryTime(long value) {
        this.value = value;
    }
}

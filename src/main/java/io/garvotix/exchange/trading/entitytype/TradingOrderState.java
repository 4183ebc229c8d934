/*
 * Order statuses, with a mixed-case spelling such as PartiallyFilled kept in value. DEFAULT holds
 * an empty string.
 */
package io.garvotix.exchange.trading.entitytype;

public enum  TradingOrderState {
    /**
     * 新建
     */
    NEW("New"),
    /**
     * 部分成交
     */
    PARTIALLY_FILLED("PartiallyFilled"),
    /**
     * 成交
     */
    FILLED("Filled"),
    /**
     * 取消
     */
    CANCELED("Canceled"),
    /**
     * 下单拒绝
     */
    REJECTED("Rejected"),

    /**
     * 等待更新状态中
     */
    PENDINGNEW("PendingNew"),

    /**
     * 成交部分
     */
    WITH_FILL("WithFill"),

    // 尚未返回状态
    DEFAULT("");

    public String value;

    TradingOrderState(String value) {

        this.value = value;
    }

    /**
     * Compares against the constant names FILLED, CANCELED and REJECTED while ignoring case, so
     * Filled and FILLED both count as final and give false. PartiallyFilled gives true, and a null
     * status throws.
     */
    public static boolean isNormalState(String status){
        return !(status.equalsIgnoreCase(TradingOrderState.FILLED.name())
                || status.equalsIgnoreCase(TradingOrderState.CANCELED.name())
                || status.equalsIgnoreCase(TradingOrderState.REJECTED.name()));
    }

    public static boolean isRejected(String status){
        return status.equalsIgnoreCase(TradingOrderState.REJECTED.name());
    }

    public String getOrderStateValue() {
        return this.value;
    }
}

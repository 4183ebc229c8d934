/*
 * Order kinds for futures trading, each carrying an index that the instance methods key on instead
 * of ordinal. getName gives a lowercase snake form and getEqualsName gives a camel-case form. The
 * static helpers take that camel-case form, so strings from getEqualsName work with
 * getDisplayNameByType and isHasTriggerMarkPrice. The predicate methods group the indices into
 * limit, market, stop and take-profit families.
 */
package io.garvotix.exchange.trading.entitytype;

import androidx.annotation.NonNull;

import app.futures.menu.Displayable;

import io.garvotix.exchange.core.BMApplication;
import io.fubit.exchange.R;

public enum TradingOrderType implements Displayable {
    /**
     * 限价订单
     */
    LIMIT(0),
    /**
     * 市价订单
     */
    MARKET(1),
    /**
     * STOP LIMIT
     */
    STOP_LIMIT(2),
    /**
     * STOP MARKET
     */
    STOP_MARKET(3),

    /**
     * TRAILING STOP
     */
    TRAILING_STOP(6),

    /**
     * TAKE PROFIT LIMIT
     */
    TAKE_PROFIT_LIMIT(4),
    /**
     * TAKE PROFIT MARKET
     */
    TAKE_PROFIT_MARKET(5),

    /**
     * Conditional orders
     */
    CONDITIONAL_ORDER_TYPE(7);

    /**
     * Declaration order differs from index. TRAILING_STOP is declared before the take-profit types
     * but has index 6, so ordinal() and getIndex() disagree from that point on.
     */
    private int index;

    TradingOrderType(int index) {
        this.index = index;
    }


    @NonNull
    @Override
    public String getDisplayName() {
        // Compares by identity, not by index. Each of the eight constants has its own branch and
        // its own string resource.
        if (this == LIMIT) {
            return BMApplication.getInstance().getString(R.string.app_futures_order_type_limit);
        } else if (this == MARKET) {
            return BMApplication.getInstance().getString(R.string.app_futures_order_type_market);
        } else if (this == STOP_LIMIT) {
            return BMApplication.getInstance().getString(R.string.app_futures_order_type_stop_limit);
        } else if (this == STOP_MARKET) {
            return BMApplication.getInstance().getString(R.string.app_futures_order_type_stop_market);
        } else if (this == TAKE_PROFIT_LIMIT) {
            return BMApplication.getInstance().getString(R.string.app_futures_order_type_take_profit_limit);
        } else if (this == TAKE_PROFIT_MARKET) {
            return BMApplication.getInstance().getString(R.string.app_futures_order_type_take_profit_market);
        } else if(this== TRAILING_STOP) {
            return BMApplication.getInstance().getString(R.string.app_futures_order_type_trail_stop);
        }else if(this== TradingOrderType.CONDITIONAL_ORDER_TYPE){
            return BMApplication.getInstance().getString(R.string.app_future_stop_loss_order);
        }else {
            return getName();
        }

    }

    /**
     * Matching is exact and case-sensitive on the camel-case names from getEqualsName. Any other
     * string, such as CONDITIONAL_ORDER or a lowercase limit, falls through to the stop-loss
     * label, and null throws.
     */
    public static String getDisplayNameByType(String orderType){
        if(orderType.equals("Limit")){
            return BMApplication.getInstance().getString(R.string.app_futures_order_type_limit);
        } else if ( orderType.equals("Market")){
            return BMApplication.getInstance().getString(R.string.app_futures_order_type_market);
        } else if ( orderType.equals("StopLimit")){
            return BMApplication.getInstance().getString(R.string.app_futures_order_type_stop_limit);
        } else if ( orderType.equals("StopMarket")){
            return BMApplication.getInstance().getString(R.string.app_futures_order_type_stop_market);
        } else if ( orderType.equals("TakeProfitLimit")){
            return BMApplication.getInstance().getString(R.string.app_futures_order_type_take_profit_limit);
        } else if ( orderType.equals("TakeProfitMarket")){
            return BMApplication.getInstance().getString(R.string.app_futures_order_type_take_profit_market);
        }else if(orderType.equals("TrailingStopM")) {
            return BMApplication.getInstance().getString(R.string.app_futures_order_type_trail_stop);
        }
        return BMApplication.getInstance().getString(R.string.app_future_stop_loss_order);
    }

    /**
     * Unlike getDisplayNameByType, this ignores case, so stopmarket also matches. It is true only
     * for StopMarket, TakeProfitMarket and TrailingStopM.
     */
    public static boolean isHasTriggerMarkPrice(String orderType){
        if(orderType.equalsIgnoreCase("StopMarket") ||
                orderType.equalsIgnoreCase("TakeProfitMarket") ||
                orderType.equalsIgnoreCase("TrailingStopM")){
            return true;
        }
        return false;
    }

    /**
     * Index 7 maps to CONDITIONAL_ORDER, the same fallback that getEqualsName uses.
     */
    public String getName() {

        if (this.index == 0) {
            return "limit";
        } else if (this.index == 1) {
            return "market";
        } else if (this.index == 2) {
            return "stop_limit";
        } else if (this.index == 3) {
            return "stop_market";
        } else if (this.index == 4) {
            return "take_profit_limit";
        } else if (this.index == 5) {
            return "take_profit_market";
        } else if (this.index == 6) {
            return "trailing_stop_m";
        }

        return "CONDITIONAL_ORDER";
    }


    public String getEqualsName() {
        if (this.index == 0) {
            return "Limit";
        } else if (this.index == 1) {
            return "Market";
        } else if (this.index == 2) {
            return "StopLimit";
        } else if (this.index == 3) {
            return "StopMarket";
        } else if (this.index == 4) {
            return "TakeProfitLimit";
        } else if (this.index == 5) {
            return "TakeProfitMarket";
        } else if (this.index == 6) {
            return "TrailingStopM";
        } else {
            return "CONDITIONAL_ORDER";
        }
    }

    /**
     * isCanTradeVolume, isMarketOrLimit and isCanConditional all select exactly LIMIT and MARKET.
     * The first two test index and the last tests identity.
     */
    public boolean isCanTradeVolume(){
        return this.index == 0 || this.index == 1;
    }

    public boolean isMarketOrLimit(){
        return this.index == 0 || this.index == 1;
    }

    /**
     * The limit family is indices 0, 2 and 4. TRAILING_STOP and CONDITIONAL_ORDER_TYPE fall in
     * neither this family nor isMarket.
     */
    public boolean isLimit() {
        return this.index == 0 || this.index == 2 || this.index == 4;
    }

    /**
     * Covers MARKET and STOP_MARKET only. TAKE_PROFIT_MARKET is in isNeedMakeUp's set of 1, 3 and
     * 5 but is not in this one.
     */
    public boolean isMarket() {
        return this.index == 1 || this.index == 3;
    }

    public boolean isStop() {
        return this.index == 2 || this.index == 3;
    }

    public boolean isProfit() {
        return this.index == 4 || this.index == 5;
    }

    public int getIndex() {
        return index;
    }

    public boolean isCanConditional(){
        return this == LIMIT || this == MARKET;
    }

    public boolean isNeedMakeUp(){
        return index == 1 || index == 3 || index == 5;
    }

    /**
     * Only CONDITIONAL_ORDER_TYPE has index 7.
     */
    public boolean isConditionalOrder(){
        return index == 7;
    }

    @Override
    public int getIcon() {
        return 0;
    }
}

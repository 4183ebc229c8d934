/*
 * Per-contract futures pricing snapshot parsed from compact JSON keys. The array overload maps
 * each element through the object overload and keeps input order. Neither parser fills
 * openInterest or fundingInterval, so those keep their defaults.
 */
package io.garvotix.exchange.trading.ui.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FuturesPricing implements Serializable {
    /**
     * 合约名称
     */
    public String symbol;
    /** 资金费率 */
    public String fundingRate;
    /** 指数价格 */
    public String indexPrice;
    /** 标记价格 */
    public String markPrice;
    /** 成交价格 */
    public String lastPrice;
    /** 下次资金费用时间 */
    public long nextFundingTime;
    /** 时间戳 */
    public long time;
    /**
     * 合约持仓量
     */
    public String openInterest;
    public long fundingInterval;

    /**
     * ja must be non-null, and every element must be a JSON object, because optJSONObject returns
     * null for any other element and the object overload then dereferences it.
     */
    public static List<FuturesPricing> parseJsonData(JSONArray ja){
        List<FuturesPricing> futuresPricingList = new ArrayList<>();
        int length = ja.length();
        for (int i = 0; i < length; i++) {
            JSONObject jo = ja.optJSONObject(i);
            FuturesPricing futuresPricing = parseJsonData(jo);
            futuresPricingList.add(futuresPricing);
        }
        return futuresPricingList;
    }

    /**
     * Keys: r funding rate, ip index price, mp mark price, lp last price, f next funding time, t
     * timestamp, s symbol. Missing string keys become empty strings and missing times become 0.
     */
    public static FuturesPricing parseJsonData(JSONObject jo){
        FuturesPricing futuresPricing = new FuturesPricing();
        futuresPricing.fundingRate = jo.optString("r");
        futuresPricing.indexPrice = jo.optString("ip");
        futuresPricing.markPrice = jo.optString("mp");
        futuresPricing.lastPrice = jo.optString("lp");
        futuresPricing.nextFundingTime = jo.optLong("f");
        futuresPricing.time = jo.optLong("t");
        futuresPricing.symbol = jo.optString("s");
        return futuresPricing;
    }

}

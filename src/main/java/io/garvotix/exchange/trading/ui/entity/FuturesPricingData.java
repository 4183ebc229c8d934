/*
 * Market-wide futures pricing message split into contract pricings and collateral reference
 * prices. parseJsonData builds both lists from the con and col arrays, and getFuturesPricing then
 * looks up a contract by symbol in the parsed list.
 */
package io.garvotix.exchange.trading.ui.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FuturesPricingData implements Serializable {
    public List<FuturesPricing> contracts;
    public List<FPCollaterals> collaterals;

    public static FuturesPricingData parseJsonData(JSONObject jo){
        FuturesPricingData futuresPricingData = new FuturesPricingData();
        // Both the con and col arrays must be present, because each list is built by calling
        // length on its array.
        JSONArray ja = jo.optJSONArray("con");
        List<FuturesPricing> futuresPricingList = FuturesPricing.parseJsonData(ja);
        futuresPricingData.contracts = futuresPricingList;

        JSONArray cols = jo.optJSONArray("col");
        List<FPCollaterals> collaterals = new ArrayList<>();
        int length = cols.length();
        for (int i = 0; i < length; i++) {
            JSONObject col = cols.optJSONObject(i);
            // Each col entry gives an asset under a and that asset's reference price under p.
            collaterals.add(new FPCollaterals(col.optString("a"),col.optString("p")));
        }
        futuresPricingData.collaterals = collaterals;
        return futuresPricingData;
    }

    /**
     * Linear scan that returns the first contract whose symbol matches, or null if none does;
     * TextUtils.equals also counts two null symbols as a match.
     */
    public FuturesPricing getFuturesPricing(String symbol) {
        for (FuturesPricing contract : contracts) {
            if (TextUtils.equals(contract.symbol,symbol)){
                return contract;
            }
        }
        return null;
    }

    public static class FPCollaterals implements Serializable{
        public FPCollaterals(String asset, String referencePrice) {
            this.asset = asset;
            this.referencePrice = referencePrice;
        }

        public String asset;
        public String referencePrice;
    }
}

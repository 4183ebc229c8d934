/*
 * Futures collateral entry filled in two steps: parseData reads the asset, balance and discount
 * factor from a compact JSON object, and the remaining fields are set afterwards through setters.
 * getBalanceD combines balance with referencePrice, so its result depends on referencePrice having
 * been set first.
 */
package io.garvotix.exchange.trading.ui.entity;

import io.garvotix.exchange.utils.DecimalUtil;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 合约抵押物
 */
public class Collateral implements Serializable {

    /** 资产id */
    public String asset;
    /** 资产名称 */
    public String assetName;
    /** 抵押物余额 */
    public String balance;
    /** 折扣系数 */
    public String discountFactor;
    /** 可用余额 */
    public String availableBalance;

    public String maxTransferable;
    public String referencePrice;

    /**
     * b balance
     * a asset
     * f discountFactor
     */
    public static Collateral parseData(JSONObject jo) {
        // Keys are single letters: a holds the asset, b the balance and f the discount factor.
        // optString yields an empty string for a missing key, and assetName, availableBalance,
        // maxTransferable and referencePrice stay null here.
        Collateral collateral = new Collateral();
        collateral.setAsset(jo.optString("a"));
        collateral.setBalance(jo.optString("b"));
        collateral.setDiscountFactor(jo.optString("f"));
        return collateral;
    }

    public String getAsset() {
        return asset;
    }

    public String getBalance() {
        return balance;
    }

    /**
     * Balance times reference price, both parsed through DecimalUtil; for example, balance "2" and
     * reference price "30" give 60.0.
     */
    public double getBalanceD() {
        return DecimalUtil.getSafeDouble(balance) * DecimalUtil.getSafeDouble(referencePrice);
    }

    public String getDiscountFactor() {
        return discountFactor;
    }


    public String getMaxTransferable() {
        return maxTransferable;
    }

    public String getReferencePrice() {
        return referencePrice;
    }

    /**
     * True only when the parsed balance is strictly positive, so a zero balance reports false.
     */
    public boolean hasBalance() {
        return DecimalUtil.getSafeDouble(balance) > 0;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setDiscountFactor(String discountFactor) {
        this.discountFactor = discountFactor;
    }

    public void setMaxTransferable(String maxTransferable) {
        this.maxTransferable = maxTransferable;
    }

    public void setReferencePrice(String referencePrice) {
        this.referencePrice = referencePrice;
    }
}

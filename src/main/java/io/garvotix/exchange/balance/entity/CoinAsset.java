package io.garvotix.exchange.balance.entity;

import android.text.TextUtils;

import io.garvotix.exchange.utils.NameUtil;

/**
 * One asset of the asset list ({group}/api/t/v3/assets-with-rank): code, name, logo, type
 * ("Regular", "Synthetic"), deposit confirmations, status, and the account's spot amounts.
 */
public class CoinAsset {
    private String assetCode;
    private String assetName;
    private String logoUrl;
    public String assetType;
    private int numConfirmations;
    /**
     * "Normal", or what is suspended: "NoDeposit", "NoWithdraw", "NoTransaction".
     */
    private String status;
    private boolean borrowable;
    public NewCoinAsset.CashAccount cashAccount;
    public double availableAmountInUsdt;

    public static boolean isCanDeposit(CoinAsset asset) {
        return asset != null && !"NoDeposit".equalsIgnoreCase(asset.status)
                && !"NoTransaction".equalsIgnoreCase(asset.status);
    }

    public static boolean isCanWithdraw(CoinAsset asset) {
        return asset != null && !"NoWithdraw".equalsIgnoreCase(asset.status)
                && !"NoTransaction".equalsIgnoreCase(asset.status);
    }

    public String getAssetCode() {
        return assetCode;
    }

    public void setAssetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    /**
     * The code as the app shows it (DCDP as USD), which the coin search matches against.
     */
    public String getSearchAssetCode() {
        return TextUtils.isEmpty(assetCode) ? "" : NameUtil.DCDPtoUSD(assetCode);
    }

    public String getAssetName() {
        return assetName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getNumConfirmations() {
        return numConfirmations;
    }

    public boolean isBorrowable() {
        return borrowable;
    }
}

package io.garvotix.exchange.balance.entity;

/**
 * One asset of the spot balance ({group}/api/t/v2/spot-balance): its cash account, its margin
 * account, its price in USDT and, for staking assets, the staking type ("Staked").
 */
public class NewCoinAsset {
    public String assetCode;
    public String assetName;
    private String logoUrl;
    public String priceInUSDT;
    private String stakingType;
    private boolean borrowable;
    public CashAccount cashAccount;
    public MarginAccount marginAccount;

    public String getAssetCode() {
        return assetCode;
    }

    public void setAssetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getPriceInUSDT() {
        return priceInUSDT;
    }

    public String getStakingType() {
        return stakingType;
    }

    public void setBorrowable(boolean borrowable) {
        this.borrowable = borrowable;
    }

    public CashAccount getCashAccount() {
        return cashAccount;
    }

    public MarginAccount getMarginAccount() {
        return marginAccount;
    }

    /**
     * Spot amounts as decimal text.
     */
    public static class CashAccount {
        public String totalAmount;
        public String availableAmount;
    }

    /**
     * Margin amounts as decimal text: total, borrowed, interest owed and what can be moved out.
     */
    public static class MarginAccount {
        public String totalAmount;
        public String borrowedBalance;
        public String interest;
        public String maxTransferable;
    }
}

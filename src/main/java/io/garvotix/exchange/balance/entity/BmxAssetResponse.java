package io.garvotix.exchange.balance.entity;

/**
 * The platform token balance (GET /api/e/v2/platform-token-info): its cash part split into what is
 * available, boosted, deposited, in orders and being redeemed.
 */
public class BmxAssetResponse {
    public BmxCash cash;

    /**
     * Amounts as decimal text.
     */
    public static class BmxCash {
        public String totalAmount;
        public String availableAmount;
        public String boosted;
        public String deposit;
        public String inOrderAmount;
        public String redeemInProgress;
    }
}

package io.garvotix.exchange.balance.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Withdraw choices of a synthetic asset (GET /api/a/v2/wallet/withdraw/synthetic-wallet-info):
 * the underlying tokens it can be withdrawn as.
 */
public class WithdrawSyntheticInfo implements Serializable {
    private String asset;
    private List<UnderlyingToken> underlyingToken;

    public String getAsset() {
        return asset;
    }

    public List<UnderlyingToken> getUnderlyingToken() {
        return underlyingToken;
    }

    /**
     * check marks the token picked in the token grid.
     */
    public static class UnderlyingToken implements Serializable {
        private String asset;
        private String assetName;
        private String logoUrl;
        private transient boolean check;

        public String getAsset() {
            return asset;
        }

        public String getAssetName() {
            return assetName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}

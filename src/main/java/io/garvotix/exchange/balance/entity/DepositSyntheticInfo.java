package io.garvotix.exchange.balance.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Deposit addresses of a synthetic asset (GET /api/a/v2/wallet/deposit/synthetic-asset-address):
 * one entry per underlying token that can be deposited for it, each with its chain addresses.
 */
public class DepositSyntheticInfo implements Serializable {
    private String asset;
    private String assetName;
    private List<UnderlyingToken> underlyingToken;

    public String getAsset() {
        return asset;
    }

    public String getAssetName() {
        return assetName;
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
        private List<DepositInfo.AddressBean> address;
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

        public List<DepositInfo.AddressBean> getAddress() {
            return address;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}

package io.garvotix.exchange.balance.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Deposit addresses of an asset (GET /api/a/v2/wallet/deposit/address), one per chain, and the
 * notes shown under them.
 */
public class DepositInfo implements Serializable {
    private String asset;
    private String assetName;
    private String notes;
    private List<AddressBean> address;

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getNotes() {
        return notes;
    }

    public List<AddressBean> getAddress() {
        return address;
    }

    public void setAddress(List<AddressBean> address) {
        this.address = address;
    }

    /**
     * The address on one chain: tag (memo) and its kind when the chain needs one, confirmations,
     * minimum deposit, tips, and whether deposits on this chain are paused (greyDepositButton).
     * check marks the chain picked in the chain list.
     */
    public static class AddressBean implements Serializable {
        private String address;
        private String destTag;
        private String tagType;
        private String chainName;
        private String chainDisplayName;
        private int numConfirmations;
        private String depositMinSize;
        private String[] tips;
        private boolean greyDepositButton;
        private transient boolean check;

        public String getAddress() {
            return address;
        }

        public String getDestTag() {
            return destTag;
        }

        public String getTagType() {
            return tagType;
        }

        public String getChainName() {
            return chainName;
        }

        public String getChainDisplayName() {
            return chainDisplayName == null || chainDisplayName.isEmpty() ? chainName : chainDisplayName;
        }

        public int getNumConfirmations() {
            return numConfirmations;
        }

        public String getDepositMinSize() {
            return depositMinSize;
        }

        public String[] getTips() {
            return tips;
        }

        public boolean isGreyDepositButton() {
            return greyDepositButton;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}

package io.garvotix.exchange.balance.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Withdraw conditions of an asset (GET /api/a/v2/wallet/withdraw/info): the amount available to
 * withdraw and one entry per chain.
 */
public class WithdrawInfo implements Serializable {
    private String asset;
    private double availableAmount;
    private List<ChainDataBean> chainData;

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public double getAvailableAmount() {
        return availableAmount;
    }

    public List<ChainDataBean> getChainData() {
        return chainData;
    }

    /**
     * One chain: fee and minimum as decimal text, the address and tag patterns, the tag's kind
     * ("Memo", "Tag"...; empty when the chain takes none), and whether withdrawals on it are
     * paused (greyWithdrawButton). tagId holds the tag typed for this withdrawal; check marks the
     * chain picked in the chain list. Passed to the confirm dialog as a Serializable.
     */
    public static class ChainDataBean implements Serializable {
        private String chainName;
        private String chainDisplayName;
        private String fee;
        private String minWithdrawSize;
        private String regex;
        private String tagRegex;
        private String tagType;
        private String tagId;
        private boolean greyWithdrawButton;
        private transient boolean check;

        public String getChainName() {
            return chainName;
        }

        public String getChainDisplayName() {
            return chainDisplayName == null || chainDisplayName.isEmpty() ? chainName : chainDisplayName;
        }

        public String getFee() {
            return fee;
        }

        public String getMinWithdrawSize() {
            return minWithdrawSize;
        }

        public String getRegex() {
            return regex;
        }

        public String getTagRegex() {
            return tagRegex;
        }

        public String getTagType() {
            return tagType;
        }

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public boolean isGreyWithdrawButton() {
            return greyWithdrawButton;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}

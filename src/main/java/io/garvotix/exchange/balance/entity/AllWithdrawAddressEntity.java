package io.garvotix.exchange.balance.entity;

import java.util.List;

/**
 * The saved withdraw addresses of an asset (WalletApi.getWithdrawAddresses); the full address
 * book (getWithdrawAddressList) is a plain list of WalletsBean.
 */
public class AllWithdrawAddressEntity {
    public List<WalletsBean> wallets;

    /**
     * One saved address: asset, chain, the label the user gave it, the tag's kind, and the
     * address with its tag.
     */
    public static class WalletsBean {
        private String asset;
        private String chainName;
        private String label;
        private String tagType;
        private AddressInfoBean addressInfo;

        public String getAsset() {
            return asset;
        }

        public String getChainName() {
            return chainName;
        }

        public String getLabel() {
            return label;
        }

        public String getTagType() {
            return tagType;
        }

        public AddressInfoBean getAddressInfo() {
            return addressInfo;
        }
    }

    public static class AddressInfoBean {
        private AddrDataBean addrData;

        public AddrDataBean getAddrData() {
            return addrData;
        }
    }

    public static class AddrDataBean {
        private String address;
        private String destTag;

        public String getAddress() {
            return address;
        }

        public String getDestTag() {
            return destTag;
        }
    }
}

/*
 * Models one page of a user's staking holdings for Java serialization: paging values, then
 * per-asset DataBean rows, each holding a cash and a margin balance that in turn list rewards. All
 * levels implement Serializable, so serializing the page walks data, each DataBean, both balance
 * beans and their reward lists. None of them declares a serialVersionUID, so changing any field
 * changes the derived one and old serialized forms no longer load. Every field has a plain getter
 * and setter.
 */
package io.garvotix.exchange.home.entity.staking;

import java.io.Serializable;
import java.util.List;

public class StakingMyAssetEntity implements Serializable {

    /**
     * Null until setData is called. The list is stored and returned by reference, and for
     * serialization its runtime class and every element must be serializable.
     */
    private List<DataBean> data;
    /**
     * hasNext defaults to false and page and pageSize to 0 until set; nothing here checks them
     * against the size of data.
     */
    private boolean hasNext;
    private int page;
    private int pageSize;

    public List<DataBean> getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }


    /**
     * Describes one staked asset along with its cash and margin balance beans. The boolean
     * isCompound gets the getter isIsCompound, while compoundable has isCompoundable.
     */
    public static class DataBean implements Serializable {

        private String annualizedRet;
        private String asset;
        private String baseAsset;
        private boolean borrowable;
        /**
         * Either balance bean stays null when not set, so code reading cashBalance or
         * marginBalance needs a null check before going deeper.
         */
        private CashBalanceBean cashBalance;
        private boolean compoundable;
        private boolean isCompound;
        private String logo;
        private MarginBalanceBean marginBalance;
        private String stakingName;

        public String getAnnualizedRet() {
            return annualizedRet;
        }

        public String getAsset() {
            return asset;
        }

        public String getBaseAsset() {
            return baseAsset;
        }

        public CashBalanceBean getCashBalance() {
            return cashBalance;
        }

        public String getLogo() {
            return logo;
        }

        public MarginBalanceBean getMarginBalance() {
            return marginBalance;
        }

        public String getStakingName() {
            return stakingName;
        }

        public boolean isBorrowable() {
            return borrowable;
        }

        public boolean isCompoundable() {
            return compoundable;
        }

        public boolean isIsCompound() {
            return isCompound;
        }

        public void setAnnualizedRet(String annualizedRet) {
            this.annualizedRet = annualizedRet;
        }

        public void setAsset(String asset) {
            this.asset = asset;
        }

        public void setBaseAsset(String baseAsset) {
            this.baseAsset = baseAsset;
        }

        public void setBorrowable(boolean borrowable) {
            this.borrowable = borrowable;
        }

        public void setCashBalance(CashBalanceBean cashBalance) {
            this.cashBalance = cashBalance;
        }

        public void setCompoundable(boolean compoundable) {
            this.compoundable = compoundable;
        }

        public void setIsCompound(boolean isCompound) {
            this.isCompound = isCompound;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMarginBalance(MarginBalanceBean marginBalance) {
            this.marginBalance = marginBalance;
        }

        public void setStakingName(String stakingName) {
            this.stakingName = stakingName;
        }

        /**
         * Same shape as MarginBalanceBean plus a multiplication value; all amounts are Strings
         * with no parsing here.
         */
        public static class CashBalanceBean implements Serializable {

            private String accountCategory;
            private String available;
            private String multiplication;
            private String pending;
            /**
             * Typed with CashBalanceBean.RewardBean, a separate class from
             * MarginBalanceBean.RewardBean, so a reward list from one balance cannot be assigned
             * to the other without copying each element.
             */
            private List<RewardBean> reward;
            private String staking;

            public String getAccountCategory() {
                return accountCategory;
            }

            public String getAvailable() {
                return available;
            }

            public String getMultiplication() {
                return multiplication;
            }

            public String getPending() {
                return pending;
            }

            public List<RewardBean> getReward() {
                return reward;
            }

            public String getStaking() {
                return staking;
            }

            public void setAccountCategory(String accountCategory) {
                this.accountCategory = accountCategory;
            }

            public void setAvailable(String available) {
                this.available = available;
            }

            public void setMultiplication(String multiplication) {
                this.multiplication = multiplication;
            }

            public void setPending(String pending) {
                this.pending = pending;
            }

            public void setReward(List<RewardBean> reward) {
                this.reward = reward;
            }

            public void setStaking(String staking) {
                this.staking = staking;
            }

            /**
             * Holds a reward amount as a String together with its token. It has the same fields as
             * the margin side's RewardBean but is a distinct type.
             */
            public static class RewardBean implements Serializable {

                private String amount;
                private String token;

                public String getAmount() {
                    return amount;
                }

                public String getToken() {
                    return token;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public void setToken(String token) {
                    this.token = token;
                }
            }

        }

        /**
         * Lacks the multiplication field of CashBalanceBean; otherwise it holds the same category,
         * available, pending and staking Strings and a reward list.
         */
        public static class MarginBalanceBean implements Serializable {

            private String accountCategory;
            private String available;
            private String pending;
            /**
             * Uses the nested MarginBalanceBean.RewardBean type and stays null until setReward is
             * called.
             */
            private List<RewardBean> reward;
            private String staking;

            public String getAccountCategory() {
                return accountCategory;
            }

            public String getAvailable() {
                return available;
            }

            public String getPending() {
                return pending;
            }

            public List<RewardBean> getReward() {
                return reward;
            }

            public String getStaking() {
                return staking;
            }

            public void setAccountCategory(String accountCategory) {
                this.accountCategory = accountCategory;
            }

            public void setAvailable(String available) {
                this.available = available;
            }

            public void setPending(String pending) {
                this.pending = pending;
            }

            public void setReward(List<RewardBean> reward) {
                this.reward = reward;
            }

            public void setStaking(String staking) {
                this.staking = staking;
            }

            /**
             * Mirrors CashBalanceBean.RewardBean field for field. Because it is a separate
             * Serializable class, the two versions serialize independently, and changing one does
             * not change the other.
             */
            public static class RewardBean implements Serializable {

                private String amount;
                private String token;

                public String getAmount() {
                    return amount;
                }

                public String getToken() {
                    return token;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public void setToken(String token) {
                    this.token = token;
                }
            }
        }
    }
}

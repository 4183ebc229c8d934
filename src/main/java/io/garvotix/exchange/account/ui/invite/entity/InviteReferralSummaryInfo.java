/*
 * Bundles referral statistics for four periods (all, day, month and week), each an
 * InviteReferralSummaryInfoBean with the same fields. The outer class declares only getters, so
 * none of its methods assigns the four period fields, and each reads null until set by other
 * means. Every count and rebate inside a bean is a string, so summing or comparing values requires
 * parsing first.
 */
package io.garvotix.exchange.account.ui.invite.entity;

import java.io.Serializable;

public class InviteReferralSummaryInfo implements Serializable{
    private InviteReferralSummaryInfoBean all;
    private InviteReferralSummaryInfoBean day;
    private InviteReferralSummaryInfoBean month;
    private InviteReferralSummaryInfoBean week;

    /**
     * Fields come in fut, reg and tot groups for rebates and trader counts, stored independently;
     * nothing checks that totRebate equals futRebate plus regRebate, such as 4.0 = 1.5 + 2.5.
     */
    public static class InviteReferralSummaryInfoBean implements Serializable{
        private String depositCount;
        private String futRebate;
        private String futTraderCount;
        private String inviteeCount;
        /**
         * period is stored as given and is not tied to which outer field holds the bean.
         */
        private String period;
        private String regRebate;
        private String regTraderCount;
        private String totRebate;
        private String totTraderCount;

        public String getDepositCount() {
            return this.depositCount;
        }

        public String getFutRebate() {
            return this.futRebate;
        }

        public String getFutTraderCount() {
            return this.futTraderCount;
        }

        public String getInviteeCount() {
            return this.inviteeCount;
        }

        public String getPeriod() {
            return this.period;
        }

        public String getRegRebate() {
            return this.regRebate;
        }

        public String getRegTraderCount() {
            return this.regTraderCount;
        }

        public String getTotRebate() {
            return this.totRebate;
        }

        public String getTotTraderCount() {
            return this.totTraderCount;
        }

        public void setDepositCount(String depositCount) {
            this.depositCount = depositCount;
        }

        public void setFutRebate(String futRebate) {
            this.futRebate = futRebate;
        }

        public void setFutTraderCount(String futTraderCount) {
            this.futTraderCount = futTraderCount;
        }

        public void setInviteeCount(String inviteeCount) {
            this.inviteeCount = inviteeCount;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setRegRebate(String regRebate) {
            this.regRebate = regRebate;
        }

        public void setRegTraderCount(String regTraderCount) {
            this.regTraderCount = regTraderCount;
        }

        public void setTotRebate(String totRebate) {
            this.totRebate = totRebate;
        }

        public void setTotTraderCount(String totTraderCount) {
            this.totTraderCount = totTraderCount;
        }
    }

    /**
     * Returns the stored reference itself, so changes made through the bean's setters are visible
     * through this object.
     */
    public InviteReferralSummaryInfoBean getAll() {
        return this.all;
    }

    public InviteReferralSummaryInfoBean getDay() {
        return this.day;
    }

    public InviteReferralSummaryInfoBean getMonth() {
        return this.month;
    }

    public InviteReferralSummaryInfoBean getWeek() {
        return this.week;
    }
}

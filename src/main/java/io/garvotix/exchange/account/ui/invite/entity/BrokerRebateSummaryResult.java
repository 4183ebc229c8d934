/*
 * Groups rebate statistics for four periods (all, day, month and week), each held as a nested
 * BrokerRebateSummary with the same fields. The outer object only holds references: it does not
 * compute or reconcile totals across periods, and any of the four reads null if never set. The
 * nested class also implements Serializable, so serializing the outer object serializes whichever
 * summaries it holds.
 */
package io.garvotix.exchange.account.ui.invite.entity;

import java.io.Serializable;

public class BrokerRebateSummaryResult implements Serializable {
    private BrokerRebateSummary all;
    private BrokerRebateSummary day;
    private BrokerRebateSummary month;
    private BrokerRebateSummary week;

    /**
     * Counts use Long wrappers and rebate amounts use strings; unboxing a null Long into a long
     * throws NullPointerException, so check before arithmetic.
     */
    public static class BrokerRebateSummary implements Serializable {
        private Long depositCount;
        /**
         * inviteeCount, inviteeCountL1 and inviteeCountL2 are stored independently; nothing here
         * makes the first equal the sum of the other two, as in 7 = 4 + 3.
         */
        private Long inviteeCount;
        private Long inviteeCountL1;
        private Long inviteeCountL2;
        /**
         * period is stored as given and is not tied to which outer field holds the summary.
         */
        private String period;
        /**
         * rebate, rebateL1 and rebateL2 are likewise independent strings; no code derives the
         * total from the two parts.
         */
        private String rebate;
        private String rebateL1;
        private String rebateL2;
        private Long tradeCount;

        public Long getDepositCount() {
            return this.depositCount;
        }

        public Long getInviteeCount() {
            return this.inviteeCount;
        }

        public Long getInviteeCountL1() {
            return this.inviteeCountL1;
        }

        public Long getInviteeCountL2() {
            return this.inviteeCountL2;
        }

        public String getPeriod() {
            return this.period;
        }

        public String getRebate() {
            return this.rebate;
        }

        public String getRebateL1() {
            return this.rebateL1;
        }

        public String getRebateL2() {
            return this.rebateL2;
        }

        public Long getTradeCount() {
            return this.tradeCount;
        }

        public void setDepositCount(Long depositCount) {
            this.depositCount = depositCount;
        }

        public void setInviteeCount(Long inviteeCount) {
            this.inviteeCount = inviteeCount;
        }

        public void setInviteeCountL1(Long inviteeCountL1) {
            this.inviteeCountL1 = inviteeCountL1;
        }

        public void setInviteeCountL2(Long inviteeCountL2) {
            this.inviteeCountL2 = inviteeCountL2;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setRebate(String rebate) {
            this.rebate = rebate;
        }

        public void setRebateL1(String rebateL1) {
            this.rebateL1 = rebateL1;
        }

        public void setRebateL2(String rebateL2) {
            this.rebateL2 = rebateL2;
        }

        public void setTradeCount(Long tradeCount) {
            this.tradeCount = tradeCount;
        }
    }

    public BrokerRebateSummary getAll() {
        return this.all;
    }

    public BrokerRebateSummary getDay() {
        return this.day;
    }

    public BrokerRebateSummary getMonth() {
        return this.month;
    }

    public BrokerRebateSummary getWeek() {
        return this.week;
    }

    public void setAll(BrokerRebateSummary all) {
        this.all = all;
    }

    public void setDay(BrokerRebateSummary day) {
        this.day = day;
    }

    public void setMonth(BrokerRebateSummary month) {
        this.month = month;
    }

    public void setWeek(BrokerRebateSummary week) {
        this.week = week;
    }
}

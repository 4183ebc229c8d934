/*
 * Holds one dated row of rebate history, with date, effRefereeCount, rebate and refund all stored
 * as strings behind plain accessors.
 */
package io.garvotix.exchange.account.ui.invite.entity;

import java.io.Serializable;

public class InviteRebateHistoryInfo implements Serializable {
    private String date;
    /**
     * Even this count is a string, so parse it before comparing; compared as text, "10" sorts
     * before "9".
     */
    private String effRefereeCount;
    private String rebate;
    private String refund;

    public String getDate() {
        return this.date;
    }

    public String getEffRefereeCount() {
        return this.effRefereeCount;
    }

    public String getRebate() {
        return this.rebate;
    }

    public String getRefund() {
        return this.refund;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEffRefereeCount(String effRefereeCount) {
        this.effRefereeCount = effRefereeCount;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }
}

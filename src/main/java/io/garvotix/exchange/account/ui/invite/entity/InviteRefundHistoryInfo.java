/*
 * Holds one dated row of refund history, with futureRefund, regularRefund and totalRefund as
 * separate strings; the accessors pass values through unchanged.
 */
package io.garvotix.exchange.account.ui.invite.entity;

import java.io.Serializable;

public class InviteRefundHistoryInfo implements Serializable {
    private String date;
    private String futureRefund;
    private String regularRefund;
    /**
     * totalRefund is stored, not computed, so nothing here keeps it equal to futureRefund plus
     * regularRefund, such as 3 = 1 + 2.
     */
    private String totalRefund;

    public String getDate() {
        return this.date;
    }

    public String getFutureRefund() {
        return this.futureRefund;
    }

    public String getRegularRefund() {
        return this.regularRefund;
    }

    public String getTotalRefund() {
        return this.totalRefund;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFutureRefund(String futureRefund) {
        this.futureRefund = futureRefund;
    }

    public void setRegularRefund(String regularRefund) {
        this.regularRefund = regularRefund;
    }

    public void setTotalRefund(String totalRefund) {
        this.totalRefund = totalRefund;
    }
}

/*
 * Holds one row of invite history for a user identified by uid, with regDate, cumRebate and
 * cumRefund kept as strings and a hasTraded flag. The accessors store and return values unchanged.
 */
package io.garvotix.exchange.account.ui.invite.entity;

import java.io.Serializable;

public class InviteHistoryInfo implements Serializable {
    private String cumRebate;
    private String cumRefund;
    /**
     * Boxed Boolean, so it can be true, false or null when unset; writing if (getHasTraded()) on a
     * null value throws NullPointerException.
     */
    private Boolean hasTraded;
    private String regDate;
    private String uid;

    public String getCumRebate() {
        return this.cumRebate;
    }

    public String getCumRefund() {
        return this.cumRefund;
    }

    public Boolean getHasTraded() {
        return this.hasTraded;
    }

    public String getRegDate() {
        return this.regDate;
    }

    public String getUid() {
        return this.uid;
    }

    public void setCumRebate(String cumRebate) {
        this.cumRebate = cumRebate;
    }

    public void setCumRefund(String cumRefund) {
        this.cumRefund = cumRefund;
    }

    public void setHasTraded(Boolean hasTraded) {
        this.hasTraded = hasTraded;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

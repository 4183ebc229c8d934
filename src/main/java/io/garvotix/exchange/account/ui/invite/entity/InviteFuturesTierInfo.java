/*
 * Describes one futures tier as three strings (tier label, lower limit and rebate) with plain
 * accessors; no ordering between tiers or numeric check on lowerLimit happens here.
 */
package io.garvotix.exchange.account.ui.invite.entity;

import java.io.Serializable;

public class InviteFuturesTierInfo implements Serializable{
    private String lowerLimit;
    private String rebate;
    private String tier;

    public String getLowerLimit() {
        return this.lowerLimit;
    }

    public String getRebate() {
        return this.rebate;
    }

    public String getTier() {
        return this.tier;
    }

    public void setLowerLimit(String lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public void setTier(String tier) {
        this.tier = tier;
    }
}

/*
 * Holds a user's referral settings: a broker flag, a broker status string, an invite code, rebate
 * and refund ratios for futures and regular trading, and a futures rebate tier number. The
 * accessors pass values in and out with no validation, and the ratios stay as strings.
 */
package io.garvotix.exchange.account.ui.invite.entity;

import java.io.Serializable;

public class InviteReferralUserInfo implements Serializable {
    /**
     * The field is named isBroker, but its accessors are getBroker and setBroker; it is a boxed
     * Boolean, so check for null before using it in a condition.
     */
    private Boolean isBroker;
    private String brokerStatus;
    private String futuresRebateRatio;
    /**
     * Integer rather than int, so an unset tier reads null instead of 0.
     */
    private Integer futuresRebateTier;
    private String futuresRefundRatio;
    private String inviteCode;
    private String regularRebateRatio;
    private String regularRefundRatio;

    public Boolean getBroker() {
        return this.isBroker;
    }

    public String getBrokerStatus() {
        return this.brokerStatus;
    }

    public String getFuturesRebateRatio() {
        return this.futuresRebateRatio;
    }

    public Integer getFuturesRebateTier() {
        return this.futuresRebateTier;
    }

    public String getFuturesRefundRatio() {
        return this.futuresRefundRatio;
    }

    public String getInviteCode() {
        return this.inviteCode;
    }

    public String getRegularRebateRatio() {
        return this.regularRebateRatio;
    }

    public String getRegularRefundRatio() {
        return this.regularRefundRatio;
    }

    public void setBroker(Boolean isBroker) {
        this.isBroker = isBroker;
    }

    public void setBrokerStatus(String brokerStatus) {
        this.brokerStatus = brokerStatus;
    }

    public void setFuturesRebateRatio(String futuresRebateRatio) {
        this.futuresRebateRatio = futuresRebateRatio;
    }

    public void setFuturesRebateTier(Integer futuresRebateTier) {
        this.futuresRebateTier = futuresRebateTier;
    }

    public void setFuturesRefundRatio(String futuresRefundRatio) {
        this.futuresRefundRatio = futuresRefundRatio;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setRegularRebateRatio(String regularRebateRatio) {
        this.regularRebateRatio = regularRebateRatio;
    }

    public void setRegularRefundRatio(String regularRefundRatio) {
        this.regularRefundRatio = regularRefundRatio;
    }
}

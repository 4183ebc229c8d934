/*
 * Holds one entry of a broker's invite-code list: an int id, the invite code, a channel string and
 * two refund ratios kept as strings, one futures and one regular. Each field has a plain getter
 * and setter that performs no checks.
 */
package io.garvotix.exchange.account.ui.invite.entity;

import java.io.Serializable;

public class BrokerInviteCodeListResult implements Serializable {
    private String channel;
    private String futuresRefundRatio;
    /**
     * Primitive int, so an entry whose id was never set reads as 0 rather than null.
     */
    private int id;
    private String inviteCode;
    private String regularRefundRatio;

    public String getChannel() {
        return this.channel;
    }

    public String getFuturesRefundRatio() {
        return this.futuresRefundRatio;
    }

    public int getId() {
        return this.id;
    }

    public String getInviteCode() {
        return this.inviteCode;
    }

    public String getRegularRefundRatio() {
        return this.regularRefundRatio;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFuturesRefundRatio(String futuresRefundRatio) {
        this.futuresRefundRatio = futuresRefundRatio;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setRegularRefundRatio(String regularRefundRatio) {
        this.regularRefundRatio = regularRefundRatio;
    }
}

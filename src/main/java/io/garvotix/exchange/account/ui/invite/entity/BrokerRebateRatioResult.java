/*
 * Carries four rebate ratios as strings, split into futures and regular and into the L1 and L2
 * suffixes. The setters store whatever they receive, including null, and nothing here parses or
 * checks the values.
 */
package io.garvotix.exchange.account.ui.invite.entity;

import java.io.Serializable;

public class BrokerRebateRatioResult implements Serializable {
    /**
     * Ratios stay as text, so a caller doing arithmetic must parse them and handle null or
     * malformed strings itself.
     */
    private String futuresRebateRatioL1;
    private String futuresRebateRatioL2;
    private String regularRebateRatioL1;
    private String regularRebateRatioL2;

    public String getFuturesRebateRatioL1() {
        return this.futuresRebateRatioL1;
    }

    public String getFuturesRebateRatioL2() {
        return this.futuresRebateRatioL2;
    }

    public String getRegularRebateRatioL1() {
        return this.regularRebateRatioL1;
    }

    public String getRegularRebateRatioL2() {
        return this.regularRebateRatioL2;
    }

    public void setFuturesRebateRatioL1(String futuresRebateRatioL1) {
        this.futuresRebateRatioL1 = futuresRebateRatioL1;
    }

    public void setFuturesRebateRatioL2(String futuresRebateRatioL2) {
        this.futuresRebateRatioL2 = futuresRebateRatioL2;
    }

    public void setRegularRebateRatioL1(String regularRebateRatioL1) {
        this.regularRebateRatioL1 = regularRebateRatioL1;
    }

    public void setRegularRebateRatioL2(String regularRebateRatioL2) {
        this.regularRebateRatioL2 = regularRebateRatioL2;
    }
}

/*
 * Names three invite pages, each paired with a lowercase string returned by getValue; for example,
 * REBATE gives "rebate".
 */
package io.garvotix.exchange.account.ui.invite.entity;

public enum InvitePageType {
    INVITE("invite"),
    REBATE("rebate"),
    REFUND("refund");

    private final String value;

    private InvitePageType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}

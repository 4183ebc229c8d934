/*
 * Lists five invite filters, each tied to a string returned by getValue; CASH maps to "regular",
 * while name() gives "CASH".
 */
package io.garvotix.exchange.account.ui.invite.entity;

public enum InviteType {
    ALL("all"),
    TRADED("traded"),
    NOTTRADE("nottrade"),
    CASH("regular"),
    FUTURES("futures");

    private final String value;

    private InviteType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}

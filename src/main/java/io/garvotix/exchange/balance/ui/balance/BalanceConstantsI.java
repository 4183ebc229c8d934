/*
 * Holds nothing; the public constructor ignores its int and delegates to the private one.
 */
package io.garvotix.exchange.balance.ui.balance;

public final class BalanceConstantsI {
    public BalanceConstantsI(int i) {
        this();
    }

    private BalanceConstantsI() {}
}

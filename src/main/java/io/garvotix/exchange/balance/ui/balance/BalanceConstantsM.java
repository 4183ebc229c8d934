/*
 * Holds nothing; the public constructor ignores its int and delegates to the private one.
 */
package io.garvotix.exchange.balance.ui.balance;

public final class BalanceConstantsM {
    public BalanceConstantsM(int i) {
        this();
    }

    private BalanceConstantsM() {}
}

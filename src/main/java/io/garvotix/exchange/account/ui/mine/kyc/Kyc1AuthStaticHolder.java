/*
 * Cannot be built without an int, and that int is ignored.
 */
package io.garvotix.exchange.account.ui.mine.kyc;

public final class Kyc1AuthStaticHolder {
    public Kyc1AuthStaticHolder(int i) {
        this();
    }

    private Kyc1AuthStaticHolder() {
    }
}

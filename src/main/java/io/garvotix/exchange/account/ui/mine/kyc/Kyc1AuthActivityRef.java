/*
 * Wraps one Kyc1AuthActivity in a final field so it can be passed around.
 */
package io.garvotix.exchange.account.ui.mine.kyc;

public final class Kyc1AuthActivityRef {
    public final Kyc1AuthActivity activity;

    public Kyc1AuthActivityRef(Kyc1AuthActivity activity) {
        this.activity = activity;
    }
}

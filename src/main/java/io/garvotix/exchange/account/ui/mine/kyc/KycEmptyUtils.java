/*
 * Holds no members; the public constructor discards its int argument.
 */
package io.garvotix.exchange.account.ui.mine.kyc;

public final class KycEmptyUtils {
    public KycEmptyUtils(int i) {
        this();
    }

    private KycEmptyUtils() { }
}

/*
 * No fields or methods; the int passed to its public constructor is unused.
 */
package io.garvotix.exchange.account.ui.mine.kyc;

public final class KycPrivateUtils {
    public KycPrivateUtils(int i) {
        this();
    }

    private KycPrivateUtils() { }
}

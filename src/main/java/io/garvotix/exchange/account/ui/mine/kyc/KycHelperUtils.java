/*
 * Empty class whose only public constructor takes and ignores an int.
 */
package io.garvotix.exchange.account.ui.mine.kyc;

public final class KycHelperUtils {
    public KycHelperUtils(int i) {
        this();
    }

    private KycHelperUtils() { }
}

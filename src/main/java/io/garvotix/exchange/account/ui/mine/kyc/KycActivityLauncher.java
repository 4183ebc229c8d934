/*
 * Opens KYCActivity through an explicit Intent from the given context; start does nothing when
 * context is null.
 */
package io.garvotix.exchange.account.ui.mine.kyc;

import android.content.Context;
import android.content.Intent;

public final class KycActivityLauncher {
    public KycActivityLauncher(int i) {
        this();
    }

    public static void start(Context context) {
        if (context != null) {
            final Intent intent = new Intent(context, KYCActivity.class);
            context.startActivity(intent);
        }
    }

    private KycActivityLauncher() { }
}

/*
 * Builds a DialogFutureStopProfitLossFragment with the position serialized under "contract" and
 * the follow-order flag under "isFollowOrder".
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import android.os.Bundle;

import io.garvotix.exchange.trading.ui.entity.Contracts;

public final class StopProfitLossDialogFactory {
    public StopProfitLossDialogFactory(int marker) {
        this();
    }

    private StopProfitLossDialogFactory() {
    }

    public static DialogFutureStopProfitLossFragment newInstance(Contracts pos, boolean isFollowOrder) {
        Bundle bundle = new Bundle();
        // The key is singular here, unlike the "contracts" key that DialogChangeMargin reads.
        bundle.putSerializable("contract", pos);
        bundle.putBoolean("isFollowOrder", isFollowOrder);
        DialogFutureStopProfitLossFragment fragment = new DialogFutureStopProfitLossFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}

/*
 * Wraps a DataAnalysisFragment as a ClickCallback; the fragment reference is fixed at construction
 * and cannot change.
 */
package io.garvotix.exchange.trading.copytrading.trader.detail;

import callback.ClickCallback;

public final class DataAnalysisFragmentHolder implements ClickCallback {
    public final DataAnalysisFragment _fragment;

    public DataAnalysisFragmentHolder(DataAnalysisFragment fragment) {
        _fragment = fragment;
    }
}

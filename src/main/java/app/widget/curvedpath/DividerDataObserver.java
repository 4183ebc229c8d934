/*
 * Watches an adapter's data and asks the DividerLinearLayout to recompute its dividers whenever
 * the data changes or is invalidated.
 */
package app.widget.curvedpath;

import android.database.DataSetObserver;

import io.garvotix.library.widget.DividerLinearLayout;

public final class DividerDataObserver extends DataSetObserver {
    public final DividerLinearLayout layout;

    public DividerDataObserver(DividerLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onChanged() {
        this.layout.refreshDividers();
    }

    @Override
    public final void onInvalidated() {
        this.layout.refreshDividers();
    }
}

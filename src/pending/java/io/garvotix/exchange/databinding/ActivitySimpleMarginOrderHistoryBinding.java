package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View Binding Generated */
public final class ActivitySimpleMarginOrderHistoryBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    /**
     * A nested binding rather than a view; the toolbar's views are reached through it.
     */
    @NonNull public final ToolBarBinding toolbarBinding;

    public ActivitySimpleMarginOrderHistoryBinding(
            @NonNull LinearLayout rootView,
            @NonNull ToolBarBinding toolbarBinding) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}

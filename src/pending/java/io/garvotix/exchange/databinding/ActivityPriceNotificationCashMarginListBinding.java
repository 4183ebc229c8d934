package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.garvotix.exchange.widget.EmptyLayout;

/** View Binding Generated */
public final class ActivityPriceNotificationCashMarginListBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    @NonNull public final EmptyLayout emptyLayout;
    @NonNull public final RecyclerView recyclerView;

    public ActivityPriceNotificationCashMarginListBinding(
            @NonNull FrameLayout rootView,
            @NonNull EmptyLayout emptyLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}

package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/** View Binding Generated */
public final class ActivitySsoCreateAccountBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootView;

    @NonNull public final Toolbar toolbar;

    public ActivitySsoCreateAccountBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}

package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/** View Binding Generated */
public final class ActivitySsoRegisterLinkAccountBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootView;

    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView textView;

    public ActivitySsoRegisterLinkAccountBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.textView = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}

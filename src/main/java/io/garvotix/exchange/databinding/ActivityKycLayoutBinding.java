package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/** View Binding Generated */
public final class ActivityKycLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayoutCompat rootView;

    @NonNull public final Toolbar toolbar;

    public ActivityKycLayoutBinding(
            @NonNull LinearLayoutCompat rootView,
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

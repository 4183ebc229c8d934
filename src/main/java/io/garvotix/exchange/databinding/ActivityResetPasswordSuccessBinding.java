package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** View Binding Generated */
public final class ActivityResetPasswordSuccessBinding implements ViewBinding {
    @NonNull public final LinearLayoutCompat rootView;

    @NonNull public final MaterialButton button;

    public ActivityResetPasswordSuccessBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}

package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View Binding Generated */
public final class ActivityInviteLayoutBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView textView;

    public ActivityInviteLayoutBinding(
            @NonNull ConstraintLayout rootView,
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

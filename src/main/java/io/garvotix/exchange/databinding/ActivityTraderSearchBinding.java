package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View Binding Generated */
public final class ActivityTraderSearchBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final AppCompatEditText editText;
    @NonNull public final TextView textView;

    public ActivityTraderSearchBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText editText,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.editText = editText;
        this.textView = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}

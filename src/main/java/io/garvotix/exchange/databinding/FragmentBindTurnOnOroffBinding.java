package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds separate on and off text views under a RelativeLayout root. The constructor takes them in
 * that order.
 */
public final class FragmentBindTurnOnOroffBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView onTextView;

    @NonNull
    public final TextView offTextView;

    public FragmentBindTurnOnOroffBinding(@NonNull RelativeLayout rootView, @NonNull TextView onTextView,
                                          @NonNull TextView offTextView) {
        this.rootView = rootView;
        this.onTextView = onTextView;
        this.offTextView = offTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

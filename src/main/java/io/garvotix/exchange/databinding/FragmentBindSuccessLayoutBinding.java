package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for a RelativeLayout root with one button and one text view, each assigned once in
 * the constructor.
 */
public final class FragmentBindSuccessLayoutBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextView textView;

    public FragmentBindSuccessLayoutBinding(@NonNull RelativeLayout rootView,
                                            @NonNull MaterialButton button, @NonNull TextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

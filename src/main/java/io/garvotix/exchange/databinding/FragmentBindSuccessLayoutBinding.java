/*
 * Exposes the RelativeLayout root, MaterialButton and TextView of fragment_bind_success_layout as
 * final fields. The one-argument inflate passes a null parent to the three-argument inflate, which
 * inflates, optionally attaches, and calls bind. bind looks the two children up by id and builds
 * the binding, or throws a NullPointerException that names the first id not found.
 */
package io.garvotix.exchange.databinding;

import io.fubit.exchange.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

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

    @NonNull
    public static FragmentBindSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBindSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so root is the layout's own RelativeLayout. Attaching is
        // done afterwards by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bind_success_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBindSuccessLayoutBinding bind(@NonNull View rootView) {
        int id;
        // button is checked before text_view. If both are missing, the exception names button,
        // since id still holds that value when the block breaks.
        missingId: {
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // The cast requires a RelativeLayout root; a different root type throws
            // ClassCastException after both children were found.
            return new FragmentBindSuccessLayoutBinding((RelativeLayout) rootView, button, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to two TextViews, on_text_view and off_text_view, inside the RelativeLayout
 * root of fragment_bind_turn_on_oroff. Inflation always ends in bind. bind resolves on_text_view
 * first, then off_text_view, and returns the binding only if both exist. Otherwise it throws a
 * NullPointerException whose message contains the resource name of the first id that was not
 * found.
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

    @NonNull
    public static FragmentBindTurnOnOroffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBindTurnOnOroffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself even when a parent is
        // given. That parent still provides layout params, and attachToParent true then requires
        // it to be non-null.
        View root = inflater.inflate(R.layout.fragment_bind_turn_on_oroff, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBindTurnOnOroffBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so the error path after the block always reports the
        // id of the lookup that returned null.
        missingId: {
            id = R.id.on_text_view;
            TextView onTextView = ViewBindings.findChildViewById(rootView, id);
            if (onTextView == null) {
                break missingId;
            }
            id = R.id.off_text_view;
            TextView offTextView = ViewBindings.findChildViewById(rootView, id);
            if (offTextView == null) {
                break missingId;
            }
            // Returned only when both TextViews exist; the root view must be a RelativeLayout, or
            // the cast throws.
            return new FragmentBindTurnOnOroffBinding((RelativeLayout) rootView, onTextView, offTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

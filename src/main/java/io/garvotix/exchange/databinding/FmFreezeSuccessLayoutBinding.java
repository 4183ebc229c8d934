/*
 * Turns the fm_freeze_success_layout layout into one object with typed, final references to its
 * LinearLayout root, a MaterialButton and a TextView. Both inflate overloads end in bind, which
 * looks up each child by id and builds the binding only after every lookup succeeds. A missing
 * child stops binding with a NullPointerException whose message carries that view's resource name,
 * so renaming or removing either id in the layout fails at runtime rather than at compile time.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

public final class FmFreezeSuccessLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextView textView;

    public FmFreezeSuccessLayoutBinding(@NonNull LinearLayout rootView,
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
    public static FmFreezeSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build layout params for the root, and the view is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmFreezeSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false even when attaching, so inflate returns the layout's own root
        // rather than parent, which bind needs. A given parent still supplies layout params.
        // Passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fm_freeze_success_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmFreezeSuccessLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before searching, so breaking out on the first null leaves
        // id naming exactly the view that is missing.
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
            return new FmFreezeSuccessLayoutBinding((LinearLayout) rootView, button, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

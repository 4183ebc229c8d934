/*
 * Inflates the activity_fish_code layout and binds its root LinearLayout to a Toolbar, an
 * FInputEditTextLayout and a MaterialButton. Either inflate overload ends in bind. bind resolves
 * the three ids in order and builds the binding only when all are found.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.garvotix.exchange.widget.input.FInputEditTextLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityFishCodeBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    /**
     * Holds the view with the code_input id. bind needs it to be an FInputEditTextLayout, or the
     * typed assignment fails.
     */
    @NonNull public final FInputEditTextLayout codeInput;
    @NonNull public final MaterialButton submitButton;

    public ActivityFishCodeBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FInputEditTextLayout codeInput, @NonNull MaterialButton submitButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.codeInput = codeInput;
        this.submitButton = submitButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFishCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFishCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_fish_code, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFishCodeBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id at the view that could not be found. Example: if toolbar and
        // code_input are found, a missing submit_button is the one reported.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.code_input;
            FInputEditTextLayout codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }
            id = R.id.submit_button;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a LinearLayout. A root of any other type
            // throws ClassCastException here.
            return new ActivityFishCodeBinding((LinearLayout) rootView, toolbar, codeInput, submitButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

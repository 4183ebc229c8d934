/*
 * Binds activity_simple_futures_order_history, a LinearLayout holding an included toolbar and a
 * container frame. The toolbar is found as a plain view under toolbar_binding and wrapped with
 * ToolBarBinding.bind, so the field holds a nested binding rather than a view. Both inflate
 * overloads end in bind.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivitySimpleFuturesOrderHistoryBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ToolBarBinding toolbarBinding;
    @NonNull public final FrameLayout container;

    public ActivitySimpleFuturesOrderHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull ToolBarBinding toolbarBinding,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
        this.container = container;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySimpleFuturesOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySimpleFuturesOrderHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is handled by addView below and needs a non-null parent when true.
        View root = inflater.inflate(R.layout.activity_simple_futures_order_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySimpleFuturesOrderHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar_binding;
            // Looked up as a plain View because it is wrapped below; if it is missing, the block
            // breaks out with id holding toolbar_binding.
            View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBinding == null) {
                break missingId;
            }
            // Runs before the container lookup, so anything ToolBarBinding.bind throws surfaces
            // ahead of a missing-container error.
            ToolBarBinding binding_toolbarBinding = ToolBarBinding.bind(toolbarBinding);
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            // The root cast needs a LinearLayout at the top of the layout.
            return new ActivitySimpleFuturesOrderHistoryBinding((LinearLayout) rootView, binding_toolbarBinding, container);
        }
        // Reports the first missing id by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

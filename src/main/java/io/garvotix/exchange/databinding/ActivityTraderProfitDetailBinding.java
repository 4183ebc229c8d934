/*
 * Binds a layout made of a LinearLayout root, a toolbar and a FrameLayout container. inflate
 * builds the view tree, and bind finds both children by id. bind builds the object only when both
 * exist; otherwise it throws a NullPointerException that names the missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityTraderProfitDetailBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final Toolbar toolBar;
    /**
     * The container is only looked up and stored; nothing is placed in it here.
     */
    @NonNull public final FrameLayout container;

    public ActivityTraderProfitDetailBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolBar, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.toolBar = toolBar;
        this.container = container;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivityTraderProfitDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so nothing is attached and no container layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTraderProfitDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only sets layout params here; the addView below attaches, and it throws if
        // attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.activity_trader_profit_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTraderProfitDetailBinding bind(@NonNull View rootView) {
        int id;
        // With two lookups, a missing tool_bar is reported before container is ever searched. If
        // only container is missing, id holds the container id when the block is left.
        missingId: {
            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            // The cast requires the root to be a LinearLayout.
            return new ActivityTraderProfitDetailBinding((LinearLayout) rootView, toolBar, container);
        }
        // Converts the int id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds activity_price_notification_cash_margin_list: a FrameLayout root with a RecyclerView and
 * an empty-state EmptyLayout. The inflate overloads lead to bind, which requires both children and
 * fails with the first missing id's name.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import io.garvotix.exchange.widget.EmptyLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityPriceNotificationCashMarginListBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final EmptyLayout emptyLayout;

    public ActivityPriceNotificationCashMarginListBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull EmptyLayout emptyLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPriceNotificationCashMarginListBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPriceNotificationCashMarginListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent gives layout parameters only; addView below does the attaching, so parent
        // cannot be null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_price_notification_cash_margin_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPriceNotificationCashMarginListBinding bind(@NonNull View rootView) {
        int id;
        // recycler_view is checked before empty_layout, so a layout missing both reports
        // recycler_view. Each miss exits the block with id set to the failing id.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.empty_layout;
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            // The root must be a FrameLayout for the cast, and the two children are passed in the
            // constructor's order.
            return new ActivityPriceNotificationCashMarginListBinding((FrameLayout) rootView, recyclerView, emptyLayout);
        }
        // The int id becomes a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds an order-history list screen: a nested toolbar binding, a SmartRefreshLayout, a
 * RecyclerView and an EmptyLayout under a LinearLayout root. Either inflate overload builds the
 * layout and passes it to bind. bind checks the toolbar container first, wraps it with
 * ToolBarBinding.bind, and then looks up the remaining three views in order. Only when all are
 * found does it construct the instance; otherwise it throws NullPointerException naming the first
 * missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import io.garvotix.exchange.widget.EmptyLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivitySimpleCashOrderHistoryBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * This field holds a binding object, not a view. Its children are reached through the
     * ToolBarBinding members rather than through fields of this class.
     */
    @NonNull public final ToolBarBinding toolbarBinding;
    /**
     * The refresh container is only held here; this class registers no listeners on it.
     */
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final EmptyLayout emptyLayout;

    public ActivitySimpleCashOrderHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull ToolBarBinding toolbarBinding,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull EmptyLayout emptyLayout) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySimpleCashOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySimpleCashOrderHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Uses parent for layout params only, and attaches manually below when asked, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_simple_cash_order_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySimpleCashOrderHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar_binding;
            // Looked up as a plain View because this class only checks that it is present;
            // interpreting its contents is left to ToolBarBinding.bind.
            View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBinding == null) {
                break missingId;
            }
            // This runs before the remaining lookups, so the nested binding is built even when a
            // later id turns out to be missing and bind then throws.
            ToolBarBinding binding_toolbarBinding = ToolBarBinding.bind(toolbarBinding);
            // This id is written refreshLayout rather than in the snake_case form used around it,
            // so the layout must declare exactly that name.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            // If refreshLayout is found but recycler_view is not, id equals R.id.recycler_view at
            // the break, and the nested binding built above is discarded.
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
            // Reached only when the toolbar container and all three views were found. It passes
            // the nested binding, not the raw view found under toolbar_binding.
            return new ActivitySimpleCashOrderHistoryBinding((LinearLayout) rootView, binding_toolbarBinding, refreshLayout, recyclerView, emptyLayout);
        }
        // The id from the failed step is converted to its "package:id/entry" name so the exception
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

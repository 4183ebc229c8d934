/*
 * Holds the root and four child views of one layout in public final fields: a toolbar, an
 * EmptyLayout, a SmartRefreshLayout and a RecyclerView. inflate builds the tree and passes its
 * root to bind. bind finds the four children by id in order and builds the object only when all
 * are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import io.garvotix.exchange.widget.EmptyLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityTraderFansBinding implements ViewBinding {
    /**
     * Root cast from the view given to bind, so the layout's top element must be a LinearLayout.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final Toolbar toolBar;
    /**
     * emptyLayout, smartRefreshLayout and recyclerView are each found under the root by their own
     * id; bind records no parent-child relation between them.
     */
    @NonNull public final EmptyLayout emptyLayout;
    @NonNull public final SmartRefreshLayout smartRefreshLayout;
    @NonNull public final RecyclerView recyclerView;

    public ActivityTraderFansBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolBar, @NonNull EmptyLayout emptyLayout, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolBar = toolBar;
        this.emptyLayout = emptyLayout;
        this.smartRefreshLayout = smartRefreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivityTraderFansBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root stays unattached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTraderFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false blocks attachment during inflation; the addView below attaches instead and throws
        // if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.activity_trader_fans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTraderFansBinding bind(@NonNull View rootView) {
        int id;
        // On the first null lookup the block is left with id at that id. If empty_layout is
        // missing, smart_refresh_layout and recycler_view are never searched and the message names
        // empty_layout.
        missingId: {
            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.empty_layout;
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            id = R.id.smart_refresh_layout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Reached only after all four views were found.
            return new ActivityTraderFansBinding((LinearLayout) rootView, toolBar, emptyLayout, smartRefreshLayout, recyclerView);
        }
        // Turns the int id into a resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps fragment_futures_order_list_layout, a LinearLayout root with an EmptyLayout, a
 * RecyclerView, a SmartRefreshLayout and a SortMenuAdapterView, in typed final fields. Three
 * inflate overloads and bind create it. The two-argument inflate checks five ids itself, including
 * a container FrameLayout that is not stored. The one- and three-argument inflate reach bind,
 * which checks only the four stored views. Every missing required view ends in a
 * NullPointerException naming its resource. The two paths therefore accept different layouts: one
 * without the container still binds through bind but fails through the two-argument inflate.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.sort.SortMenuAdapterView;
import io.fubit.exchange.R;

public final class FragmentFuturesOrderListLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EmptyLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final SortMenuAdapterView sortMenu;

    public FragmentFuturesOrderListLayoutBinding(@NonNull LinearLayout rootView, @NonNull EmptyLayout emptyLayout,
                                                 @NonNull RecyclerView recyclerView,
                                                 @NonNull SmartRefreshLayout refreshLayout,
                                                 @NonNull SortMenuAdapterView sortMenu) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.sortMenu = sortMenu;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Never attaches root to parent, which only supplies layout params. Its lookup list differs
     * from the one in bind by requiring the container id as well.
     */
    @NonNull
    public static FragmentFuturesOrderListLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent) {
        // attachToRoot false makes root the layout's LinearLayout instead of parent, which the
        // cast in the return relies on.
        View root = inflater.inflate(R.layout.fragment_futures_order_list_layout, parent, false);

        int id;
        missingId:
        {
            // The view is only checked, never stored, but inflation still fails without it.
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(root, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.empty_layout;
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(root, id);
            if (emptyLayout == null) {
                break missingId;
            }

            // The RecyclerView is found under rcv_history_order, not recycler_view, and is stored
            // in the recyclerView field.
            id = R.id.rcv_history_order;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            // This id is camel-case refreshLayout, unlike the snake-case ids around it, so a
            // layout rename must match it exactly.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.sort_menu;
            SortMenuAdapterView sortMenu = ViewBindings.findChildViewById(root, id);
            if (sortMenu == null) {
                break missingId;
            }

            return new FragmentFuturesOrderListLayoutBinding((LinearLayout) root, emptyLayout, recyclerView,
                    refreshLayout, sortMenu);
        }
        // The message names whichever of the five ids failed first, checked in the order
        // container, empty_layout, rcv_history_order, refreshLayout, sort_menu.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentFuturesOrderListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Three arguments select the boolean overload, so this path goes through bind and never
        // checks the container id.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFuturesOrderListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps root as the inflated LinearLayout. attachToParent true with a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_futures_order_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFuturesOrderListLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Unlike the two-argument inflate, bind starts at empty_layout and does not require the
        // container view.
        missingId: {
            id = R.id.empty_layout;
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            id = R.id.rcv_history_order;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.sort_menu;
            SortMenuAdapterView sortMenu = ViewBindings.findChildViewById(rootView, id);
            if (sortMenu == null) {
                break missingId;
            }
            return new FragmentFuturesOrderListLayoutBinding((LinearLayout) rootView,
                    emptyLayout, recyclerView, refreshLayout, sortMenu);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

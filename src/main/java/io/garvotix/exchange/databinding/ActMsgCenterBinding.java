/*
 * Binds the message centre layout: a back button, a title, a "read all" text, a refreshable list
 * and an empty-state view. inflate builds the views from the layout and hands the root to bind.
 * bind finds the six required children under that root and returns a binding only when all of them
 * exist; otherwise it throws with the missing view's resource name. getRoot returns the
 * LinearLayout that callers set as content.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.EmptyLayout;
import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActMsgCenterBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * The app's own widget type. It is found and cast like any other child, so the layout's view
     * with this ID must be an EmptyLayout.
     */
    @NonNull public final EmptyLayout emptyLayout;
    @NonNull public final ImageView ivBack;
    @NonNull public final RecyclerView recyclerView;
    /**
     * The refresh container is bound separately from recyclerView. Each must have its own ID in
     * the layout, because bind requires both.
     */
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final TextView tvReadAll;
    @NonNull public final TextView tvTitle;

    public ActMsgCenterBinding(@NonNull LinearLayout rootView, @NonNull EmptyLayout emptyLayout,
            @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvReadAll, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvReadAll = tvReadAll;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActMsgCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached. When attachToParent is true, the root is added to the parent
        // afterwards, so bind runs on the same root in both cases.
        View root = inflater.inflate(R.layout.act_msg_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActMsgCenterBinding bind(@NonNull View rootView) {
        int id;
        // After each lookup, id keeps that view's ID. A break therefore leaves the first missing
        // ID for the message below.
        missingId: {
            id = R.id.empty_layout;
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.tv_read_all;
            TextView tvReadAll = ViewBindings.findChildViewById(rootView, id);
            if (tvReadAll == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Reached only when none of the six lookups returned null, which is why every field of
            // the result can be @NonNull.
            return new ActMsgCenterBinding((LinearLayout) rootView, emptyLayout, ivBack, recyclerView,
                    refreshLayout, tvReadAll, tvTitle);
        }
        // Resolves the remaining ID to its package:id/name text. If recycler_view is absent, the
        // exception names that entry, and the views looked up before it are discarded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the withdrawal address list layout: a Toolbar, a SmartRefreshLayout, a RecyclerView and a
 * manage TextView under a LinearLayout root. An instance comes from inflate, which calls bind, or
 * from bind on an existing tree. bind looks up all four children in order. If one is missing, it
 * throws NullPointerException with that view's resource name instead of returning a partial
 * binding.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityWithdrawAddressListBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    /**
     * Looked up as refresh_layout. The field type must match the class used in the layout, or the
     * assignment in bind fails with ClassCastException.
     */
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView tvManage;

    /**
     * The fields are final and set once here; the binding never re-reads the view tree after
     * construction.
     */
    public ActivityWithdrawAddressListBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView tvManage) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.tvManage = tvManage;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWithdrawAddressListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWithdrawAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only. A true attachToParent adds the root afterwards
        // through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_withdraw_address_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWithdrawAddressListBinding bind(@NonNull View rootView) {
        int id;
        // On the first null lookup, id holds that view's id. For example, a layout lacking
        // tv_manage passes the first three checks and reports tv_manage.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tv_manage;
            TextView tvManage = ViewBindings.findChildViewById(rootView, id);
            if (tvManage == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout.
            return new ActivityWithdrawAddressListBinding((LinearLayout) rootView, toolbar, refreshLayout, recyclerView, tvManage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the balance main fragment layout, combining direct views (content container, progress bar,
 * refresh layout, tabs and pager) with a nested BalanceLayoutTopViewBinding built from the top
 * view. bind finds each child in order and turns layout_top_view into its own binding by calling
 * that class's bind before it continues, so one call fills the nested fields as well. A missing
 * view in either layout ends in a NullPointerException naming it.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class BalanceFragmentMainBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout contentView;
    /**
     * Holds a binding, not a view; the top view itself is layoutTopView.getRoot(), and its
     * children are that binding's fields.
     */
    @NonNull public final BalanceLayoutTopViewBinding layoutTopView;
    @NonNull public final ProgressBar loadingView;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final TabLayout tabs;
    @NonNull public final ViewPager2 viewPager;

    public BalanceFragmentMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentView,
            @NonNull BalanceLayoutTopViewBinding layoutTopView, @NonNull ProgressBar loadingView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.layoutTopView = layoutTopView;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static BalanceFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BalanceFragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.balance_fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BalanceFragmentMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content_view;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.layout_top_view;
            // Kept as a plain View because it is only handed to the nested bind, which does its
            // own casting to LinearLayout.
            View layoutTopView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopView == null) {
                break missingId;
            }
            // Runs before loading_view is looked up: if a child inside the top view is missing,
            // the nested bind throws with that child's name, even when loading_view is missing
            // too.
            BalanceLayoutTopViewBinding binding_layoutTopView = BalanceLayoutTopViewBinding.bind(layoutTopView);
            id = R.id.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            // This id is refreshLayout, while ActivityWithdrawAddressManageBinding looks up
            // refresh_layout; they are separate resources, so each layout must use its own
            // spelling.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            return new BalanceFragmentMainBinding((LinearLayout) rootView, contentView, binding_layoutTopView,
                    loadingView, refreshLayout, tabs, viewPager);
        }
        // For direct children, id still holds the id of the lookup that failed, so the message
        // names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

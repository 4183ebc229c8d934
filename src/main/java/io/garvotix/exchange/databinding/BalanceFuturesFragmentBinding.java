/*
 * Binds the futures balance fragment layout: a tab strip, a view pager, and a header wrapped in
 * its own BalanceViewHeaderFutureBinding. bind resolves the tabs first, then the header, which it
 * binds at once through the nested class, then the pager, throwing on the first view it cannot
 * find.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class BalanceFuturesFragmentBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TabLayout tabs;
    /**
     * Nested binding; header views are reached through it, as viewHeaderFuture.tvFuturesAsset, not
     * as fields here.
     */
    @NonNull public final BalanceViewHeaderFutureBinding viewHeaderFuture;
    @NonNull public final ViewPager2 viewPager;

    public BalanceFuturesFragmentBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs,
            @NonNull BalanceViewHeaderFutureBinding viewHeaderFuture, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.viewHeaderFuture = viewHeaderFuture;
        this.viewPager = viewPager;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static BalanceFuturesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BalanceFuturesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.balance_futures_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BalanceFuturesFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Same R.id.tabs that BalanceFragmentMainBinding uses; each bind searches only below
            // its own rootView, so the two layouts do not interfere.
            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }
            id = R.id.view_header_future;
            View viewHeaderFuture = ViewBindings.findChildViewById(rootView, id);
            if (viewHeaderFuture == null) {
                break missingId;
            }
            // If a header child is missing, the exception comes from the nested bind, so a missing
            // view_pager goes unreported until the header is complete.
            BalanceViewHeaderFutureBinding binding_viewHeaderFuture = BalanceViewHeaderFutureBinding.bind(viewHeaderFuture);
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The LinearLayout cast throws ClassCastException if the fragment layout's root is
            // another type.
            return new BalanceFuturesFragmentBinding((LinearLayout) rootView, tabs, binding_viewHeaderFuture,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the market layout, whose LinearLayout root holds an EmptyLayout, an ImageView, a
 * ViewPager2, a SmartRefreshLayout and a TabLayout. The inflate overloads create the view tree and
 * pass it to bind, and bind may also take a root inflated elsewhere. bind looks up the five
 * children in alphabetical field order, stops at the first that is absent and throws with its
 * resource name. Only when all five are found does it build the object, whose final fields then
 * keep those references unchanged.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.fubit.exchange.R;
import io.garvotix.exchange.widget.EmptyLayout;

/** View Binding Generated */
public final class FragmentMarketBinding implements ViewBinding {
    /**
     * The root returned by getRoot. It is the cast inflated root, not a looked-up child, so its
     * class must be LinearLayout.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final EmptyLayout emptyLayout;
    @NonNull public final ImageView ivAboutUsd;
    @NonNull public final ViewPager2 marketVp;
    @NonNull public final SmartRefreshLayout smartRefresh;
    @NonNull public final TabLayout tabLayout;

    /**
     * Stores the six views in parameter order, which matches the order bind passes them in.
     */
    public FragmentMarketBinding(@NonNull LinearLayout rootView, @NonNull EmptyLayout emptyLayout,
            @NonNull ImageView ivAboutUsd, @NonNull ViewPager2 marketVp, @NonNull SmartRefreshLayout smartRefresh,
            @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.ivAboutUsd = ivAboutUsd;
        this.marketVp = marketVp;
        this.smartRefresh = smartRefresh;
        this.tabLayout = tabLayout;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attaching off, so the result is a detached root without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Giving the parent lets the inflater create layout params suited to it, while
        // attachToRoot false defers attaching to addView below. That call needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_market, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMarketBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first records its ID in id, so a null result breaks to the throw with id
        // naming the missing view. For example, with empty_layout and iv_about_usd present but
        // market_vp absent, id ends as R.id.market_vp and smart_refresh and tab_layout go
        // unchecked.
        missingId: {
            id = R.id.empty_layout;
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            id = R.id.iv_about_usd;
            ImageView ivAboutUsd = ViewBindings.findChildViewById(rootView, id);
            if (ivAboutUsd == null) {
                break missingId;
            }
            id = R.id.market_vp;
            ViewPager2 marketVp = ViewBindings.findChildViewById(rootView, id);
            if (marketVp == null) {
                break missingId;
            }
            id = R.id.smart_refresh;
            SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (smartRefresh == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            // Runs only when all five lookups returned a view. The cast throws ClassCastException
            // if the root is not a LinearLayout.
            return new FragmentMarketBinding((LinearLayout) rootView, emptyLayout, ivAboutUsd, marketVp, smartRefresh,
                    tabLayout);
        }
        // getResourceName converts the stored ID into a readable resource name for the exception.
        // Only that first missing view appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

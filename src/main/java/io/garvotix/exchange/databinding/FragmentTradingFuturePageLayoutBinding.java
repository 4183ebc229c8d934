/*
 * Binds the fragment_trading_future_page_layout layout: a history ImageView, a TabLayout and a
 * ViewPager2 under a LinearLayout root. inflate produces the tree and delegates to bind, which
 * finds the three children by id in that order. bind then returns the holder or throws
 * NullPointerException naming the first missing id. The binding only holds references, and nothing
 * here connects tabs to viewPager.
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

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentTradingFuturePageLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivHistory;
    /**
     * Looked up under R.id.tabs; renaming that id in the layout without changing bind makes every
     * bind call throw.
     */
    @NonNull public final TabLayout tabs;
    @NonNull public final ViewPager2 viewPager;

    public FragmentTradingFuturePageLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivHistory, @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivHistory = ivHistory;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentTradingFuturePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTradingFuturePageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated detached and added only when attachToParent is true, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_trading_future_page_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTradingFuturePageLayoutBinding bind(@NonNull View rootView) {
        int id;
        // If view_pager is absent, the first two lookups succeed, the third returns null, and the
        // break leaves id at view_pager for the message.
        missingId: {
            id = R.id.iv_history;
            ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivHistory == null) {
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
            // The cast runs after all lookups succeed, so a root of another type throws
            // ClassCastException instead of the missing-view error.
            return new FragmentTradingFuturePageLayoutBinding((LinearLayout) rootView, ivHistory, tabs,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

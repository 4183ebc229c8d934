/*
 * Binds the coin drawer layout: an empty-state layout, an info icon, a ViewPager2 and a TabLayout
 * below a LinearLayout root. The inflate overloads create the root and delegate to bind. bind
 * returns an instance only when all four children are present, and otherwise throws with the first
 * missing id.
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

import io.garvotix.exchange.widget.EmptyLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class TradingCoinDrawerBinding implements ViewBinding {
    /**
     * Cast from the view passed to bind, so the drawer's top element must be a LinearLayout.
     */
    @NonNull public final LinearLayout rootView;
    /**
     * Typed as the project's EmptyLayout widget; the lookup casts the found view to it.
     */
    @NonNull public final EmptyLayout emptyLayout;
    @NonNull public final ImageView ivAboutUsd;
    /**
     * Found by id like the other children; any pairing with tabLayout is left to the caller.
     */
    @NonNull public final ViewPager2 navVp;
    @NonNull public final TabLayout tabLayout;

    public TradingCoinDrawerBinding(@NonNull LinearLayout rootView, @NonNull EmptyLayout emptyLayout,
            @NonNull ImageView ivAboutUsd, @NonNull ViewPager2 navVp, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.ivAboutUsd = ivAboutUsd;
        this.navVp = navVp;
        this.tabLayout = tabLayout;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static TradingCoinDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout attributes from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradingCoinDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done separately so that bind always gets the drawer root rather than the
        // parent.
        View root = inflater.inflate(R.layout.trading_coin_drawer, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradingCoinDrawerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run empty_layout, iv_about_usd, nav_vp, tab_layout. The first null exits the
            // block with id set to that view's id.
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
            id = R.id.nav_vp;
            ViewPager2 navVp = ViewBindings.findChildViewById(rootView, id);
            if (navVp == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            // Reached only after all four children are found.
            return new TradingCoinDrawerBinding((LinearLayout) rootView, emptyLayout, ivAboutUsd, navVp,
                    tabLayout);
        }
        // For example, if only tab_layout is missing, id still holds tab_layout's value here, and
        // the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

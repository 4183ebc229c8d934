/*
 * Binds fragment_futures_contract_detail, a CoordinatorLayout root with a TabLayout and a
 * ViewPager2, into typed final fields. The one-argument inflate forwards a null parent and no
 * attachment. The three-argument inflate inflates, optionally adds the root to parent, and passes
 * it to bind. bind resolves tab_layout then view_pager and either returns the binding or throws a
 * NullPointerException carrying the first missing id's resource name.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.fubit.exchange.R;

public final class FragmentFuturesContractDetailBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public FragmentFuturesContractDetailBinding(@NonNull CoordinatorLayout rootView,
                                                @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFuturesContractDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFuturesContractDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated CoordinatorLayout rather than parent. The
        // following addView requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_futures_contract_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFuturesContractDetailBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break from this block leaves it naming the lookup
        // that came back null.
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The root must be a CoordinatorLayout for this cast; a different root type throws
            // ClassCastException.
            return new FragmentFuturesContractDetailBinding((CoordinatorLayout) rootView, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a LinearLayout-rooted layout holding a ViewPager2, a TabLayout, a TextView and a
 * VerticalScrollLayout to four typed final fields. inflate builds the tree from the
 * fm_market_layout resource, optionally adds it to a parent, then calls bind. bind looks up each
 * id and either returns the binding or throws, naming the first id not found.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import io.fubit.exchange.R;
import io.garvotix.exchange.widget.VerticalScrollLayout;

/** View Binding Generated */
public final class FmMarketLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ViewPager2 navVp;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final TextView tvSearch;
    @NonNull public final VerticalScrollLayout verticalView;

    /**
     * Keeps the four views as given, without checks. Their order here must match the argument list
     * bind builds.
     */
    public FmMarketLayoutBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 navVp,
            @NonNull TabLayout tabLayout, @NonNull TextView tvSearch,
            @NonNull VerticalScrollLayout verticalView) {
        this.rootView = rootView;
        this.navVp = navVp;
        this.tabLayout = tabLayout;
        this.tvSearch = tvSearch;
        this.verticalView = verticalView;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FmMarketLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmMarketLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false yields layout params without attaching.
        // Attachment happens just below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fm_market_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmMarketLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go nav_vp, tab_layout, tv_search, vertical_view. Because id is set before each
        // search, a missing tab_layout is reported as tab_layout even when later ids are also
        // absent.
        missingId: {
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
            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }
            id = R.id.vertical_view;
            VerticalScrollLayout verticalView = ViewBindings.findChildViewById(rootView, id);
            if (verticalView == null) {
                break missingId;
            }
            // Runs only when all four children were found. A root that is not a LinearLayout fails
            // this cast with ClassCastException.
            return new FmMarketLayoutBinding((LinearLayout) rootView, navVp, tabLayout, tvSearch,
                    verticalView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

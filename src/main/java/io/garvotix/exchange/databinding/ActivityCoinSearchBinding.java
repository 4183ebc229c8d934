/*
 * Inflates the activity_coin_search layout and binds its root LinearLayout to a SearchEditText, a
 * TabLayout, a ViewPager2 and a FrameLayout. bind looks each one up in a fixed order and stops at
 * the first that is missing. The thrown message therefore names the earliest absent view in that
 * order.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.fubit.exchange.R;
import io.garvotix.exchange.widget.search.SearchEditText;

/** View Binding Generated */
public final class ActivityCoinSearchBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final SearchEditText searchBar;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 viewPager;
    @NonNull public final FrameLayout searchDefaultLayout;

    public ActivityCoinSearchBinding(@NonNull LinearLayout rootView, @NonNull SearchEditText searchBar,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
            @NonNull FrameLayout searchDefaultLayout) {
        this.rootView = rootView;
        this.searchBar = searchBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.searchDefaultLayout = searchDefaultLayout;
    }

    /**
     * Returns the root passed to the constructor, typed as a plain View.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivityCoinSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCoinSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached. Any attaching is done in the next step.
        View root = inflater.inflate(R.layout.activity_coin_search, parent, false);
        // If this flag is true and parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCoinSearchBinding bind(@NonNull View rootView) {
        int id;
        // id can be read after the block because each lookup assigns it first. Example: if
        // search_bar is present but tab_layout is not, the break leaves id at R.id.tab_layout.
        missingId: {
            id = R.id.search_bar;
            SearchEditText searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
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
            id = R.id.search_default_layout;
            FrameLayout searchDefaultLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchDefaultLayout == null) {
                break missingId;
            }
            // Reached only when all four lookups returned non-null views, which is what lets every
            // constructor parameter be NonNull.
            return new ActivityCoinSearchBinding((LinearLayout) rootView, searchBar, tabLayout, viewPager,
                    searchDefaultLayout);
        }
        // Turns the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

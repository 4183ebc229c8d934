/*
 * Binds the futures order list detail screen to typed references to its toolbar, tab strip and
 * ViewPager2. inflate builds the view tree from the layout resource and hands it to bind, which
 * looks up each child by id in a fixed order and throws on the first one it cannot find. The root
 * itself is not looked up; it is cast to LinearLayout and kept as rootView.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityFuturesOrderListDetailBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TabLayout tabs;
    @NonNull public final ViewPager2 viewPager;

    /**
     * Public, so a caller can build an instance here without any of the lookups that bind runs.
     */
    public ActivityFuturesOrderListDetailBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull TabLayout tabs,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFuturesOrderListDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFuturesOrderListDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout params without joining
        // it; the addView below does the joining only on request, and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_futures_order_list_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFuturesOrderListDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id at the lookup that failed. For example, if toolbar is found but
        // tabs is not, id stays R.id.tabs, and view_pager is never checked.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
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
            // The cast throws ClassCastException if the layout's root is not a LinearLayout; bind
            // checks no other property of the root.
            return new ActivityFuturesOrderListDetailBinding((LinearLayout) rootView, toolbar, tabs, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the dashboard_home_banner_layout tree, whose root is a ConstraintLayout, to a
 * BannerViewPager, a DrawableIndicator, a ConstraintLayout Group and a LinearLayout. inflate
 * produces the tree and bind resolves the four children in a fixed order, throwing for the first
 * id it cannot find. Callers get the widgets through the public fields and the container through
 * getRoot.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DashboardHomeBannerLayoutBinding implements ViewBinding {
    /**
     * Unlike a LinearLayout root, this root must be a ConstraintLayout. bind casts to that type
     * when it builds the binding.
     */
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final BannerViewPager bannerViewPager;
    /**
     * A ConstraintLayout Group is a view in the tree with its own id. bind therefore finds it and
     * requires it like any other child.
     */
    @NonNull public final Group groupNews;
    @NonNull public final DrawableIndicator indicatorView;
    @NonNull public final LinearLayout newsContainer;

    public DashboardHomeBannerLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull BannerViewPager bannerViewPager, @NonNull Group groupNews,
            @NonNull DrawableIndicator indicatorView, @NonNull LinearLayout newsContainer) {
        this.rootView = rootView;
        this.bannerViewPager = bannerViewPager;
        this.groupNews = groupNews;
        this.indicatorView = indicatorView;
        this.newsContainer = newsContainer;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DashboardHomeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into LayoutParams. This
        // suits trees that are later added through a call that supplies its own params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardHomeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached and calling addView separately keeps the return value as the
        // ConstraintLayout root. Passing true to the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.dashboard_home_banner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardHomeBannerLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Order of checks: banner_view_pager, group_news, indicator_view, then news_container.
        // Only the first missing one is ever reported.
        missingId: {
            id = R.id.banner_view_pager;
            BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
            if (bannerViewPager == null) {
                break missingId;
            }
            id = R.id.group_news;
            Group groupNews = ViewBindings.findChildViewById(rootView, id);
            if (groupNews == null) {
                break missingId;
            }
            id = R.id.indicator_view;
            DrawableIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }
            id = R.id.news_container;
            LinearLayout newsContainer = ViewBindings.findChildViewById(rootView, id);
            if (newsContainer == null) {
                break missingId;
            }
            // At this point all four children are non-null, so every field of the new binding is
            // set.
            return new DashboardHomeBannerLayoutBinding((ConstraintLayout) rootView, bannerViewPager,
                    groupNews, indicatorView, newsContainer);
        }
        // Example: if group_news is absent, id still holds R.id.group_news, and the exception
        // message carries its resource name. indicator_view and news_container are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps R.layout.home_trading_content and exposes a DrawerLayout, a SmartRefreshLayout, two
 * ImageViews, a MaterialButton and a TextView beside the LinearLayout root. The inflate overloads
 * lead to bind, which checks the six ids in a fixed order and builds the object only when every
 * one resolves; otherwise it throws a NullPointerException naming the first absent id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class HomeTradingContentBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * A descendant of the root found by id, not the root itself; bind requires the root to be a
     * LinearLayout, so the drawer sits somewhere inside it.
     */
    @NonNull public final DrawerLayout draw;
    @NonNull public final ImageView ivMore;
    @NonNull public final ImageView klineImg;
    @NonNull public final MaterialButton mbtInfo;
    @NonNull public final TextView navTv;
    @NonNull public final SmartRefreshLayout smartRefresh;

    /**
     * Arguments are positional and two share the ImageView type, so ivMore and klineImg can be
     * swapped by mistake without a compile error.
     */
    public HomeTradingContentBinding(@NonNull LinearLayout rootView, @NonNull DrawerLayout draw,
            @NonNull ImageView ivMore, @NonNull ImageView klineImg, @NonNull MaterialButton mbtInfo, @NonNull TextView navTv,
            @NonNull SmartRefreshLayout smartRefresh) {
        this.rootView = rootView;
        this.draw = draw;
        this.ivMore = ivMore;
        this.klineImg = klineImg;
        this.mbtInfo = mbtInfo;
        this.navTv = navTv;
        this.smartRefresh = smartRefresh;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static HomeTradingContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's layout params come from no container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeTradingContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false keeps the return value as the layout root even when a parent is
        // supplied; attaching is done by the explicit addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.home_trading_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeTradingContentBinding bind(@NonNull View rootView) {
        int id;
        // The ids are checked in this order only to decide which one is reported; e.g. with both
        // draw and smart_refresh absent, the message names draw, because the first break skips
        // every later lookup.
        missingId: {
            id = R.id.draw;
            DrawerLayout draw = ViewBindings.findChildViewById(rootView, id);
            if (draw == null) {
                break missingId;
            }
            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }
            id = R.id.kline_img;
            ImageView klineImg = ViewBindings.findChildViewById(rootView, id);
            if (klineImg == null) {
                break missingId;
            }
            id = R.id.mbt_info;
            MaterialButton mbtInfo = ViewBindings.findChildViewById(rootView, id);
            if (mbtInfo == null) {
                break missingId;
            }
            id = R.id.nav_tv;
            TextView navTv = ViewBindings.findChildViewById(rootView, id);
            if (navTv == null) {
                break missingId;
            }
            id = R.id.smart_refresh;
            // The result is cast on assignment, so a view under smart_refresh of another type
            // throws ClassCastException rather than being reported as missing.
            SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (smartRefresh == null) {
                break missingId;
            }
            // This cast is the only check on the root's type; any other top-level element makes
            // bind fail here after all six lookups have succeeded.
            return new HomeTradingContentBinding((LinearLayout) rootView, draw, ivMore, klineImg, mbtInfo, navTv,
                    smartRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the futures screen's thirteen views and builds them either from a freshly
 * inflated layout or from an existing view tree. inflate turns the layout into views and passes
 * the root to bind. bind looks up each required child by ID, then either fills every field through
 * the constructor or throws, naming the first child it could not find. Callers take the outer
 * LinearLayout from getRoot to use as content. The fields are final, so a binding stays tied to
 * the one tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActFuturesLayoutBinding implements ViewBinding {
    /**
     * The layout's outer view. bind casts the tree's root to LinearLayout, so a root of any other
     * type fails there with a ClassCastException before any field is set.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final ConstraintLayout clAccountMargin;
    /**
     * A DrawerLayout found as a child inside the LinearLayout root, not used as the root itself.
     */
    @NonNull public final DrawerLayout draw;
    @NonNull public final ImageView ivMarginArrowDown;
    @NonNull public final ImageView ivMenu;
    @NonNull public final ImageView ivMore;
    @NonNull public final ImageView ivSymbolIcon;
    @NonNull public final ImageView klineImg;
    @NonNull public final TextView navTv;
    @NonNull public final NestedScrollView nestedScrollView;
    @NonNull public final SmartRefreshLayout smartRefresh;
    @NonNull public final TextView tvTotalMargin;
    @NonNull public final TextView tvTotalPnl;

    public ActFuturesLayoutBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clAccountMargin,
            @NonNull DrawerLayout draw, @NonNull ImageView ivMarginArrowDown, @NonNull ImageView ivMenu,
            @NonNull ImageView ivMore, @NonNull ImageView ivSymbolIcon, @NonNull ImageView klineImg, @NonNull TextView navTv,
            @NonNull NestedScrollView nestedScrollView, @NonNull SmartRefreshLayout smartRefresh,
            @NonNull TextView tvTotalMargin, @NonNull TextView tvTotalPnl) {
        this.rootView = rootView;
        this.clAccountMargin = clAccountMargin;
        this.draw = draw;
        this.ivMarginArrowDown = ivMarginArrowDown;
        this.ivMenu = ivMenu;
        this.ivMore = ivMore;
        this.ivSymbolIcon = ivSymbolIcon;
        this.klineImg = klineImg;
        this.navTv = navTv;
        this.nestedScrollView = nestedScrollView;
        this.smartRefresh = smartRefresh;
        this.tvTotalMargin = tvTotalMargin;
        this.tvTotalPnl = tvTotalPnl;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActFuturesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActFuturesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is only used to build layout params, because attaching is always done
        // afterwards by addView. bind then works on the same root whether or not it was attached.
        View root = inflater.inflate(R.layout.act_futures_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActFuturesLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Any null lookup leaves this labelled block. The return inside runs only when all twelve
        // children are present, so the code after the block runs only on failure.
        missingId: {
            id = R.id.cl_account_margin;
            ConstraintLayout clAccountMargin = ViewBindings.findChildViewById(rootView, id);
            if (clAccountMargin == null) {
                break missingId;
            }
            id = R.id.draw;
            DrawerLayout draw = ViewBindings.findChildViewById(rootView, id);
            if (draw == null) {
                break missingId;
            }
            id = R.id.iv_margin_arrow_down;
            ImageView ivMarginArrowDown = ViewBindings.findChildViewById(rootView, id);
            if (ivMarginArrowDown == null) {
                break missingId;
            }
            id = R.id.iv_menu;
            ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMenu == null) {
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
            id = R.id.nav_tv;
            TextView navTv = ViewBindings.findChildViewById(rootView, id);
            if (navTv == null) {
                break missingId;
            }
            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }
            id = R.id.smart_refresh;
            SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (smartRefresh == null) {
                break missingId;
            }
            // Looked up after smart_refresh although its field is declared earlier. When several
            // views are missing, the one reported follows this lookup order, not the field order.
            id = R.id.iv_symbol_icon;
            ImageView ivSymbolIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSymbolIcon == null) {
                break missingId;
            }
            id = R.id.tv_total_margin;
            TextView tvTotalMargin = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalMargin == null) {
                break missingId;
            }
            id = R.id.tv_total_pnl;
            TextView tvTotalPnl = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPnl == null) {
                break missingId;
            }
            // The root itself is not looked up. It becomes rootView through the cast, and the
            // children go in the constructor's parameter order.
            return new ActFuturesLayoutBinding((LinearLayout) rootView, clAccountMargin, draw,
                    ivMarginArrowDown, ivMenu, ivMore, ivSymbolIcon, klineImg, navTv, nestedScrollView, smartRefresh,
                    tvTotalMargin, tvTotalPnl);
        }
        // getResourceName gives the ID in package:id/name form. For example, if cl_account_margin
        // and draw are found but iv_margin_arrow_down is not, id still holds
        // R.id.iv_margin_arrow_down and the message ends with that entry's name.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that is out of step with these fields fails at bind time, instead of leaving a
        // null in a field marked @NonNull.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

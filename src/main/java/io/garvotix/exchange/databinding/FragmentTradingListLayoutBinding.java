/*
 * Binds the views of fragment_trading_list_layout. inflate builds that tree and passes its root to
 * bind. bind looks up 18 children by id in a fixed order and builds the object only when all are
 * present. Two RecyclerViews, rvAsk and rvBid, are bound alongside TextViews and containers; the
 * object keeps just these references, and getRoot returns the top LinearLayout.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentTradingListLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Bound as a ConstraintLayout; the layout must declare cl_ticker24h with that class, or bind
     * throws ClassCastException.
     */
    @NonNull public final ConstraintLayout clTicker24h;
    @NonNull public final TextView commonMoney;
    @NonNull public final LinearLayout layoutDepthScale;
    /**
     * bind sets no adapter on rvAsk or rvBid; whoever holds the binding must attach one before any
     * rows show.
     */
    @NonNull public final RecyclerView rvAsk;
    @NonNull public final RecyclerView rvBid;
    @NonNull public final TextView tickerDeep;
    @NonNull public final TextView tickerNow24h;
    @NonNull public final TextView tickerNowPrice;
    @NonNull public final TextView tvChange;
    @NonNull public final TextView tvChangeDepthType;
    @NonNull public final TextView tvDepthScale;
    @NonNull public final TextView tvDepthType;
    @NonNull public final TextView tvEtf;
    @NonNull public final TextView tvFiatPrice;
    @NonNull public final TextView tvLastPrice;
    @NonNull public final TextView tvNav;
    @NonNull public final TextView tvNavAbout;
    /**
     * Typed as plain View, so any view class under view_disconnected satisfies the lookup; only
     * its presence is checked.
     */
    @NonNull public final View viewDisconnected;

    /**
     * Keeps the references as passed, without checks; bind is the path that proves each one
     * exists.
     */
    public FragmentTradingListLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clTicker24h, @NonNull TextView commonMoney,
            @NonNull LinearLayout layoutDepthScale, @NonNull RecyclerView rvAsk, @NonNull RecyclerView rvBid,
            @NonNull TextView tickerDeep, @NonNull TextView tickerNow24h, @NonNull TextView tickerNowPrice,
            @NonNull TextView tvChange, @NonNull TextView tvChangeDepthType, @NonNull TextView tvDepthScale,
            @NonNull TextView tvDepthType, @NonNull TextView tvEtf, @NonNull TextView tvFiatPrice,
            @NonNull TextView tvLastPrice, @NonNull TextView tvNav, @NonNull TextView tvNavAbout,
            @NonNull View viewDisconnected) {
        this.rootView = rootView;
        this.clTicker24h = clTicker24h;
        this.commonMoney = commonMoney;
        this.layoutDepthScale = layoutDepthScale;
        this.rvAsk = rvAsk;
        this.rvBid = rvBid;
        this.tickerDeep = tickerDeep;
        this.tickerNow24h = tickerNow24h;
        this.tickerNowPrice = tickerNowPrice;
        this.tvChange = tvChange;
        this.tvChangeDepthType = tvChangeDepthType;
        this.tvDepthScale = tvDepthScale;
        this.tvDepthType = tvDepthType;
        this.tvEtf = tvEtf;
        this.tvFiatPrice = tvFiatPrice;
        this.tvLastPrice = tvLastPrice;
        this.tvNav = tvNav;
        this.tvNavAbout = tvNavAbout;
        this.viewDisconnected = viewDisconnected;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    /**
     * Detached variant: inflates with no parent and attaches nothing.
     */
    @NonNull
    public static FragmentTradingListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTradingListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and adding by hand keeps root equal to the layout's own top
        // view, which bind needs for its LinearLayout cast; a null parent with attachToParent true
        // fails at addView.
        View root = inflater.inflate(R.layout.fragment_trading_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTradingListLayoutBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the error path below can name it.
        int id;
        // Leaving the block by break skips the return and lands on the throw.
        missingId: {
            id = R.id.cl_ticker24h;
            // Generic lookup below rootView; the result is cast to the variable's type at
            // assignment, so a type mismatch throws ClassCastException instead of taking the
            // break.
            ConstraintLayout clTicker24h = ViewBindings.findChildViewById(rootView, id);
            if (clTicker24h == null) {
                break missingId;
            }
            id = R.id.common_money;
            TextView commonMoney = ViewBindings.findChildViewById(rootView, id);
            if (commonMoney == null) {
                break missingId;
            }
            id = R.id.layout_depth_scale;
            LinearLayout layoutDepthScale = ViewBindings.findChildViewById(rootView, id);
            if (layoutDepthScale == null) {
                break missingId;
            }
            // Order decides which miss is reported: with both rv_ask and tv_nav absent, the
            // message names rv_ask, and tv_nav is never searched.
            id = R.id.rv_ask;
            RecyclerView rvAsk = ViewBindings.findChildViewById(rootView, id);
            if (rvAsk == null) {
                break missingId;
            }
            id = R.id.rv_bid;
            RecyclerView rvBid = ViewBindings.findChildViewById(rootView, id);
            if (rvBid == null) {
                break missingId;
            }
            id = R.id.ticker_deep;
            TextView tickerDeep = ViewBindings.findChildViewById(rootView, id);
            if (tickerDeep == null) {
                break missingId;
            }
            id = R.id.ticker_now24h;
            TextView tickerNow24h = ViewBindings.findChildViewById(rootView, id);
            if (tickerNow24h == null) {
                break missingId;
            }
            id = R.id.ticker_now_price;
            TextView tickerNowPrice = ViewBindings.findChildViewById(rootView, id);
            if (tickerNowPrice == null) {
                break missingId;
            }
            id = R.id.tv_change;
            TextView tvChange = ViewBindings.findChildViewById(rootView, id);
            if (tvChange == null) {
                break missingId;
            }
            id = R.id.tv_change_depth_type;
            TextView tvChangeDepthType = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeDepthType == null) {
                break missingId;
            }
            id = R.id.tv_depth_scale;
            TextView tvDepthScale = ViewBindings.findChildViewById(rootView, id);
            if (tvDepthScale == null) {
                break missingId;
            }
            id = R.id.tv_depth_type;
            TextView tvDepthType = ViewBindings.findChildViewById(rootView, id);
            if (tvDepthType == null) {
                break missingId;
            }
            id = R.id.tv_etf;
            TextView tvEtf = ViewBindings.findChildViewById(rootView, id);
            if (tvEtf == null) {
                break missingId;
            }
            id = R.id.tv_fiat_price;
            TextView tvFiatPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvFiatPrice == null) {
                break missingId;
            }
            id = R.id.tv_last_price;
            TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvLastPrice == null) {
                break missingId;
            }
            id = R.id.tv_nav;
            TextView tvNav = ViewBindings.findChildViewById(rootView, id);
            if (tvNav == null) {
                break missingId;
            }
            id = R.id.tv_nav_about;
            TextView tvNavAbout = ViewBindings.findChildViewById(rootView, id);
            if (tvNavAbout == null) {
                break missingId;
            }
            id = R.id.view_disconnected;
            View viewDisconnected = ViewBindings.findChildViewById(rootView, id);
            if (viewDisconnected == null) {
                break missingId;
            }
            // Reached only when all 18 lookups found a view; the cast requires a LinearLayout
            // root.
            return new FragmentTradingListLayoutBinding((LinearLayout) rootView, clTicker24h, commonMoney,
                    layoutDepthScale, rvAsk, rvBid, tickerDeep, tickerNow24h, tickerNowPrice, tvChange,
                    tvChangeDepthType, tvDepthScale, tvDepthType, tvEtf, tvFiatPrice, tvLastPrice, tvNav,
                    tvNavAbout, viewDisconnected);
        }
        // Resource name of the first id that failed, built only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so nothing forces a caller of inflate or bind to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates or wraps the view tree of R.layout.future_dialog_close_position_pack and exposes the
 * LinearLayout root plus eight descendants as final typed fields. Both inflate overloads end in
 * bind, which resolves every id in a fixed order and calls the constructor only once all eight are
 * found, so an instance returned by bind has every reference set. The first absent view stops the
 * lookup and surfaces as a NullPointerException naming that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FutureDialogClosePositionPackBinding implements ViewBinding {
    /**
     * bind casts the view it receives to LinearLayout, so a layout whose top-level element is
     * another type fails there with ClassCastException instead of reaching this field.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivLimitCk;
    @NonNull public final ImageView ivMarketCk;
    @NonNull public final TextView tvAvgPrice;
    @NonNull public final TextView tvAvgPriceTitle;
    @NonNull public final TextView tvCkLimit;
    @NonNull public final TextView tvCkMarket;
    @NonNull public final TextView tvLastPrice;
    @NonNull public final ViewPager viewPager;

    public FutureDialogClosePositionPackBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLimitCk,
            @NonNull ImageView ivMarketCk, @NonNull TextView tvAvgPrice, @NonNull TextView tvAvgPriceTitle,
            @NonNull TextView tvCkLimit, @NonNull TextView tvCkMarket, @NonNull TextView tvLastPrice,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.ivLimitCk = ivLimitCk;
        this.ivMarketCk = ivMarketCk;
        this.tvAvgPrice = tvAvgPrice;
        this.tvAvgPriceTitle = tvAvgPriceTitle;
        this.tvCkLimit = tvCkLimit;
        this.tvCkMarket = tvCkMarket;
        this.tvLastPrice = tvLastPrice;
        this.viewPager = viewPager;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FutureDialogClosePositionPackBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FutureDialogClosePositionPackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told false. A non-null parent still lets it build layout params
        // for the root, and because nothing is attached here, the returned view is the layout's
        // own root rather than the parent, which is what bind must receive.
        View root = inflater.inflate(R.layout.future_dialog_close_position_pack, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, since nothing checks for
            // null before addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FutureDialogClosePositionPackBinding bind(@NonNull View rootView) {
        int id;
        // id is written before each lookup, so when a break leaves this block it still holds the
        // id that was not found; e.g. if both image views resolve but tv_avg_price does not, the
        // third check breaks with id equal to R.id.tv_avg_price.
        missingId: {
            id = R.id.iv_limit_ck;
            ImageView ivLimitCk = ViewBindings.findChildViewById(rootView, id);
            if (ivLimitCk == null) {
                break missingId;
            }
            id = R.id.iv_market_ck;
            ImageView ivMarketCk = ViewBindings.findChildViewById(rootView, id);
            if (ivMarketCk == null) {
                break missingId;
            }
            id = R.id.tv_avg_price;
            TextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgPrice == null) {
                break missingId;
            }
            id = R.id.tv_avg_price_title;
            TextView tvAvgPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgPriceTitle == null) {
                break missingId;
            }
            id = R.id.tv_ck_limit;
            TextView tvCkLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvCkLimit == null) {
                break missingId;
            }
            id = R.id.tv_ck_market;
            TextView tvCkMarket = ViewBindings.findChildViewById(rootView, id);
            if (tvCkMarket == null) {
                break missingId;
            }
            id = R.id.tv_last_price;
            TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvLastPrice == null) {
                break missingId;
            }
            id = R.id.view_pager;
            // findChildViewById is generic and the assignment casts its result, so a view found
            // under view_pager that is not a ViewPager throws ClassCastException here rather than
            // failing the null check.
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            return new FutureDialogClosePositionPackBinding((LinearLayout) rootView, ivLimitCk, ivMarketCk,
                    tvAvgPrice, tvAvgPriceTitle, tvCkLimit, tvCkMarket, tvLastPrice, viewPager);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        // This local shares the label's name, which compiles because labels have their own
        // namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

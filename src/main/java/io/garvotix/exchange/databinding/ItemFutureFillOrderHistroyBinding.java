/*
 * Holds direct references to the views of one inflated row layout, so callers can fill them
 * without repeated lookups. A caller either inflates a fresh layout through one of the two inflate
 * overloads or hands an already inflated view to bind. Both paths end in bind, which looks up each
 * required child by id in a fixed order and only then runs the constructor. If any child is
 * absent, no instance is built, and a NullPointerException names the first missing id. The fields
 * are final and set once, so an instance always refers to the same views for its lifetime.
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

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ItemFutureFillOrderHistroyBinding implements ViewBinding {
    /**
     * The layout's top-level view. Bind casts the passed root to LinearLayout, so the layout's
     * outermost element must be one.
     */
    @NonNull public final LinearLayout rootView;
    /**
     * Each field from here on refers to the actual view found inside rootView. Text or images set
     * through a field therefore change what the hierarchy displays.
     */
    @NonNull public final ImageView ivShare;
    @NonNull public final TextView tvCpTradingType;
    @NonNull public final TextView tvFees;
    @NonNull public final TextView tvFeesValue;
    @NonNull public final TextView tvOrderCount;
    @NonNull public final TextView tvOrderCountValue;
    @NonNull public final TextView tvPnl;
    @NonNull public final TextView tvPnlValue;
    @NonNull public final TextView tvPositionId;
    @NonNull public final TextView tvPrice;
    @NonNull public final TextView tvPriceValue;
    @NonNull public final TextView tvRorValue;
    @NonNull public final TextView tvTradeSide;
    @NonNull public final TextView tvTradeSymbol;
    @NonNull public final TextView tvTradeTime;
    @NonNull public final TextView tvTradeType;

    public ItemFutureFillOrderHistroyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShare,
            @NonNull TextView tvCpTradingType, @NonNull TextView tvFees, @NonNull TextView tvFeesValue,
            @NonNull TextView tvOrderCount, @NonNull TextView tvOrderCountValue, @NonNull TextView tvPnl,
            @NonNull TextView tvPnlValue, @NonNull TextView tvPositionId, @NonNull TextView tvPrice,
            @NonNull TextView tvPriceValue, @NonNull TextView tvRorValue, @NonNull TextView tvTradeSide,
            @NonNull TextView tvTradeSymbol, @NonNull TextView tvTradeTime, @NonNull TextView tvTradeType) {
        this.rootView = rootView;
        this.ivShare = ivShare;
        this.tvCpTradingType = tvCpTradingType;
        this.tvFees = tvFees;
        this.tvFeesValue = tvFeesValue;
        this.tvOrderCount = tvOrderCount;
        this.tvOrderCountValue = tvOrderCountValue;
        this.tvPnl = tvPnl;
        this.tvPnlValue = tvPnlValue;
        this.tvPositionId = tvPositionId;
        this.tvPrice = tvPrice;
        this.tvPriceValue = tvPriceValue;
        this.tvRorValue = tvRorValue;
        this.tvTradeSide = tvTradeSide;
        this.tvTradeSymbol = tvTradeSymbol;
        this.tvTradeTime = tvTradeTime;
        this.tvTradeType = tvTradeType;
    }

    /**
     * Returns the same LinearLayout stored at construction, typed as View to satisfy ViewBinding.
     * This is the view a caller places in a hierarchy.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ItemFutureFillOrderHistroyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attachToParent false yields a detached root. With no parent,
        // the inflater cannot build the root's layout params from the XML, so params must come
        // from whoever adds the view later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFutureFillOrderHistroyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, so the inflater returns the layout's own root
        // rather than the parent. The parent, when given, is still used to create the root's
        // layout params.
        View root = inflater.inflate(R.layout.item_future_fill_order_histroy, parent, false);
        // Attachment is done by hand here. A true flag with a null parent throws a
        // NullPointerException at addView, so attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is added before bind runs, so if bind throws for a missing id, the inflated
        // root stays in the parent.
        return bind(root);
    }

    @NonNull
    public static ItemFutureFillOrderHistroyBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed.
        int id;
        // Each lookup stores the id first, then breaks out on null. For example, if tv_fees is
        // absent, iv_share and tv_cp_trading_type are found, id is set to tv_fees, the break skips
        // the remaining thirteen lookups, and the error names tv_fees.
        missingId: {
            id = R.id.iv_share;
            // The generic return type is inferred from the local's type. A view with this id that
            // is not an ImageView therefore fails with ClassCastException here, not at the
            // missing-view path.
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }
            id = R.id.tv_cp_trading_type;
            TextView tvCpTradingType = ViewBindings.findChildViewById(rootView, id);
            if (tvCpTradingType == null) {
                break missingId;
            }
            id = R.id.tv_fees;
            TextView tvFees = ViewBindings.findChildViewById(rootView, id);
            if (tvFees == null) {
                break missingId;
            }
            id = R.id.tv_fees_value;
            TextView tvFeesValue = ViewBindings.findChildViewById(rootView, id);
            if (tvFeesValue == null) {
                break missingId;
            }
            id = R.id.tv_order_count;
            TextView tvOrderCount = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderCount == null) {
                break missingId;
            }
            id = R.id.tv_order_count_value;
            TextView tvOrderCountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderCountValue == null) {
                break missingId;
            }
            id = R.id.tv_pnl;
            TextView tvPnl = ViewBindings.findChildViewById(rootView, id);
            if (tvPnl == null) {
                break missingId;
            }
            id = R.id.tv_pnl_value;
            TextView tvPnlValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPnlValue == null) {
                break missingId;
            }
            id = R.id.tv_position_id;
            TextView tvPositionId = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionId == null) {
                break missingId;
            }
            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }
            id = R.id.tv_price_value;
            TextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceValue == null) {
                break missingId;
            }
            id = R.id.tv_ror_value;
            TextView tvRorValue = ViewBindings.findChildViewById(rootView, id);
            if (tvRorValue == null) {
                break missingId;
            }
            id = R.id.tv_trade_side;
            TextView tvTradeSide = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeSide == null) {
                break missingId;
            }
            id = R.id.tv_trade_symbol;
            TextView tvTradeSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeSymbol == null) {
                break missingId;
            }
            id = R.id.tv_trade_time;
            TextView tvTradeTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeTime == null) {
                break missingId;
            }
            id = R.id.tv_trade_type;
            TextView tvTradeType = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeType == null) {
                break missingId;
            }
            // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException
            // if the view passed to bind is not a LinearLayout.
            return new ItemFutureFillOrderHistroyBinding((LinearLayout) rootView, ivShare, tvCpTradingType,
                    tvFees, tvFeesValue, tvOrderCount, tvOrderCountValue, tvPnl, tvPnlValue, tvPositionId,
                    tvPrice, tvPriceValue, tvRorValue, tvTradeSide, tvTradeSymbol, tvTradeTime, tvTradeType);
        }
        // Converts the numeric id into its full resource name, in package:type/entry form, so the
        // message says which view is missing rather than showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so code that wants to handle a missing view from bind or
        // inflate has to catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Collects typed references to the twenty views of one row layout beneath a LinearLayout root: a
 * ConstraintLayout, a ShapeableImageView, an ImageView and seventeen TextViews. The static
 * factories reach an instance only through bind, either directly or via inflate. Bind resolves the
 * views in declaration order and stops at the first absent one with a NullPointerException that
 * names it. The constructor takes every view as a parameter and stores it in a final field, so an
 * instance from the factories holds the full set or does not exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ItemHistoryFollowerOrderLayoutBinding implements ViewBinding {
    /**
     * Outermost view of the layout, obtained by casting the view given to bind. Every other field
     * refers to a view nested somewhere under it.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final ConstraintLayout cl;
    /**
     * Declared as ShapeableImageView, so the XML element with this id must be that class or a
     * subclass for bind to succeed.
     */
    @NonNull public final ShapeableImageView ivAvatar;
    @NonNull public final ImageView svgArrow;
    @NonNull public final TextView tvAvgPrice;
    @NonNull public final TextView tvClosePrice;
    @NonNull public final TextView tvCollateralInUse;
    @NonNull public final TextView tvEndTime;
    @NonNull public final TextView tvExpandStatus;
    @NonNull public final TextView tvLeverage;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvNetAsset;
    @NonNull public final TextView tvPnl;
    @NonNull public final TextView tvPnlRor;
    @NonNull public final TextView tvPositionId;
    @NonNull public final TextView tvProfit;
    @NonNull public final TextView tvQty;
    @NonNull public final TextView tvQtyTips;
    @NonNull public final TextView tvStartTime;
    @NonNull public final TextView tvSymbol;
    @NonNull public final TextView tvType;

    /**
     * Assigns each argument to the field of the same name, with no checks. The argument order must
     * match the call at the end of bind, where same-typed TextView parameters could be swapped
     * without any compile error.
     */
    public ItemHistoryFollowerOrderLayoutBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cl,
            @NonNull ShapeableImageView ivAvatar, @NonNull ImageView svgArrow, @NonNull TextView tvAvgPrice,
            @NonNull TextView tvClosePrice, @NonNull TextView tvCollateralInUse, @NonNull TextView tvEndTime,
            @NonNull TextView tvExpandStatus, @NonNull TextView tvLeverage, @NonNull TextView tvName,
            @NonNull TextView tvNetAsset, @NonNull TextView tvPnl, @NonNull TextView tvPnlRor,
            @NonNull TextView tvPositionId, @NonNull TextView tvProfit, @NonNull TextView tvQty,
            @NonNull TextView tvQtyTips, @NonNull TextView tvStartTime, @NonNull TextView tvSymbol,
            @NonNull TextView tvType) {
        this.rootView = rootView;
        this.cl = cl;
        this.ivAvatar = ivAvatar;
        this.svgArrow = svgArrow;
        this.tvAvgPrice = tvAvgPrice;
        this.tvClosePrice = tvClosePrice;
        this.tvCollateralInUse = tvCollateralInUse;
        this.tvEndTime = tvEndTime;
        this.tvExpandStatus = tvExpandStatus;
        this.tvLeverage = tvLeverage;
        this.tvName = tvName;
        this.tvNetAsset = tvNetAsset;
        this.tvPnl = tvPnl;
        this.tvPnlRor = tvPnlRor;
        this.tvPositionId = tvPositionId;
        this.tvProfit = tvProfit;
        this.tvQty = tvQty;
        this.tvQtyTips = tvQtyTips;
        this.tvStartTime = tvStartTime;
        this.tvSymbol = tvSymbol;
        this.tvType = tvType;
    }

    /**
     * Returns the root LinearLayout. Callers insert this view, not the binding, into a hierarchy.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ItemHistoryFollowerOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is known, so the root is inflated without layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryFollowerOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Uses attachToRoot false even when a parent is given. This keeps the return value as the
        // layout root and still lets the parent shape its layout params.
        View root = inflater.inflate(R.layout.item_history_follower_order_layout, parent, false);
        // Attaching here rather than inside the inflater call means attachToParent true with a
        // null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attachment, so a failed bind leaves the new root already added to
        // the parent.
        return bind(root);
    }

    @NonNull
    public static ItemHistoryFollowerOrderLayoutBinding bind(@NonNull View rootView) {
        // Survives the labeled block, carrying the id of whichever lookup failed to the error path
        // below.
        int id;
        // Lookups run in the order listed; the first null breaks out and the rest are skipped. For
        // instance, with tv_net_asset absent, the ten earlier views are found, id becomes
        // tv_net_asset, and the nine later ones are never searched.
        missingId: {
            id = R.id.cl;
            ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
            if (cl == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.svg_arrow;
            // A view with this id that is not an ImageView fails with ClassCastException at this
            // assignment, not with the missing-view error.
            ImageView svgArrow = ViewBindings.findChildViewById(rootView, id);
            if (svgArrow == null) {
                break missingId;
            }
            id = R.id.tv_avg_price;
            TextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgPrice == null) {
                break missingId;
            }
            id = R.id.tv_close_price;
            TextView tvClosePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvClosePrice == null) {
                break missingId;
            }
            id = R.id.tv_collateralInUse;
            TextView tvCollateralInUse = ViewBindings.findChildViewById(rootView, id);
            if (tvCollateralInUse == null) {
                break missingId;
            }
            id = R.id.tv_end_time;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }
            id = R.id.tv_expand_status;
            TextView tvExpandStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvExpandStatus == null) {
                break missingId;
            }
            id = R.id.tv_leverage;
            TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverage == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_net_asset;
            TextView tvNetAsset = ViewBindings.findChildViewById(rootView, id);
            if (tvNetAsset == null) {
                break missingId;
            }
            id = R.id.tv_pnl;
            TextView tvPnl = ViewBindings.findChildViewById(rootView, id);
            if (tvPnl == null) {
                break missingId;
            }
            id = R.id.tv_pnl_ror;
            TextView tvPnlRor = ViewBindings.findChildViewById(rootView, id);
            if (tvPnlRor == null) {
                break missingId;
            }
            id = R.id.tv_position_id;
            TextView tvPositionId = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionId == null) {
                break missingId;
            }
            id = R.id.tv_profit;
            TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvProfit == null) {
                break missingId;
            }
            id = R.id.tv_qty;
            TextView tvQty = ViewBindings.findChildViewById(rootView, id);
            if (tvQty == null) {
                break missingId;
            }
            id = R.id.tv_qty_tips;
            TextView tvQtyTips = ViewBindings.findChildViewById(rootView, id);
            if (tvQtyTips == null) {
                break missingId;
            }
            id = R.id.tv_start_time;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }
            id = R.id.tv_symbol;
            TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol == null) {
                break missingId;
            }
            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }
            // Reached only after all twenty lookups succeed. The cast requires the passed root to
            // be a LinearLayout and throws ClassCastException otherwise.
            return new ItemHistoryFollowerOrderLayoutBinding((LinearLayout) rootView, cl, ivAvatar, svgArrow,
                    tvAvgPrice, tvClosePrice, tvCollateralInUse, tvEndTime, tvExpandStatus, tvLeverage,
                    tvName, tvNetAsset, tvPnl, tvPnlRor, tvPositionId, tvProfit, tvQty, tvQtyTips,
                    tvStartTime, tvSymbol, tvType);
        }
        // Maps the numeric id back to its resource name, so the message identifies the missing
        // view by name.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException. Callers of bind or either inflate overload
        // must catch that type to recover from a layout that lacks one of these views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

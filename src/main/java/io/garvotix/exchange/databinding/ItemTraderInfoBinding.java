/*
 * Wraps one inflated layout in typed references: a LinearLayout root, a BesselLineView, three
 * MaterialButtons and eight TextViews. Both inflate overloads create the view tree and then
 * delegate to bind. Bind fetches each child by id in a fixed sequence and builds the instance only
 * when all twelve are found. A missing child raises a NullPointerException carrying that child's
 * resource name.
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
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.BesselLineView;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ItemTraderInfoBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Typed as the custom widget class, so the element with this id in the layout must be that
     * class or a subclass.
     */
    @NonNull public final BesselLineView baselineview;
    /**
     * The three MaterialButton fields are distinct views, each found by its own id. Bind requires
     * all of them to be present, whatever their visibility.
     */
    @NonNull public final MaterialButton mbtNormal;
    @NonNull public final MaterialButton mbtStatusFollowing;
    @NonNull public final MaterialButton mbtStatusHot;
    @NonNull public final TextView tvFollowCount;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvRor;
    @NonNull public final TextView tvSing;
    @NonNull public final TextView tvTotalOrder;
    @NonNull public final TextView tvTotalOrderTitle;
    @NonNull public final TextView tvTotalPnl;
    @NonNull public final TextView tvTotalRor;

    /**
     * Stores the thirteen arguments in order. Eight of them share the TextView type, so a mismatch
     * between this parameter list and the call in bind would still compile.
     */
    public ItemTraderInfoBinding(@NonNull LinearLayout rootView, @NonNull BesselLineView baselineview,
            @NonNull MaterialButton mbtNormal, @NonNull MaterialButton mbtStatusFollowing,
            @NonNull MaterialButton mbtStatusHot, @NonNull TextView tvFollowCount, @NonNull TextView tvName,
            @NonNull TextView tvRor, @NonNull TextView tvSing, @NonNull TextView tvTotalOrder,
            @NonNull TextView tvTotalOrderTitle, @NonNull TextView tvTotalPnl, @NonNull TextView tvTotalRor) {
        this.rootView = rootView;
        this.baselineview = baselineview;
        this.mbtNormal = mbtNormal;
        this.mbtStatusFollowing = mbtStatusFollowing;
        this.mbtStatusHot = mbtStatusHot;
        this.tvFollowCount = tvFollowCount;
        this.tvName = tvName;
        this.tvRor = tvRor;
        this.tvSing = tvSing;
        this.tvTotalOrder = tvTotalOrder;
        this.tvTotalOrderTitle = tvTotalOrderTitle;
        this.tvTotalPnl = tvTotalPnl;
        this.tvTotalRor = tvTotalRor;
    }

    /**
     * Exposes the stored root LinearLayout as the View that ViewBinding requires.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ItemTraderInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTraderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false, so the call returns this layout's root. The parent, if
        // any, only informs layout params.
        View root = inflater.inflate(R.layout.item_trader_info, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly. The add
        // also precedes bind, so a bind failure leaves the view attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTraderInfoBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the id of the failed lookup is still available after
        // the break.
        int id;
        // Each step sets id, searches below the root and breaks on null. For example, if tv_sing
        // is absent, the first seven views are found, id ends as tv_sing, and the four later ids
        // are not searched.
        missingId: {
            id = R.id.baselineview;
            // The target type is inferred from the local, so a view with this id of another class
            // throws ClassCastException here.
            BesselLineView baselineview = ViewBindings.findChildViewById(rootView, id);
            if (baselineview == null) {
                break missingId;
            }
            id = R.id.mbt_normal;
            MaterialButton mbtNormal = ViewBindings.findChildViewById(rootView, id);
            if (mbtNormal == null) {
                break missingId;
            }
            id = R.id.mbt_status_following;
            MaterialButton mbtStatusFollowing = ViewBindings.findChildViewById(rootView, id);
            if (mbtStatusFollowing == null) {
                break missingId;
            }
            id = R.id.mbt_status_hot;
            MaterialButton mbtStatusHot = ViewBindings.findChildViewById(rootView, id);
            if (mbtStatusHot == null) {
                break missingId;
            }
            id = R.id.tv_follow_count;
            TextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowCount == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_ror;
            TextView tvRor = ViewBindings.findChildViewById(rootView, id);
            if (tvRor == null) {
                break missingId;
            }
            id = R.id.tv_sing;
            TextView tvSing = ViewBindings.findChildViewById(rootView, id);
            if (tvSing == null) {
                break missingId;
            }
            id = R.id.tv_total_order;
            TextView tvTotalOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalOrder == null) {
                break missingId;
            }
            id = R.id.tv_total_order_title;
            TextView tvTotalOrderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalOrderTitle == null) {
                break missingId;
            }
            id = R.id.tv_total_pnl;
            TextView tvTotalPnl = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPnl == null) {
                break missingId;
            }
            id = R.id.tv_total_ror;
            TextView tvTotalRor = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalRor == null) {
                break missingId;
            }
            // Reached only when all twelve views were found. The cast fails with
            // ClassCastException if rootView is not a LinearLayout.
            return new ItemTraderInfoBinding((LinearLayout) rootView, baselineview, mbtNormal,
                    mbtStatusFollowing, mbtStatusHot, tvFollowCount, tvName, tvRor, tvSing, tvTotalOrder,
                    tvTotalOrderTitle, tvTotalPnl, tvTotalRor);
        }
        // Converts the int id into its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as NullPointerException, so handling a missing view means catching that type
        // around bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

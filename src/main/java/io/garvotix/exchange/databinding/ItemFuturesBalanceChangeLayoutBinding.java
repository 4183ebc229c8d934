/*
 * Gives typed access to the six text views of one inflated layout whose root is a LinearLayout.
 * Both inflate overloads funnel into bind, which resolves tv_asset through tv_type_name one by
 * one. It constructs the instance only when every lookup returns a view. A single missing view
 * aborts the whole bind with an exception naming it, so the factories never produce a partially
 * bound instance.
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

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ItemFuturesBalanceChangeLayoutBinding implements ViewBinding {
    /**
     * Set from the view handed to bind after a LinearLayout cast; getRoot returns it.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvAsset;
    @NonNull public final TextView tvFuturesName;
    @NonNull public final TextView tvFuturesTitle;
    @NonNull public final TextView tvTime;
    @NonNull public final TextView tvTotalValue;
    @NonNull public final TextView tvTypeName;

    public ItemFuturesBalanceChangeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAsset,
            @NonNull TextView tvFuturesName, @NonNull TextView tvFuturesTitle, @NonNull TextView tvTime,
            @NonNull TextView tvTotalValue, @NonNull TextView tvTypeName) {
        this.rootView = rootView;
        this.tvAsset = tvAsset;
        this.tvFuturesName = tvFuturesName;
        this.tvFuturesTitle = tvFuturesTitle;
        this.tvTime = tvTime;
        this.tvTotalValue = tvTotalValue;
        this.tvTypeName = tvTypeName;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ItemFuturesBalanceChangeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form. The result is detached, and its root carries no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFuturesBalanceChangeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the layout root itself. A non-null
        // parent only supplies layout params at this step.
        View root = inflater.inflate(R.layout.item_futures_balance_change_layout, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFuturesBalanceChangeLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // set. For example, a missing tv_time leaves id equal to that id, and tv_total_value and
        // tv_type_name are never searched.
        missingId: {
            id = R.id.tv_asset;
            TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
            if (tvAsset == null) {
                break missingId;
            }
            id = R.id.tv_futures_name;
            TextView tvFuturesName = ViewBindings.findChildViewById(rootView, id);
            if (tvFuturesName == null) {
                break missingId;
            }
            id = R.id.tv_futures_title;
            TextView tvFuturesTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFuturesTitle == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.tv_total_value;
            TextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalValue == null) {
                break missingId;
            }
            id = R.id.tv_type_name;
            TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeName == null) {
                break missingId;
            }
            // Runs only after all six lookups returned views. A root that is not a LinearLayout
            // throws ClassCastException at the cast.
            return new ItemFuturesBalanceChangeLayoutBinding((LinearLayout) rootView, tvAsset, tvFuturesName,
                    tvFuturesTitle, tvTime, tvTotalValue, tvTypeName);
        }
        // Looks up the resource name so the message is readable. This relies on id being defined
        // in the resources reachable from rootView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps R.layout.item_follower_my_trader_layout and exposes the LinearLayout root, a nested
 * LinearLayout and four TextViews. inflate produces the tree and passes its root to bind. bind
 * resolves the five ids in a fixed order and constructs the object only when all are present;
 * otherwise it throws, naming the first id that was not found.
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
public final class ItemFollowerMyTraderLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * A LinearLayout distinct from rootView; bind finds it by id among the root's descendants.
     */
    @NonNull public final LinearLayout layoutAssetSize;
    @NonNull public final TextView tvAssetSize;
    @NonNull public final TextView tvTotalFollowNum;
    @NonNull public final TextView tvTotalReward;
    @NonNull public final TextView tvTraderName;

    /**
     * Stores the references unchecked; the four TextView parameters are positional, so their order
     * must match the field they are meant to fill.
     */
    public ItemFollowerMyTraderLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutAssetSize, @NonNull TextView tvAssetSize,
            @NonNull TextView tvTotalFollowNum, @NonNull TextView tvTotalReward,
            @NonNull TextView tvTraderName) {
        this.rootView = rootView;
        this.layoutAssetSize = layoutAssetSize;
        this.tvAssetSize = tvAssetSize;
        this.tvTotalFollowNum = tvTotalFollowNum;
        this.tvTotalReward = tvTotalReward;
        this.tvTraderName = tvTraderName;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ItemFollowerMyTraderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent, so no container-derived layout params are applied to
        // the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFollowerMyTraderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so bind always receives the layout root. When
        // attachToParent is true the root is added below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_follower_my_trader_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFollowerMyTraderLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes id first and breaks on null, so after a break id names the first
        // missing view; e.g. if layout_asset_size and tv_asset_size resolve but
        // tv_total_follow_num does not, the message names tv_total_follow_num.
        missingId: {
            id = R.id.layout_asset_size;
            // The lookup searches the root's descendants, so tv_asset_size is found even when it
            // sits inside this container.
            LinearLayout layoutAssetSize = ViewBindings.findChildViewById(rootView, id);
            if (layoutAssetSize == null) {
                break missingId;
            }
            id = R.id.tv_asset_size;
            TextView tvAssetSize = ViewBindings.findChildViewById(rootView, id);
            if (tvAssetSize == null) {
                break missingId;
            }
            id = R.id.tv_total_follow_num;
            TextView tvTotalFollowNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalFollowNum == null) {
                break missingId;
            }
            id = R.id.tv_total_reward;
            TextView tvTotalReward = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalReward == null) {
                break missingId;
            }
            id = R.id.tv_trader_name;
            TextView tvTraderName = ViewBindings.findChildViewById(rootView, id);
            if (tvTraderName == null) {
                break missingId;
            }
            return new ItemFollowerMyTraderLayoutBinding((LinearLayout) rootView, layoutAssetSize,
                    tvAssetSize, tvTotalFollowNum, tvTotalReward, tvTraderName);
        }
        // The exception is thrown only when some lookup returned null; a view of the wrong type
        // fails earlier with ClassCastException at its assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

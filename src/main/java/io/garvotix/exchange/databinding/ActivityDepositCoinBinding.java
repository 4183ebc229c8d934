/*
 * Inflates the activity_deposit_coin layout and binds its root LinearLayout to ten descendant
 * views found by id, among them a FrameLayout named container and a LinearLayout holding a tip
 * text. inflate always ends in bind. bind runs the ten lookups in sequence and either returns a
 * binding with every field filled or throws, so this path never yields a null field.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityDepositCoinBinding implements ViewBinding {
    /**
     * Must be a LinearLayout at bind time, because bind casts the root to that type before calling
     * the constructor.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView coinIcon;
    @NonNull public final TextView tvCoinName;
    @NonNull public final TextView stakedTag;
    @NonNull public final TextView tvChangeCoin;
    @NonNull public final TextView tvHistory;
    @NonNull public final FrameLayout container;
    @NonNull public final TextView tvAssetCode;
    @NonNull public final TextView tvAssetName;
    /**
     * Both this layout and tvBindTip are looked up from the root, not one from inside the other.
     */
    @NonNull public final LinearLayout layoutBindTip;
    @NonNull public final TextView tvBindTip;

    /**
     * Public, so code outside bind can build a binding directly. No argument is checked here.
     */
    public ActivityDepositCoinBinding(@NonNull LinearLayout rootView, @NonNull ImageView coinIcon, @NonNull TextView tvCoinName, @NonNull TextView stakedTag, @NonNull TextView tvChangeCoin, @NonNull TextView tvHistory, @NonNull FrameLayout container, @NonNull TextView tvAssetCode, @NonNull TextView tvAssetName, @NonNull LinearLayout layoutBindTip, @NonNull TextView tvBindTip) {
        this.rootView = rootView;
        this.coinIcon = coinIcon;
        this.tvCoinName = tvCoinName;
        this.stakedTag = stakedTag;
        this.tvChangeCoin = tvChangeCoin;
        this.tvHistory = tvHistory;
        this.container = container;
        this.tvAssetCode = tvAssetCode;
        this.tvAssetName = tvAssetName;
        this.layoutBindTip = layoutBindTip;
        this.tvBindTip = tvBindTip;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDepositCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDepositCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is false here, so a non-null parent only lends layout parameters.
        View root = inflater.inflate(R.layout.activity_deposit_coin, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDepositCoinBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup last attempted, which after a break is the one that failed.
        int id;
        // Example: if coin_icon through container are all found but tv_asset_code is absent,
        // control breaks with id equal to R.id.tv_asset_code and skips the constructor.
        missingId: {
            id = R.id.coin_icon;
            ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
            if (coinIcon == null) {
                break missingId;
            }
            id = R.id.tv_coin_name;
            TextView tvCoinName = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinName == null) {
                break missingId;
            }
            id = R.id.staked_tag;
            TextView stakedTag = ViewBindings.findChildViewById(rootView, id);
            if (stakedTag == null) {
                break missingId;
            }
            id = R.id.tv_change_coin;
            TextView tvChangeCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeCoin == null) {
                break missingId;
            }
            id = R.id.tv_history;
            TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.tv_asset_code;
            TextView tvAssetCode = ViewBindings.findChildViewById(rootView, id);
            if (tvAssetCode == null) {
                break missingId;
            }
            id = R.id.tv_asset_name;
            TextView tvAssetName = ViewBindings.findChildViewById(rootView, id);
            if (tvAssetName == null) {
                break missingId;
            }
            id = R.id.layout_bind_tip;
            LinearLayout layoutBindTip = ViewBindings.findChildViewById(rootView, id);
            if (layoutBindTip == null) {
                break missingId;
            }
            id = R.id.tv_bind_tip;
            TextView tvBindTip = ViewBindings.findChildViewById(rootView, id);
            if (tvBindTip == null) {
                break missingId;
            }
            // Arguments must follow the constructor's parameter order. Swapping two TextView
            // arguments would still compile but bind the wrong fields.
            return new ActivityDepositCoinBinding((LinearLayout) rootView, coinIcon, tvCoinName, stakedTag, tvChangeCoin, tvHistory, container, tvAssetCode, tvAssetName, layoutBindTip, tvBindTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the literal prefix followed by the resource name, for example ending in
        // id/tv_asset_code.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

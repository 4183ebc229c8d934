/*
 * Binds the invite refund ratio screen, which has a back icon, a title, ratio and rate texts, a
 * text input, a tier label, a tip icon and a confirm button, to typed final fields. inflate
 * creates the tree from the layout resource and always hands it to bind. bind resolves the nine
 * children by id in declaration order and builds the binding only when all of them are present. It
 * throws a NullPointerException that names the first id it cannot find.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityInviteRefundRatioBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivBack;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvTotalRatio;
    @NonNull public final TextInputEditText ratioInput;
    @NonNull public final TextView tvMyRate;
    @NonNull public final TextView tvRefereeRate;
    @NonNull public final TextView tvTier;
    @NonNull public final ImageView ivTip;
    @NonNull public final MaterialButton confirmButton;

    /**
     * Public and unchecked; only bind guarantees the nine views are non-null.
     */
    public ActivityInviteRefundRatioBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull TextView tvTotalRatio, @NonNull TextInputEditText ratioInput, @NonNull TextView tvMyRate, @NonNull TextView tvRefereeRate, @NonNull TextView tvTier, @NonNull ImageView ivTip, @NonNull MaterialButton confirmButton) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvTotalRatio = tvTotalRatio;
        this.ratioInput = ratioInput;
        this.tvMyRate = tvMyRate;
        this.tvRefereeRate = tvRefereeRate;
        this.tvTier = tvTier;
        this.ivTip = ivTip;
        this.confirmButton = confirmButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInviteRefundRatioBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's own layout params from the resource are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInviteRefundRatioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes layout params; attaching is done separately below and throws
        // NullPointerException when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_invite_refund_ratio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInviteRefundRatioBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so a break always leaves it at the view that
        // failed; for example, if iv_tip is missing, id is R.id.iv_tip and confirm_button is never
        // searched.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_total_ratio;
            TextView tvTotalRatio = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalRatio == null) {
                break missingId;
            }
            // Typed as the Material TextInputEditText, so the layout must use that widget or a
            // subclass of it under this id.
            id = R.id.ratio_input;
            TextInputEditText ratioInput = ViewBindings.findChildViewById(rootView, id);
            if (ratioInput == null) {
                break missingId;
            }
            id = R.id.tv_my_rate;
            TextView tvMyRate = ViewBindings.findChildViewById(rootView, id);
            if (tvMyRate == null) {
                break missingId;
            }
            id = R.id.tv_referee_rate;
            TextView tvRefereeRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRefereeRate == null) {
                break missingId;
            }
            id = R.id.tv_tier;
            TextView tvTier = ViewBindings.findChildViewById(rootView, id);
            if (tvTier == null) {
                break missingId;
            }
            id = R.id.iv_tip;
            ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
            if (ivTip == null) {
                break missingId;
            }
            id = R.id.confirm_button;
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            // Throws ClassCastException if the inflated root is not a LinearLayout.
            return new ActivityInviteRefundRatioBinding((LinearLayout) rootView, ivBack, tvTitle, tvTotalRatio, ratioInput, tvMyRate, tvRefereeRate, tvTier, ivTip, confirmButton);
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the invite level dialog: a close icon, the tierContainer LinearLayout and
 * a confirm text. Inflation and direct binding both end in bind, which checks the three children
 * in order before building the holder. The tierContainer reference is handed over empty-handed,
 * meaning nothing here adds or reads its children; any rows it shows are filled in by callers.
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
public final class DialogInviteLevelLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivClose;
    /**
     * Held as a LinearLayout, so the view with ID tier_container must be a LinearLayout or
     * subclass or the assignment in bind throws ClassCastException.
     */
    @NonNull public final LinearLayout tierContainer;
    @NonNull public final TextView tvConfirm;

    public DialogInviteLevelLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull LinearLayout tierContainer, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tierContainer = tierContainer;
        this.tvConfirm = tvConfirm;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogInviteLevelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInviteLevelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached so that bind always receives the layout root itself, whether or not
        // the caller asked to attach it.
        View root = inflater.inflate(R.layout.dialog_invite_level_layout, parent, false);
        // Requires a non-null parent when true; a null parent here fails with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInviteLevelLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first absent child: with iv_close present and tier_container absent,
        // id is left at R.id.tier_container and tv_confirm is never searched.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tier_container;
            LinearLayout tierContainer = ViewBindings.findChildViewById(rootView, id);
            if (tierContainer == null) {
                break missingId;
            }
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            return new DialogInviteLevelLayoutBinding((LinearLayout) rootView, ivClose, tierContainer,
                    tvConfirm);
        }
        // Converts the numeric ID to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the dialog_change_margin_cross layout, a LinearLayout root with seven required children,
 * to final fields. The inflate overloads build the tree and delegate to bind. bind looks the
 * children up one by one in a fixed order and stops at the first id that is absent, throwing with
 * that id's name instead of returning a partial binding.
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
import com.google.android.material.card.MaterialCardView;

import io.garvotix.exchange.widget.CheckGroupTradeButtons;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogChangeMarginCrossBinding implements ViewBinding {
    /**
     * The root of the tree, returned unchanged by getRoot.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final MaterialCardView cardErrorLayout;
    @NonNull public final CheckGroupTradeButtons ckCrossButtons;
    @NonNull public final MaterialButton mbtCancle;
    @NonNull public final MaterialButton mbtOk;
    @NonNull public final TextView tvError;
    @NonNull public final TextView tvTips;
    @NonNull public final TextView tvTitle;

    /**
     * Assigns the views without checking them. bind is the path that guarantees every view was
     * actually found.
     */
    public DialogChangeMarginCrossBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCardView cardErrorLayout, @NonNull CheckGroupTradeButtons ckCrossButtons,
            @NonNull MaterialButton mbtCancle, @NonNull MaterialButton mbtOk, @NonNull TextView tvError,
            @NonNull TextView tvTips, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cardErrorLayout = cardErrorLayout;
        this.ckCrossButtons = ckCrossButtons;
        this.mbtCancle = mbtCancle;
        this.mbtOk = mbtOk;
        this.tvError = tvError;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogChangeMarginCrossBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChangeMarginCrossBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is left to the code below, so the returned view is the layout root and not
        // the parent.
        View root = inflater.inflate(R.layout.dialog_change_margin_cross, parent, false);
        // If attachToParent is true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChangeMarginCrossBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before every lookup, so the failure path reports the id that was being
            // searched when the break happened.
            id = R.id.card_error_layout;
            MaterialCardView cardErrorLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardErrorLayout == null) {
                break missingId;
            }
            id = R.id.ck_cross_buttons;
            // The generic lookup returns the declared type. A view under this id of another class
            // would fail with ClassCastException here rather than with the missing-view error.
            CheckGroupTradeButtons ckCrossButtons = ViewBindings.findChildViewById(rootView, id);
            if (ckCrossButtons == null) {
                break missingId;
            }
            id = R.id.mbt_cancle;
            MaterialButton mbtCancle = ViewBindings.findChildViewById(rootView, id);
            if (mbtCancle == null) {
                break missingId;
            }
            id = R.id.mbt_ok;
            MaterialButton mbtOk = ViewBindings.findChildViewById(rootView, id);
            if (mbtOk == null) {
                break missingId;
            }
            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }
            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Every lookup succeeded. The cast requires the root to be a LinearLayout.
            return new DialogChangeMarginCrossBinding((LinearLayout) rootView, cardErrorLayout,
                    ckCrossButtons, mbtCancle, mbtOk, tvError, tvTips, tvTitle);
        }
        // This is the failure path for any missing child. It throws NullPointerException with the
        // resource name of the first id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

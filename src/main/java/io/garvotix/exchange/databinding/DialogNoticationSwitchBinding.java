/*
 * Binds the DialogNoticationSwitch layout: a confirm text dialogBtnSure, a cancel icon ivCancel,
 * and title and content texts inside a LinearLayout root. Callers inflate it or pass an existing
 * root to bind, which resolves the four children in order and throws on the first one missing. The
 * holder only stores references; showing text or reacting to taps is left to callers.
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
public final class DialogNoticationSwitchBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView dialogBtnSure;
    /**
     * Held as an ImageView, so the view with ID iv_cancel must be an ImageView or subclass or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull public final ImageView ivCancel;
    @NonNull public final TextView tvContent;
    @NonNull public final TextView tvTitle;

    public DialogNoticationSwitchBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogBtnSure,
            @NonNull ImageView ivCancel, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.dialogBtnSure = dialogBtnSure;
        this.ivCancel = ivCancel;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogNoticationSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoticationSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; a given parent only contributes layout params before the
        // optional manual add.
        View root = inflater.inflate(R.layout.dialog_notication_switch, parent, false);
        // A true flag with a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoticationSwitchBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out skips the constructor and leaves id at the child that failed; with
        // dialog_btn_sure and iv_cancel found but tv_content missing, the message names
        // tv_content.
        missingId: {
            id = R.id.dialog_btn_sure;
            TextView dialogBtnSure = ViewBindings.findChildViewById(rootView, id);
            if (dialogBtnSure == null) {
                break missingId;
            }
            id = R.id.iv_cancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Casting the root requires the layout's top element to be a LinearLayout.
            return new DialogNoticationSwitchBinding((LinearLayout) rootView, dialogBtnSure, ivCancel,
                    tvContent, tvTitle);
        }
        // Looks up the resource name for the stored ID to build a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

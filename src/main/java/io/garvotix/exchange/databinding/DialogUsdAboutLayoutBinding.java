/*
 * Binds the dialog_usd_about_layout layout, whose root is a LinearLayout holding three TextViews.
 * inflate creates the views and passes the root to bind, or a caller binds an existing tree. bind
 * checks that all three children exist and throws with the first missing id's name if any does
 * not. The instance keeps only these references.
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
public final class DialogUsdAboutLayoutBinding implements ViewBinding {
    /**
     * The root returned by getRoot. bind requires a LinearLayout here.
     */
    @NonNull public final LinearLayout rootView;
    /**
     * Held as a plain TextView. Its click handling, if any, is set up by the caller.
     */
    @NonNull public final TextView dialogBtnCancel;
    @NonNull public final TextView tvAboutUsd;
    @NonNull public final TextView tvMore;

    public DialogUsdAboutLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogBtnCancel,
            @NonNull TextView tvAboutUsd, @NonNull TextView tvMore) {
        this.rootView = rootView;
        this.dialogBtnCancel = dialogBtnCancel;
        this.tvAboutUsd = tvAboutUsd;
        this.tvMore = tvMore;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogUsdAboutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the tree with no parent and leaves it unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUsdAboutLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is false here even when requested. The explicit addView below handles that
        // case and needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_usd_about_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUsdAboutLayoutBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the message after the block can name whichever one
        // failed.
        int id;
        missingId: {
            // First lookup. If every view is missing, the error names dialog_btn_cancel.
            id = R.id.dialog_btn_cancel;
            TextView dialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (dialogBtnCancel == null) {
                break missingId;
            }
            id = R.id.tv_about_usd;
            TextView tvAboutUsd = ViewBindings.findChildViewById(rootView, id);
            if (tvAboutUsd == null) {
                break missingId;
            }
            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }
            // Reached only with all three children found. A non-LinearLayout root fails the cast.
            return new DialogUsdAboutLayoutBinding((LinearLayout) rootView, dialogBtnCancel, tvAboutUsd,
                    tvMore);
        }
        // For example, if tv_more alone is missing, id is R.id.tv_more, and the message ends with
        // its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

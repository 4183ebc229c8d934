/*
 * Holds references to the views of the dialog_base_layout tree: a LinearLayout root, five
 * TextViews and one ImageView. The two inflate overloads create the tree and delegate to bind.
 * bind finds the six children by id in declaration order and builds the holder only once all are
 * found, otherwise throwing with the missing view's resource name. Fields are final and set only
 * in the constructor, so one instance always refers to the same views.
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
public final class DialogBaseLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView dSubTitle;
    @NonNull public final TextView dTitle;
    @NonNull public final TextView dTvClose;
    @NonNull public final TextView dTvOk;
    /**
     * The only child that is not a TextView; bind looks it up as an ImageView after the four d_
     * ids.
     */
    @NonNull public final ImageView ivWarn;
    @NonNull public final TextView tvContent;

    public DialogBaseLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView dSubTitle,
            @NonNull TextView dTitle, @NonNull TextView dTvClose, @NonNull TextView dTvOk,
            @NonNull ImageView ivWarn, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.dSubTitle = dSubTitle;
        this.dTitle = dTitle;
        this.dTvClose = dTvClose;
        this.dTvOk = dTvOk;
        this.ivWarn = ivWarn;
        this.tvContent = tvContent;
    }

    /**
     * An instance built by the one-argument inflate is attached to nothing, so callers must place
     * this root themselves.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When given, parent only shapes the root's layout params here; attaching happens in the
        // next step.
        View root = inflater.inflate(R.layout.dialog_base_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBaseLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so after a break it holds the id that came back
        // null; a missing iv_warn leaves id at R.id.iv_warn with tv_content unchecked.
        missingId: {
            id = R.id.d_sub_title;
            TextView dSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (dSubTitle == null) {
                break missingId;
            }
            id = R.id.d_title;
            TextView dTitle = ViewBindings.findChildViewById(rootView, id);
            if (dTitle == null) {
                break missingId;
            }
            id = R.id.d_tv_close;
            TextView dTvClose = ViewBindings.findChildViewById(rootView, id);
            if (dTvClose == null) {
                break missingId;
            }
            id = R.id.d_tv_ok;
            TextView dTvOk = ViewBindings.findChildViewById(rootView, id);
            if (dTvOk == null) {
                break missingId;
            }
            id = R.id.iv_warn;
            ImageView ivWarn = ViewBindings.findChildViewById(rootView, id);
            if (ivWarn == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            return new DialogBaseLayoutBinding((LinearLayout) rootView, dSubTitle, dTitle, dTvClose, dTvOk,
                    ivWarn, tvContent);
        }
        // Converts the failing id to its resource name and carries it to the caller in a
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the single-message layout: back button, title, time, content and link texts. inflate
 * creates the views from the layout and passes the root to bind. bind requires all five children
 * under the root and throws with the first missing view's name rather than returning a partial
 * binding.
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
public final class ActMsgDetailBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so this type must match the layout's outer element.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivBack;
    @NonNull public final TextView tvContent;
    /**
     * Must be present in the layout even for a message that has no link, because bind treats every
     * child as required.
     */
    @NonNull public final TextView tvLink;
    @NonNull public final TextView tvTime;
    @NonNull public final TextView tvTitle;

    public ActMsgDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull TextView tvContent, @NonNull TextView tvLink, @NonNull TextView tvTime,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvContent = tvContent;
        this.tvLink = tvLink;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActMsgDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the layout params here; whether the root is attached is decided
        // by attachToParent below.
        View root = inflater.inflate(R.layout.act_msg_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActMsgDetailBinding bind(@NonNull View rootView) {
        int id;
        // A null result breaks out to the throw with id still set to that lookup. For example, if
        // tv_content is missing, the error names tv_content even though iv_back was found.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tv_link;
            TextView tvLink = ViewBindings.findChildViewById(rootView, id);
            if (tvLink == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Only reachable after all five lookups succeed, so a returned binding never holds a
            // missing view.
            return new ActMsgDetailBinding((LinearLayout) rootView, ivBack, tvContent, tvLink, tvTime,
                    tvTitle);
        }
        // The failure is reported as a NullPointerException carrying the resource name, not as an
        // error from the view lookup itself.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

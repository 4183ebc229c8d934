/*
 * Wraps the face-to-face invite dialog layout so callers get typed references to its close icon,
 * its ivErCode image and its invite-code text instead of looking views up by ID. Both inflate
 * methods end in bind, and callers holding an already inflated root can call bind directly. bind
 * resolves the three required children in a fixed order and builds the holder. If any child is
 * absent, it throws and no holder is built.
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
public final class DialogInviteFaceToFaceLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivClose;
    @NonNull public final ImageView ivErCode;
    @NonNull public final TextView tvInviteCode;

    public DialogInviteFaceToFaceLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull ImageView ivErCode, @NonNull TextView tvInviteCode) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivErCode = ivErCode;
        this.tvInviteCode = tvInviteCode;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogInviteFaceToFaceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params are applied and the caller must
        // attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInviteFaceToFaceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is always off at inflation, so a non-null parent only supplies layout params;
        // the explicit add below does the attaching.
        View root = inflater.inflate(R.layout.dialog_invite_face_to_face_layout, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInviteFaceToFaceLayoutBinding bind(@NonNull View rootView) {
        // Keeps the ID being looked up, so after a break it still names the first child that was
        // not found.
        int id;
        // Any null lookup breaks out before the constructor runs; if iv_close is found but
        // iv_er_code is not, id stays R.id.iv_er_code and the message names that resource.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.iv_er_code;
            ImageView ivErCode = ViewBindings.findChildViewById(rootView, id);
            if (ivErCode == null) {
                break missingId;
            }
            id = R.id.tv_invite_code;
            TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteCode == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout, otherwise a
            // ClassCastException is thrown here.
            return new DialogInviteFaceToFaceLayoutBinding((LinearLayout) rootView, ivClose, ivErCode,
                    tvInviteCode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

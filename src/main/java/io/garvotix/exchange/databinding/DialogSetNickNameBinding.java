/*
 * Gives callers typed references to the close icon, the two nickname EditTexts, the error TextView
 * and the confirm button of the dialog_set_nick_name layout, so they need not look each view up
 * again. Either inflate builds the view tree and hands its root to bind, or a caller runs bind on
 * a tree it already has. bind resolves every child once and throws at the first one it cannot
 * find. A built instance only holds these references and keeps no other state.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogSetNickNameBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. bind casts to LinearLayout, so the layout's
     * root element must be one.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivClose;
    @NonNull public final EditText edNickname;
    @NonNull public final EditText edEnNickname;
    @NonNull public final TextView tvEnNicknameErrorTips;
    @NonNull public final MaterialButton btnConfirm;

    /**
     * Stores views that are already resolved. bind passes only non-null values here, and any other
     * caller is expected to do the same.
     */
    public DialogSetNickNameBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull EditText edNickname, @NonNull EditText edEnNickname, @NonNull TextView tvEnNicknameErrorTips, @NonNull MaterialButton btnConfirm) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.edNickname = edNickname;
        this.edEnNickname = edEnNickname;
        this.tvEnNicknameErrorTips = tvEnNicknameErrorTips;
        this.btnConfirm = btnConfirm;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSetNickNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so the root gets no layout params from a parent and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSetNickNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while not attaching lets the inflater build layout params suited to that
        // parent. The add is done explicitly below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_set_nick_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSetNickNameBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress, so that after a break out of the labeled block
        // it still names the view that was missing.
        int id;
        missingId: {
            id = R.id.iv_close;
            // findChildViewById searches rootView's descendants. A null result skips every later
            // lookup and goes straight to the error path after the block.
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.ed_nickname;
            EditText edNickname = ViewBindings.findChildViewById(rootView, id);
            if (edNickname == null) {
                break missingId;
            }
            id = R.id.ed_en_nickname;
            EditText edEnNickname = ViewBindings.findChildViewById(rootView, id);
            if (edEnNickname == null) {
                break missingId;
            }
            id = R.id.tv_en_nickname_error_tips;
            TextView tvEnNicknameErrorTips = ViewBindings.findChildViewById(rootView, id);
            if (tvEnNicknameErrorTips == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            // Reached only when all five lookups returned a view. The cast throws
            // ClassCastException if rootView is not a LinearLayout.
            return new DialogSetNickNameBinding((LinearLayout) rootView, ivClose, edNickname, edEnNickname, tvEnNicknameErrorTips, btnConfirm);
        }
        // Turns the numeric id into its "package:id/entry" name for the message. For example, if
        // iv_close is found but ed_nickname is not, id still holds R.id.ed_nickname, so the
        // exception names ed_nickname.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

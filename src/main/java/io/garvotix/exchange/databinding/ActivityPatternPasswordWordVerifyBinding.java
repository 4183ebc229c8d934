/*
 * Holds the views of a password verification screen: a toolbar, a title text, the app's own
 * password input layout, a confirm button and a forgot-password text, all under a LinearLayout
 * root. inflate builds the layout and delegates to bind. bind checks every required child in a
 * fixed order and only then calls the constructor, so an instance returned by bind has no null
 * field. If a child is absent, bind throws NullPointerException carrying that child's resource
 * name.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.garvotix.exchange.widget.input.FInputEditTextLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityPatternPasswordWordVerifyBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView tvTitle;
    /**
     * findChildViewById is generic and its result is cast at this assignment, so a view with this
     * id that is not this input layout class raises ClassCastException rather than returning null.
     */
    @NonNull public final FInputEditTextLayout passwordInput;
    @NonNull public final MaterialButton btnConfirm;
    @NonNull public final TextView tvForgetPwd;

    public ActivityPatternPasswordWordVerifyBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView tvTitle, @NonNull FInputEditTextLayout passwordInput, @NonNull MaterialButton btnConfirm, @NonNull TextView tvForgetPwd) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.passwordInput = passwordInput;
        this.btnConfirm = btnConfirm;
        this.tvForgetPwd = tvForgetPwd;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * With a null parent and no attaching, the root's layout_* attributes are not applied, and the
     * caller must place the returned root itself.
     */
    @NonNull
    public static ActivityPatternPasswordWordVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPatternPasswordWordVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching keeps that parent's layout params while
        // leaving the addView call to the branch below.
        View root = inflater.inflate(R.layout.activity_pattern_password_word_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPatternPasswordWordVerifyBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in constructor-argument order, and control leaves the block at the first
        // null. If both tv_title and btn_confirm were absent, only tv_title would be reported.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.password_input;
            FInputEditTextLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = R.id.tv_forget_pwd;
            TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvForgetPwd == null) {
                break missingId;
            }
            // Reached only when all five lookups returned views, so every argument here is
            // non-null.
            return new ActivityPatternPasswordWordVerifyBinding((LinearLayout) rootView, toolbar, tvTitle, passwordInput, btnConfirm, tvForgetPwd);
        }
        // The int id is turned into its "package:id/entry" name so the exception text identifies
        // the missing view, for example ending in "id/password_input".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

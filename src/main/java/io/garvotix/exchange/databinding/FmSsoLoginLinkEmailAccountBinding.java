/*
 * Binds fm_sso_login_link_email_account into typed fields: a LinearLayout root, two
 * XInputEditTextLayout inputs, cancel and link-account buttons, and a TextView. inflate builds the
 * tree and delegates to bind. bind finds the five children in order and creates the binding only
 * when all are present. A missing child triggers a NullPointerException naming it.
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

import io.garvotix.exchange.widget.input.XInputEditTextLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FmSsoLoginLinkEmailAccountBinding implements ViewBinding {
    /**
     * getRoot returns this view. bind casts its argument to LinearLayout, so a differently typed
     * root throws ClassCastException.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final XInputEditTextLayout asdEdited;
    @NonNull public final XInputEditTextLayout asdEditedEmail;
    @NonNull public final MaterialButton btnCancle;
    @NonNull public final MaterialButton btnLinkAccount;
    @NonNull public final TextView tvFindPwd;

    public FmSsoLoginLinkEmailAccountBinding(@NonNull LinearLayout rootView,
            @NonNull XInputEditTextLayout asdEdited, @NonNull XInputEditTextLayout asdEditedEmail,
            @NonNull MaterialButton btnCancle, @NonNull MaterialButton btnLinkAccount,
            @NonNull TextView tvFindPwd) {
        this.rootView = rootView;
        this.asdEdited = asdEdited;
        this.asdEditedEmail = asdEditedEmail;
        this.btnCancle = btnCancle;
        this.btnLinkAccount = btnLinkAccount;
        this.tvFindPwd = tvFindPwd;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FmSsoLoginLinkEmailAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching. The caller attaches getRoot() later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmSsoLoginLinkEmailAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Never attaches during inflation, so bind works on this layout's own root. Attachment, if
        // requested, happens through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.fm_sso_login_link_email_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmSsoLoginLinkEmailAccountBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks here with id set to the missing view. For example, an absent
        // btn_link_account leaves id equal to R.id.btn_link_account, after the two inputs and the
        // cancel button were found.
        missingId: {
            id = R.id.asd_edited;
            XInputEditTextLayout asdEdited = ViewBindings.findChildViewById(rootView, id);
            if (asdEdited == null) {
                break missingId;
            }
            id = R.id.asd_edited_email;
            XInputEditTextLayout asdEditedEmail = ViewBindings.findChildViewById(rootView, id);
            if (asdEditedEmail == null) {
                break missingId;
            }
            id = R.id.btn_cancle;
            MaterialButton btnCancle = ViewBindings.findChildViewById(rootView, id);
            if (btnCancle == null) {
                break missingId;
            }
            id = R.id.btn_link_account;
            MaterialButton btnLinkAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnLinkAccount == null) {
                break missingId;
            }
            id = R.id.tv_find_pwd;
            TextView tvFindPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvFindPwd == null) {
                break missingId;
            }
            // Only reached when all five children exist, so no constructor argument is null.
            return new FmSsoLoginLinkEmailAccountBinding((LinearLayout) rootView, asdEdited, asdEditedEmail,
                    btnCancle, btnLinkAccount, tvFindPwd);
        }
        // Maps the recorded id to its package:id/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
